/*
 * Drives a screen for adding or editing one parental-control schedule: a name, a set of weekdays,
 * and either a start and end time or an all-day flag. The intent's MODE extra picks the path: edit
 * mode loads the profile at the INDEX extra from ScheduleList into the views, while add mode takes
 * the device chosen in NetworkMapFragment and starts with every day selected. The views themselves
 * hold the working state: the time fields show "HH:MM" or the "--:--" placeholder, and each day
 * background carries a tag of "1" or "0". Private getters turn that view state back into two-digit
 * strings and a day list for the change check, and public static accessors taking a ScheduleEdit
 * expose the same fields and methods to the listener, handler, dialog and task classes built with
 * this activity. Errors arrive through onError from EventForwarder, are handled once, and end in
 * an error or Wi-Fi warning dialog.
 */
package com.telvetor.android.zconfig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import unnamed.ScheduleEditErrorRunnable;
import unnamed.AllDayCheckedListener;
import unnamed.CancelTasksListener;
import unnamed.ScheduleSaveOnLeaveListener;
import unnamed.DaySelectClickListener;
import unnamed.EndTimeClickListener;
import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.InputFilterConfig;
import unnamed.InputLimits;
import unnamed.Logger;
import unnamed.NetworkMapFragment;
import unnamed.ScheduleEditWifiWarningRunnable;
import unnamed.RemoteDeviceClient;
import unnamed.SaveProfileTask;
import unnamed.ScheduleBackListener;
import unnamed.ScheduleCancelListener;
import unnamed.ScheduleCloseListener;
import unnamed.ScheduleLeaveListener;
import unnamed.ScheduleDiscardListener;
import unnamed.SchedulePasswordChangedListener;
import unnamed.ScheduleEditHandler;
import unnamed.ScheduleTimePickerDialog;
import unnamed.StartTimeClickListener;
import unnamed.TimeSetListener;
import unnamed.TouchAreaExpander;
import unnamed.WifiUtils;

/**
 * The lint warning is silenced for the handler field, which holds an instance of a Handler
 * subclass built with a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class ScheduleEdit extends Activity implements ErrorListener
{
    /**
     * This is the only id onCreateDialog builds a dialog for; any other id makes it return null.
     */
    public static final int TIME_DIALOG_ID = 1;
    public static Long recordId;
    public static boolean passwordChanged = false;
    /**
     * This is set only in edit mode, by loadProfile. It is the baseline that hasChanges compares
     * the screen against, and it supplies the MAC, ID and status.
     */
    public ParentalControlProfile profile; // Schedule
    /**
     * This is set only in add mode, by loadClient. Its MAC is the one placed on a new profile in
     * hasChanges.
     */
    public EndDeviceProfile endDevice; // Selected client
    /**
     * This is taken from MainActivity in onCreate and handed to helper classes through getClient.
     */
    private RemoteDeviceClient client;
    /**
     * The picker's start hour and minute are written by the static setters. They are read only
     * when onCreateDialog builds the time picker.
     */
    private int pickerMinute;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView startTimeLabel;
    private TextView endTimeLabel;

    private EditText descriptionEdit;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private CheckBox fullDayCheckBox;
    /**
     * This holds the INDEX extra, or -1 (noValue) when the intent has none.
     */
    private int profileIndex;
    private ProgressDialog progressDialog;
    private SaveProfileTask saveTask;
    private Logger logger;
    private AlertDialog.Builder leaveDialog;
    private int pickerHour;
    /**
     * This stays 0 until onCreateDialog builds the time picker, which sets it to 1 or 30.
     */
    private int minuteStep = 0;
    /**
     * In all three arrays, index 0 is Sunday (the day7 ids) and indexes 1 to 6 are Monday to
     * Saturday. This is the same order that getSelectedDays and setDaysFromString use, and
     * initViews tags each day button with its index.
     */
    int[] dayButtonIds = {R.id.day7, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
    int[] dayLabelIds = {R.id.day7_tv, R.id.day1_tv, R.id.day2_tv, R.id.day3_tv, R.id.day4_tv, R.id.day5_tv, R.id.day6_tv};
    int[] dayBackgroundIds = {R.id.day7_v, R.id.day1_v, R.id.day2_v, R.id.day3_v, R.id.day4_v, R.id.day5_v, R.id.day6_v};
    /**
     * These are filled in initViews only when the mode is edit or add. For any other mode they
     * stay null.
     */
    public TextView[] dayLabels = new TextView[7];
    public View[] dayBackgrounds = new View[7];
    private int timeField = 0;
    /**
     * This holds the MODE extra, or -1 (noValue) when the intent has none, in which case no day
     * views are set up and onResume loads nothing.
     */
    private int mode = 0;
    private int noValue = -1;
    /**
     * This is -1 until loadProfile counts the stored days or loadClient sets it to 7. After that,
     * helper classes keep it current through setDayCount.
     */
    private int dayCount = -1;

    private Handler handler = new ScheduleEditHandler(this);

    private TimePickerDialog.OnTimeSetListener timeListener = new TimeSetListener(this);
    
    /**
     * Once onError sets this, later errors are only logged. No shown code resets it.
     */
    public boolean errorShown = false;

    /**
     * This is static and is replaced by a new builder on every call to showError.
     */
    public static AlertDialog.Builder dialogBuilder;
    /**
     * Disables the time fields.
     */
    private void disableTimeFields()
    {
        // The layouts are made unclickable so the time pickers can't be opened, and all four texts
        // are greyed to show the fields are inactive.
        startTimeLayout.setClickable(false);
        endTimeLayout.setClickable(false);
        startTimeLabel.setTextColor(Color.GRAY);
        endTimeLabel.setTextColor(Color.GRAY);
        startTimeView.setTextColor(Color.GRAY);
        endTimeView.setTextColor(Color.GRAY);
    }

    /**
     * This static bridge lets helper classes call the private method. The other static For methods
     * below work the same way.
     */
    public static void disableTimeFieldsFor(ScheduleEdit obj)
    {
        obj.disableTimeFields();
    }
    /**
     * Clears the time fields.
     */
    private void resetTimes()
    {
        // The "--:--" placeholder is what the time getters treat as unset, so they return their
        // defaults, 00:00 for the start and 23:59 for the end.
        startTimeView.setText("--:--");
        endTimeView.setText("--:--");
    }

    public static void resetTimesFor(ScheduleEdit obj)
    {
        obj.resetTimes();
    }

    public static int getTimeField(ScheduleEdit obj)
    {
        return obj.timeField;
    }

    public static void setTimeField(ScheduleEdit obj, int timeField)
    {
        obj.timeField = timeField;
    }

    public static void setPickerHour(ScheduleEdit obj, int pickerHour)
    {
        obj.pickerHour = pickerHour;
    }

    public static TextView getStartTimeView(ScheduleEdit obj)
    {
        return obj.startTimeView;
    }

    public static TextView getEndTimeView(ScheduleEdit obj)
    {
        return obj.endTimeView;
    }

    public static int getMode(ScheduleEdit obj)
    {
        return obj.mode;
    }

    public static void setPickerMinute(ScheduleEdit obj, int pickerMinute)
    {
        obj.pickerMinute = pickerMinute;
    }

    public static int getMinuteStep(ScheduleEdit obj)
    {
        return obj.minuteStep;
    }

    public static String getStartHourString(ScheduleEdit obj)
    {
        return obj.getStartHourText();
    }

    public static String getStartMinuteString(ScheduleEdit obj)
    {
        return obj.getStartMinuteText();
    }

    public static String getEndHourString(ScheduleEdit obj)
    {
        return obj.getEndHourText();
    }

    public static String getEndMinuteString(ScheduleEdit obj)
    {
        return obj.getEndMinuteText();
    }

    public static String getDescriptionString(ScheduleEdit obj)
    {
        return obj.getDescriptionText();
    }

    public static String getSelectedDaysString(ScheduleEdit obj)
    {
        return obj.getSelectedDays();
    }

    public static RemoteDeviceClient getClient(ScheduleEdit obj)
    {
        return obj.client;
    }

    public static Handler getHandler(ScheduleEdit obj)
    {
        return obj.handler;
    }

    public static LinearLayout getEndTimeLayout(ScheduleEdit obj)
    {
        return obj.endTimeLayout;
    }

    public static TextView getEndTimeLabel(ScheduleEdit obj)
    {
        return obj.endTimeLabel;
    }

    public static LinearLayout getStartTimeLayout(ScheduleEdit obj)
    {
        return obj.startTimeLayout;
    }

    public static TextView getStartTimeLabel(ScheduleEdit obj)
    {
        return obj.startTimeLabel;
    }

    public static ProgressDialog getProgressDialog(ScheduleEdit obj)
    {
        return obj.progressDialog;
    }

    public static void setProgressDialog(ScheduleEdit obj, ProgressDialog progressDialog)
    {
        obj.progressDialog = progressDialog;
    }

    public static Logger getLogger(ScheduleEdit obj)
    {
        return obj.logger;
    }

    public static SaveProfileTask getSaveTask(ScheduleEdit obj)
    {
        return obj.saveTask;
    }
    /**
     * Gets the start hour as a string.
     */
    private String getStartHourText()
    {
        // The hour is read from the first two characters of "HH:MM". It stays 0 when all-day is
        // checked or the text is the placeholder. For example, "07:30" gives 7 and returns "07",
        // while all-day returns "00".
        int hour = 0;
        if (!this.fullDayCheckBox.isChecked())
        {
            if (!(this.fullDayCheckBox.isChecked()))
            {
                if (!(startTimeView.getText().subSequence(0, 2).equals("--")))
                {
                    hour = Integer.parseInt(startTimeView.getText().subSequence(0, 2).toString());
                }
            }
            else
            {
                hour = Integer.parseInt(startTimeView.getText().subSequence(0, 2).toString());
            }
        }
        String hours = "";
        // The value is padded to two digits so the result always has the same width as the profile
        // fields it is compared with in hasChanges.
        if (hour < 10)
        {
            hours = "0" + String.valueOf(hour);
        }
        else
        {
            hours = String.valueOf(hour);
        }
        return hours;
    }
    /**
     * Gets the start minute as a string.
     */
    private String getStartMinuteText()
    {
        // The minutes are characters 3 and 4 of "HH:MM", just after the colon. For example,
        // "07:05" gives 5 and returns "05", while all-day or the placeholder returns "00".
        int minutes = 0;
        if (!this.fullDayCheckBox.isChecked())
        {
            if (!this.fullDayCheckBox.isChecked())
            {
                if (!this.startTimeView.getText().subSequence(3, 5).equals("--"))
                {
                    minutes = Integer.parseInt(this.startTimeView.getText().subSequence(3, 5).toString());
                }
            }
            else
            {
                minutes = Integer.parseInt(this.startTimeView.getText().subSequence(3, 5).toString());
            }
        }
        String mins = "";
        if (minutes < 10)
        {
            mins = "0" + String.valueOf(minutes);
        }
        else
        {
            mins = String.valueOf(minutes);
        }
        return mins;
    }

    /**
     * Gets end hour as a string.
     */
    private String getEndHourText()
    {
        // The default of 23 makes an all-day or unset end time read as hour 23. Otherwise the
        // first two characters are parsed, so "17:30" returns "17".
        int hours = 23;
        if (!fullDayCheckBox.isChecked())
        {
            if (!fullDayCheckBox.isChecked())
            {
                if (!endTimeView.getText().subSequence(0, 2).equals("--"))
                {
                    hours = Integer.parseInt(endTimeView.getText().subSequence(0, 2).toString());
                }
            }
            else
            {
                hours = Integer.parseInt(endTimeView.getText().subSequence(0, 2).toString());
            }
        }
        String endHours = "";
        if (hours < 10)
        {
            endHours = "0" + String.valueOf(hours);
        }
        else
        {
            endHours = String.valueOf(hours);
        }
        return endHours;
    }

    /**
     * Gets the end minute as a string.
     */
    private String getEndMinuteText()
    {
        // The default of 59 pairs with the end-hour default of 23 so that an all-day or unset end
        // reads as 23:59. For example, "17:05" returns "05".
        int minutes = 59;
        if (!fullDayCheckBox.isChecked())
        {
            if (!(this.fullDayCheckBox.isChecked()))
            {
                if (!(endTimeView.getText().subSequence(3, 5).equals("--")))
                {
                    minutes = Integer.parseInt(endTimeView.getText().subSequence(3, 5).toString());
                }
            }
            else
            {
                minutes = Integer.parseInt(endTimeView.getText().subSequence(3, 5).toString());
            }
        }
        String endMins = "";
        if (minutes < 10)
        {
            endMins = "0" + String.valueOf(minutes);
        }
        else
        {
            endMins = String.valueOf(minutes);
        }
        return endMins;
    }

    /**
     * Sets the profile description.
     *
     * @param name The profile name.
     */
    private void setDescription(String name)
    {
        descriptionEdit.setText(name);
    }

    /**
     * Gets the description from the screen.
     */
    private String getDescriptionText()
    {
        // The text is returned exactly as typed, so hasChanges compares it with the stored name
        // without trimming.
        return descriptionEdit.getEditableText().toString();
    }

    /**
     * Gets the selected days as a string.
     */
    private String getSelectedDays()
    {
        // Days are appended in the fixed order Sunday to Saturday, each followed by a comma, and
        // the last comma is cut off. For example, with Monday and Friday tagged "1" the builder
        // holds "Mon,Fri," and the method returns "Mon,Fri".
        StringBuilder daysBuilder = new StringBuilder();
        if (dayBackgrounds[0].getTag().toString().equals("1"))
        {
            daysBuilder.append("Sun,");
        }
        if (dayBackgrounds[1].getTag().toString().equals("1"))
        {
            daysBuilder.append("Mon,");
        }
        if (dayBackgrounds[2].getTag().toString().equals("1"))
        {
            daysBuilder.append("Tue,");
        }
        if (dayBackgrounds[3].getTag().toString().equals("1"))
        {
            daysBuilder.append("Wed,");
        }
        if (dayBackgrounds[4].getTag().toString().equals("1"))
        {
            daysBuilder.append("Thu,");
        }
        if (dayBackgrounds[5].getTag().toString().equals("1"))
        {
            daysBuilder.append("Fri,");
        }
        if (dayBackgrounds[6].getTag().toString().equals("1"))
        {
            daysBuilder.append("Sat,");
        }
        return daysBuilder.substring(0, daysBuilder.length()-1);
    }

    /**
     * Sets the selected days.
     *
     * @param selectedDays Selected Days.
     */
    private void setDaysFromString(String selectedDays)
    {
        // A day is matched when its three-letter name appears anywhere in the string, and only
        // matched days are marked. No day is cleared, so in edit mode this relies on initViews
        // having set every day to "0" first. For example, "Sun,Wed" marks indexes 0 and 3 and sets
        // dayCount to 2.
        int count = 0;
        if (selectedDays.contains("Sun"))
        {
            dayBackgrounds[0].setTag("1");
            dayBackgrounds[0].setBackgroundColor(Color.CYAN);
            dayLabels[0].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Mon"))
        {
            dayBackgrounds[1].setTag("1");
            dayBackgrounds[1].setBackgroundColor(Color.CYAN);
            dayLabels[1].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Tue"))
        {
            dayBackgrounds[2].setTag("1");
            dayBackgrounds[2].setBackgroundColor(Color.CYAN);
            dayLabels[2].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Wed"))
        {
            dayBackgrounds[3].setTag("1");
            dayBackgrounds[3].setBackgroundColor(Color.CYAN);
            dayLabels[3].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Thu"))
        {
            dayBackgrounds[4].setTag("1");
            dayBackgrounds[4].setBackgroundColor(Color.CYAN);
            dayLabels[4].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Fri"))
        {
            dayBackgrounds[5].setTag("1");
            dayBackgrounds[5].setBackgroundColor(Color.CYAN);
            dayLabels[5].setTextColor(Color.WHITE);
            count++;
        }
        if (selectedDays.contains("Sat"))
        {
            dayBackgrounds[6].setTag("1");
            dayBackgrounds[6].setBackgroundColor(Color.CYAN);
            dayLabels[6].setTextColor(Color.WHITE);
            count++;
        }
        dayCount = count;
    }

    /**
     * Sets the time text.
     *
     * @param fromHour Start hour.
     * @param fromMinute Start minute.
     * @param toHour End hour.
     * @param toMinute End minute.
     */
    private void setTimeText(int fromHour, int fromMinute, int toHour, int toMinute)
    {
        // A stored range of 00:00 to 24:00 means the whole day: the checkbox is checked and both
        // fields show the placeholder. Because initViews has already attached
        // AllDayCheckedListener, changing the checked state here also runs that listener.
        if (fromHour == 0 && fromMinute == 0 && toHour == 24 && toMinute == 0)
        {
            fullDayCheckBox.setChecked(true);
            startTimeView.setText("--:--");
            endTimeView.setText("--:--");
        }
        else
        {
            fullDayCheckBox.setChecked(false);
            String startTimeText = "";
            String startMinuteText = "";
            String endTimeText = "";
            String endMinuteText = "";
            // Each part is padded to two digits so the getters can read fixed positions. For
            // example, 9, 0, 17, 30 shows "09:00" and "17:30".
            if (fromHour < 10)
            {
                startTimeText = "0" + fromHour;
            }
            else
            {
                startTimeText = String.valueOf(fromHour);
            }
            if (fromMinute < 10)
            {
                startMinuteText = "0" + fromMinute;
            }
            else
            {
                startMinuteText = String.valueOf(fromMinute);
            }
            if (toHour < 10)
            {
                endTimeText = "0" + toHour;
            }
            else
            {
                endTimeText = String.valueOf(toHour);
            }
            if (toMinute < 10)
            {
                endMinuteText = "0" + toMinute;
            }
            else
            {
                endMinuteText = String.valueOf(toMinute);
            }
            startTimeView.setText(startTimeText + ":" + startMinuteText);
            endTimeView.setText(endTimeText + ":" + endMinuteText);
        }
    }

    /**
     * Sets the day count.
     *
     * @param count Number of days seleted.
     */
    public static void setDayCount(ScheduleEdit obj, int count)
    {
        obj.dayCount = count;
    }

    /**
     * Gets the day count.
     *
     * @return Number of days selected.
     */
    public static int getDayCount(ScheduleEdit obj)
    {
        return obj.dayCount;
    }

    /**
     * Initializes the screen.
     */
    private void initViews()
    {
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar));
        getActionBar().setTitle(R.string.function_set_schedule);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The mode must be read before the day views are set up below, because the mode decides
        // their starting state.
        mode = getIntent().getIntExtra("MODE", noValue);
        startTimeView = (TextView)findViewById(R.id.starttime);
        endTimeView = (TextView)findViewById(R.id.endtime);
        startTimeLabel = (TextView)findViewById(R.id.starttime_text);
        endTimeLabel = (TextView)findViewById(R.id.endtime_text);
        // When MainActivity's filter has a known prefix, the times start at 00:00 to 23:59, and
        // the description filter gets a limit argument of 17 instead of 9.
        if (InputFilterConfig.hasKnownPrefix(MainActivity.getInstance().getFilter()))
        {
            startTimeView.setText("00:00");
            endTimeView.setText("23:59");
        }
        fullDayCheckBox = (CheckBox)findViewById(R.id.fullday_checkbox);
        descriptionEdit = (EditText) findViewById(R.id.pcp_description);
        if (InputFilterConfig.hasKnownPrefix(MainActivity.getInstance().getFilter()))
        {
            descriptionEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 17));
        }
        else
        {
            descriptionEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 9));
        }
        startTimeLayout = (LinearLayout)findViewById(R.id.starttime_layout);
        endTimeLayout = (LinearLayout)findViewById(R.id.endtime_layout);
        // Edit mode starts with every day grey and tagged "0", so that loadProfile lights only the
        // stored days. Add mode starts with every day cyan and tagged "1", which matches the
        // dayCount of 7 that loadClient sets.
        if (mode == ScheduleList.MODE_EDIT)
        {
            for (int i = 0; i < 7; i++)
            {
                dayLabels[i] = (TextView)findViewById(dayLabelIds[i]);
                dayBackgrounds[i] = findViewById(dayBackgroundIds[i]);
                dayBackgrounds[i].setTag("0");
                dayBackgrounds[i].setBackgroundColor(Color.rgb(167, 167, 167));
                dayLabels[i].setTextColor(Color.rgb(167, 167, 167));
            }
        }
        else if (mode == ScheduleList.MODE_ADD)
        {
            for (int i = 0; i < 7; i++)
            {
                dayLabels[i] = (TextView)findViewById(dayLabelIds[i]);
                dayBackgrounds[i] = findViewById(dayBackgroundIds[i]);
                dayBackgrounds[i].setTag("1");
                dayBackgrounds[i].setBackgroundColor(Color.CYAN);
                dayLabels[i].setTextColor(Color.WHITE);
            }
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        for (int i = 0; i < 7; i++)
        {
            // Each button's tag is its index from 0 to 6, the same index used in dayLabels and
            // dayBackgrounds.
            findViewById(dayButtonIds[i]).setTag(i);
            findViewById(dayButtonIds[i]).setOnClickListener(new DaySelectClickListener(this));
        }
        // This widens the checkbox's touch area by 100 inside its parent.
        postExpandTouchArea(((View)fullDayCheckBox.getParent()), fullDayCheckBox, 100);
        fullDayCheckBox.setOnCheckedChangeListener(new AllDayCheckedListener(this));
        startTimeLayout.setOnClickListener(new StartTimeClickListener(this));
        endTimeLayout.setOnClickListener(new EndTimeClickListener(this));
    }

    public static void postExpandTouchArea(View parent, View target, int padding)
    {
        // The expansion is posted to the parent's queue, so it runs later on the UI thread rather
        // than inside initViews.
        parent.post(new TouchAreaExpander(target, padding, parent));
    }

    /**
     * Load the Parental control profile.
     */
    private void loadProfile()
    {
        // ScheduleList is queried with -1 when the INDEX extra is absent. The time fields are
        // stored as strings, so Integer.valueOf throws NumberFormatException on any non-numeric
        // value.
        profileIndex = getIntent().getIntExtra("INDEX", noValue);
        profile = ScheduleList.getScheduleProfile(profileIndex);
        setDescription(profile.getProfileName());
        setDaysFromString(profile.getSchedulingDays());
        setTimeText(Integer.valueOf(profile.getSchedulingTimeStartHour()), Integer.valueOf(profile.getSchedulingTimeStartMin()), Integer.valueOf(profile.getSchedulingTimeStopHour()), Integer.valueOf(profile.getSchedulingTimeStopMin()));
    }

    private void loadClient()
    {
        endDevice = NetworkMapFragment.getDeviceProfile();
        logger.debug("Select Client MAC = " + endDevice.getMAC());
        // Seven days matches the add-mode default set in initViews, where every day starts
        // selected.
        dayCount = 7;
    }
    /**
     * Write the parental profile to remote device.
     */
    private void startSaveTask()
    {
        // Nothing is saved while MainActivity reports that a reload is needed. The call returns
        // quietly in that case, and saveTask keeps its previous value.
        if (!MainActivity.getInstance().isReloadNeeded())
        {
            saveTask = new SaveProfileTask(this);
            saveTask.execute();
        }
    }
    /**
     * Finishes activity.
     */
    private void finishActivity()
    {
        this.finish();
    }

    /**
     * Checks whether any changes have been made.
     *
     * @return True if changes have been made.
     */
    private boolean hasChanges()
    {
        // In edit mode, a copy is built from the screen and six fields are compared with the
        // loaded profile: name, days, and start and stop hour and minute. MAC, ID and status are
        // copied but not compared. For example, changing the start from "08" to "09" returns true.
        // In add mode, only a non-empty description counts as a change.
        ParentalControlProfile testProfile;
        boolean res = false;
        if (this.mode == ScheduleList.MODE_EDIT)
        {
            testProfile = new ParentalControlProfile();
            testProfile.setProfileName(getDescriptionText());
            testProfile.setSchedulingTimeStartHour(getStartHourText());
            testProfile.setSchedulingDays(getSelectedDays());
            testProfile.setSchedulingTimeStartMin(getStartMinuteText());
            testProfile.setSchedulingTimeStopHour(getEndHourText());
            testProfile.setSchedulingTimeStopMin(getEndMinuteText());
            testProfile.setMAC(this.profile.getMAC());
            testProfile.setID(profile.getID());
            testProfile.setStatus(profile.getStatus());
            if (!(profile.getProfileName().equals(testProfile.getProfileName())) || !(profile.getSchedulingDays().equals(testProfile.getSchedulingDays())) || !(profile.getSchedulingTimeStartHour().equals(testProfile.getSchedulingTimeStartHour())) || !(profile.getSchedulingTimeStartMin().equals(testProfile.getSchedulingTimeStartMin())) || !(profile.getSchedulingTimeStopHour().equals(testProfile.getSchedulingTimeStopHour())) || !(profile.getSchedulingTimeStopMin().equals(testProfile.getSchedulingTimeStopMin())))
            {
                res = true;
            }
        }
        else
        {
           if (this.mode == ScheduleList.MODE_ADD)
           {
               testProfile = new ParentalControlProfile();
               testProfile.setProfileName(getDescriptionText());
               testProfile.setSchedulingTimeStartHour(getStartHourText());
               testProfile.setSchedulingDays(getSelectedDays());
               testProfile.setSchedulingTimeStartMin(getStartMinuteText());
               testProfile.setSchedulingTimeStopHour(getEndHourText());
               testProfile.setSchedulingTimeStopMin(getEndMinuteText());
               testProfile.setMAC(this.endDevice.getMAC());
               testProfile.setID("10");
               testProfile.setStatus("1");
           }
           if (!(getDescriptionText().equalsIgnoreCase("")))
           {
               res = true;
           }
        }
        return res;
    }
    /**
     * Shows a dialog when user navigates to another screen without saving.
     */
    private void showLeaveDialog()
    {
        leaveDialog = new AlertDialog.Builder(this);
        leaveDialog.setMessage(R.string.dialog_msg_leave_without_save);
        // OK runs ScheduleSaveOnLeaveListener and cancel runs ScheduleLeaveListener.
        leaveDialog.setPositiveButton(R.string.button_ok, new ScheduleSaveOnLeaveListener(this));
        leaveDialog.setNegativeButton(R.string.button_cancel, new ScheduleLeaveListener(this));
        leaveDialog.show();
    }

    public static void startSaveTaskFor(ScheduleEdit obj)
    {
        obj.startSaveTask();
    }

    public static void finishActivityFor(ScheduleEdit obj)
    {
        obj.finishActivity();
    }

    private void showError(int code)
    {
        // The progress dialog is dismissed and any running save is cancelled first, so that
        // neither is still active while the error dialog is shown.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (saveTask != null)
        {
            saveTask.cancel(true);
        }
        dialogBuilder = new AlertDialog.Builder(this);
        // Codes -5 and -4 show the same message but attach different OK listeners. Codes -1 to -3
        // share one case, and -120 has its own password-changed message. Any other code shows the
        // agent error with its absolute value, so -17 appears as "#17".
        switch (code)
        {
           case -5:
               logger.debug("received timeout");
               dialogBuilder.setMessage(this.getString(R.string.dialog_msg_error_45));
               dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new ScheduleDiscardListener(this));
               break;
           case -4:
               logger.debug("send timtout");
               dialogBuilder.setMessage(this.getString(R.string.dialog_msg_error_45));
               dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new ScheduleCloseListener(this));
               break;
           case -1:
           case -2:
           case -3:
               logger.debug("Connect timtout");
               dialogBuilder.setMessage(this.getString(R.string.dialog_msg_error_123));
               dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new ScheduleCancelListener(this));
               break;
           case -120:
               dialogBuilder.setMessage(this.getString(R.string.dialog_msg_password_changed));
               dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new SchedulePasswordChangedListener(this));
               break;
           default:
            dialogBuilder.setMessage(this.getString(R.string.dialog_msg_error_agent)+" #"+Math.abs(code));
            dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new ScheduleBackListener(this));
            break;
        }
        // The OK listener for the code closes this screen and logs out.
        dialogBuilder.show();
    }

    public static void showErrorFor(ScheduleEdit obj, int code)
    {
        obj.showError(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The logger and socket client are set before anything else uses them. setContentView must
        // come before initViews, whose findViewById calls need the layout. This activity is
        // registered with EventForwarder before the views exist, so an early error can arrive
        // before initViews has run.
        logger = Logger.create("com.telvetor.android.zconfig.ui.ScheduleEdit");
        client = MainActivity.getSocketClient();
        setContentView(R.layout.activity_edit_parent_control);
        EventForwarder.getInstance().setListener(this);
        initViews();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            case TIME_DIALOG_ID:
                // minuteStep is set before the dialog is built, so it already holds 1 or 30 by the
                // time getMinuteStep is read.
                if (InputFilterConfig.hasKnownPrefix(MainActivity.getInstance().getFilter()))
                {
                    minuteStep = 1;
                }
                else
                {
                    minuteStep = 30;
                }
                dialog = new ScheduleTimePickerDialog(this, this, timeListener, pickerHour, pickerMinute, true);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_add_pcp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_save)
        {
            // Save starts only when the description has at least one character. An empty name is
            // ignored without any message.
            if (descriptionEdit.getText().length() >= 1)
            {
                startSaveTask();
            }
        }
        else if (item.getItemId() == R.id.menu_cancel)
        {
            // Cancel closes the screen without asking, even if there are unsaved changes.
            finishActivity();
        }
        // return to upper screen
        else if (item.getItemId() == android.R.id.home)
        {
            // Up navigation asks for confirmation only when hasChanges reports a difference.
            // Otherwise the screen closes at once.
            if (hasChanges())
            {
                showLeaveDialog();
            }
            else
            {
                finishActivity();
            }
        }
        // Every item, including those handled above, is also passed to the superclass, and the
        // superclass's result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Every pause finishes the activity, so leaving the screen in any way discards it along
        // with any edits.
        this.finish();
    }

    @Override
    protected void onResume()
    {
        // The data is loaded here rather than in onCreate, and only when MainActivity reports that
        // no reload is needed. Otherwise the views keep the defaults from initViews.
        if (!MainActivity.getInstance().isReloadNeeded())
        {
            if (this.mode == ScheduleList.MODE_EDIT)
            {
                loadProfile();
            }
            else if (this.mode == ScheduleList.MODE_ADD)
            {
                loadClient();
            }
        }
        super.onResume();
    }

    @Override
    public void onError(int code)
    {
        // Only the first error is handled, so repeated callbacks can't stack several dialogs.
        if (errorShown)
        {
            logger.debug("duplicate handling");
            return;
        }
        else
        {
            // NetworkMapFragment's shared load task, the progress dialog and the save task are all
            // stopped before the error is reported.
            if (NetworkMapFragment.loadTask != null)
            {
                NetworkMapFragment.loadTask.cancel(true);
            }
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
            if (saveTask != null)
            {
                saveTask.cancel(true);
            }
            logger.debug("received error, id=" + code);
            // The flag is set before anything is posted, so an error arriving while the dialog is
            // still queued is already treated as a duplicate.
            errorShown = true;
            // Wi-Fi on and connected runs ScheduleEditErrorRunnable; Wi-Fi off, or on but not
            // connected, runs ScheduleEditWifiWarningRunnable.
            if (WifiUtils.isWifiEnabled(this))
            {
                if (WifiUtils.isWifiConnected(this))
                {
                    // The dialog is posted with runOnUiThread so it appears on the UI thread even
                    // when onError is called from another thread. A connection error is shown only
                    // when Wi-Fi is on and connected; in every other case the Wi-Fi warning is
                    // shown.
                    runOnUiThread(new ScheduleEditErrorRunnable(this, code));
                }
                else
                {
                    runOnUiThread(new ScheduleEditWifiWarningRunnable(this));
                }
            }
            else
            {
                runOnUiThread(new ScheduleEditWifiWarningRunnable(this));
            }
        }
    }

   public void showIncorrectTimeDialog()
   {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       // The dialog can't be cancelled, so it closes only through its OK button, which runs
       // CancelTasksListener.
       builder.setCancelable(false);
       builder.create();
       builder.setTitle(R.string.dialog_title_warning);
       builder.setMessage(R.string.dialog_msg_incorrect_schedule_time);
       builder.setPositiveButton(R.string.dialog_button_ok, new CancelTasksListener(this));
       builder.show();
   }
}
