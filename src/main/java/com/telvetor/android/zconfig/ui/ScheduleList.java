/*
 * Shows the parental-control schedule profiles of the remote device and starts the background
 * tasks that load, delete and save their status. onCreate binds the views and registers this
 * activity with EventForwarder for errors. onResume starts a ScheduleLoadTask unless MainActivity
 * asks for a reload. The profile list, the selected index and the progress dialog are static, so
 * helper classes can read or replace them. The static "obj" pass-throughs let the listener,
 * handler and task classes reach this instance's private fields and methods. onError cancels the
 * running tasks and shows at most one dialog per instance.
 */
package com.telvetor.android.zconfig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

import unnamed.ScheduleErrorRunnable;
import unnamed.ScheduleListWifiWarningRunnable;
import unnamed.ErrorListener;
import unnamed.Error123DialogListener;
import unnamed.Error4DialogListener;
import unnamed.Error5DialogListener;
import unnamed.AgentErrorDialogListener;
import unnamed.EventForwarder;
import unnamed.SaveScheduleStatusTask;
import unnamed.FunctionItem;
import unnamed.Logger;
import unnamed.MaxProfileDialogListener;
import unnamed.NetworkMapFragment;
import unnamed.PasswordChangedDialogListener;
import unnamed.DeleteSchedulesTask;
import unnamed.RemoteDeviceClient;
import unnamed.ScheduleAdapter;
import unnamed.ScheduleEnableListener;
import unnamed.ScheduleDisableListener;
import unnamed.ScheduleItemClickListener;
import unnamed.ScheduleListHandler;
import unnamed.ScheduleLoadTask;
import unnamed.ScheduleMultiChoiceListener;
import unnamed.WifiUtils;

@SuppressLint("HandlerLeak")
public class ScheduleList extends Activity implements ErrorListener {
    public ScheduleAdapter scheduleAdapter;

    /**
     * Only loadTask is assigned and cancelled in this class; scheduleTask is just declared here.
     */
    public ScheduleLoadTask scheduleTask;
    public ScheduleLoadTask loadTask;
    DeleteSchedulesTask deleteTask;
    SaveScheduleStatusTask statusTask;
    private Logger mLogger;
    private ListView profileList;
    private RemoteDeviceClient client;
    private TextView noScheduleTip;
    private TextView noScheduleText;
    private ImageView offIcon;
    /**
     * Public and never filled here, so the multi-choice and delete helpers can read or fill it
     * directly.
     */
    public ArrayList checkedProfiles = new ArrayList();
    /**
     * Starts at -1 but is always overwritten in onCreate by the "CLIENT" extra, which falls back
     * to 0 when absent.
     */
    private int clientId = -1;
    /**
     * Shared by every instance and replaced wholesale through setScheduleProfiles rather than
     * edited here.
     */
    private static ArrayList scheduleProfiles = new ArrayList();

    /**
     * Static so other classes can read or swap it. onError dismisses whatever dialog it
     * holds.
     */
    private static ProgressDialog progressDialog;
    /**
     * Static, so the chosen row survives across instances and is readable by the editor and the
     * listeners.
     */
    private static int selectedIndex = 0;
    /**
     * Passed as the "MODE" extra to ScheduleEdit; the menu's add action sends MODE_ADD with index
     * 0.
     */
    public static int MODE_ADD = 0;
    public static int MODE_EDIT = 1;
    private Handler handler = new ScheduleListHandler(this);

    private CompoundButton.OnCheckedChangeListener enableListener = new ScheduleEnableListener(this);

    private CompoundButton.OnCheckedChangeListener disableListener = new ScheduleDisableListener(this);
    /**
     * Once true, later onError calls only log; nothing in this class sets it back to false.
     */
    public boolean errorShown = false;

    private void startDeleteTask() {
        deleteTask = new DeleteSchedulesTask(this);
        deleteTask.execute();
    }

    /**
     * A new task is built on each call because an AsyncTask instance runs only once; the field
     * keeps only the latest one, and onError cancels that one.
     */
    private void startLoadTask() {
        loadTask = new ScheduleLoadTask(this);
        loadTask.execute(new Integer[0]);
    }

    /**
     * INDEX selects the profile to open; for MODE_ADD the menu passes 0.
     */
    private void openScheduleEditor(int mode, int index) {
        Intent intent = new Intent();
        intent.setClass(this, ScheduleEdit.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("INDEX", index);
        startActivity(intent);
    }

    private void showMaxProfileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_msg_maximum_profile);
        builder.setPositiveButton(R.string.dialog_button_ok, new MaxProfileDialogListener(this));
        builder.show();
    }

    /**
     * The adapter is not attached in onCreate; this is the only place it is created and bound,
     * together with the row click handler.
     */
    private void setupAdapter() {
        scheduleAdapter = new ScheduleAdapter(this, this);
        profileList.setAdapter(scheduleAdapter);
        profileList.setOnItemClickListener(new ScheduleItemClickListener(this));
    }

    private void showLoadingAndSaveStatus() {
        // Kept in the static field so onError can dismiss it if the save fails.
        progressDialog = ProgressDialog.show(this, "", "Loading...");
        // The "" argument is the task's single parameter; the dialog shown above stays up until
        // something dismisses it.
        statusTask = new SaveScheduleStatusTask(this);
        statusTask.execute("");
    }

    /**
     * Error ids map to dialogs: -120 gives the password-changed dialog, -4 and -5 share one
     * message but get different listeners, and -1 to -3 share another.
     */
    private void showErrorDialog(int errorId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch(errorId) {

            case -120:
                builder.setMessage(this.getString(R.string.dialog_msg_password_changed));
                builder.setPositiveButton(R.string.dialog_button_ok, new PasswordChangedDialogListener(this));
                break;

            case -4:
                builder.setMessage(this.getString(R.string.dialog_msg_error_45));
                builder.setPositiveButton(R.string.dialog_button_ok, new Error4DialogListener(this));
                break;

            case -1:
            case -2:
            case -3:
                builder.setMessage(this.getString(R.string.dialog_msg_error_123));
                builder.setPositiveButton(R.string.dialog_button_ok, new Error123DialogListener(this));
                break;

            case -5:
                builder.setMessage(this.getString(R.string.dialog_msg_error_45));
                builder.setPositiveButton(R.string.dialog_button_ok, new Error5DialogListener(this));
                break;

            // Any other id shows the agent message with the id's absolute value appended, e.g. -7
            // gives "... #7", and 7 gives the same text.
            default:
                builder.setMessage(this.getString(R.string.dialog_msg_error_agent)+" #"+Math.abs(errorId));
                builder.setPositiveButton(R.string.dialog_button_ok, new AgentErrorDialogListener(this));

        }
        builder.show();
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Casts the stored element. An index outside the current static list throws
     * IndexOutOfBoundsException.
     */
    public static ParentalControlProfile getScheduleProfile(int index) {
        return (ParentalControlProfile) scheduleProfiles.get(index);
    }

    public static void setProgressDialog(ProgressDialog pd) {
        progressDialog = pd;
    }

    public static ProgressDialog getProgressDialog() {	return progressDialog; }

    /**
     * Returns seven 0/1 flags indexed Sun=0 through Sat=6. For example, "Mon,wed" gives
     * [0,1,0,1,0,0,0].
     */
    private int[] parseDays(String days) {
        int i, j;
        int[] out = new int[7];
        String[] day;
        // Tokens are not trimmed, so " Mon" matches nothing. Unknown tokens are ignored, and
        // repeats just set the same flag again.
        day = days.split(",");
        // For each token, the inner loop tests all seven day names; each case checks only its own
        // day.
        for(j=0;j<day.length;j++) {
            for (i=0; i<7; i++) {
                switch(i) {
                    case 0:
                        if(day[j].equalsIgnoreCase("Sun"))
                            out[0] = 1;
                        break;
                    case 1:
                        if(day[j].equalsIgnoreCase("Mon"))
                            out[1] = 1;
                        break;
                    case 2:
                        if(day[j].equalsIgnoreCase("Tue"))
                            out[2] = 1;
                        break;
                    case 3:
                        if(day[j].equalsIgnoreCase("Wed"))
                            out[3] = 1;
                        break;
                    case 4:
                        if(day[j].equalsIgnoreCase("Thu"))
                            out[4] = 1;
                        break;
                    case 5:
                        if(day[j].equalsIgnoreCase("Fri"))
                            out[5] = 1;
                        break;
                    case 6:
                        if(day[j].equalsIgnoreCase("Sat"))
                            out[6] = 1;
                        break;
                    default:
                        break;
                }

            }
        }
        return out;
    }

    @Override
    public void onError(int errorId) {
        // Makes repeated errors from several failing tasks produce one dialog.
        if (errorShown){
            mLogger.debug("duplicate handling");
        }else{
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            // Also cancels the network map's static load task, so a request started from that
            // screen stops as well.
            if(NetworkMapFragment.loadTask != null){
                NetworkMapFragment.loadTask.cancel(true);
            }
            if(loadTask != null){
                loadTask.cancel(true);
            }
            if(deleteTask != null){
                deleteTask.cancel(true);
            }
            if(statusTask != null){
                statusTask.cancel(true);
            }
            mLogger.debug("received error, id="+errorId);
            // Set before the runnable is posted, so a second error arriving meanwhile is only
            // logged.
            errorShown = true;

            // Wi-Fi on but not connected warns as Wi-Fi off does.
            if (WifiUtils.isWifiEnabled(this)){
                if(WifiUtils.isWifiConnected(this)){
                    // runOnUiThread is needed because the dialogs touch views; it runs at once
                    // when already on the UI thread.
                    this.runOnUiThread(new ScheduleErrorRunnable(this,errorId));
                }else{
                    this.runOnUiThread(new ScheduleListWifiWarningRunnable(this));
                }
            }else{
                this.runOnUiThread(new ScheduleListWifiWarningRunnable(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger = Logger.create("com.telvetor.android.zconfig.ui.ScheduleList");
        // The socket client is owned by MainActivity; this screen only borrows its instance.
        client = MainActivity.getSocketClient();

        setContentView(R.layout.activity_parent_control);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        EventForwarder.getInstance().setListener(this);
        offIcon = (ImageView)findViewById(R.id.scheduling_off);
        noScheduleTip = (TextView)findViewById(R.id.no_schedule_tip);
        noScheduleText = (TextView)findViewById(R.id.no_schedule);
        getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.action_bar));
        getActionBar().setTitle(R.string.function_parental_control);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Read after the views are bound; exposed to helpers through getClientId.
        clientId=this.getIntent().getIntExtra("CLIENT", 0);

        profileList=(ListView)findViewById(R.id.pc_list);
        // Modal multiple choice lets a long press start an action mode, whose selection and
        // actions are handled by ScheduleMultiChoiceListener.
        profileList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        profileList.setMultiChoiceModeListener(new ScheduleMultiChoiceListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_r, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = false;

        // Only the first press, with repeat count 0, closes the screen; repeated key events go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }

        return r;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if(item.getItemId() == R.id.menu_add){
            // A negative count opens nothing on either branch. With a limit, 20 or more shows the
            // maximum dialog, e.g. 19 opens the editor and 20 does not.
            int count = client.getDeviceCount();
            // some models allow at most 20 profiles
            if(FunctionItem.isProfileLimited(MainActivity.getInstance().getFilter())){
                if(count >= 20){
                    showMaxProfileDialog();
                }else if(count >= 0){
                    openScheduleEditor(MODE_ADD, 0);
                }
            }else{
                if(count >= 0){
                    openScheduleEditor(MODE_ADD, 0);
                }
            }
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; every item still reaches the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // When a reload is pending, this screen closes and the flag is cleared first. After that,
        // either the device list is shown, if the editor logged out on a password change, or
        // MainActivity is finished too.
        if(!MainActivity.getInstance().isReloadNeeded()){
            // Reloads on every resume, so returning from ScheduleEdit shows fresh data.
            this.startLoadTask();
        }else{
            finish();
            MainActivity.getInstance().setReloadNeeded(false);
            if(ScheduleEdit.passwordChanged){
                MainActivity.getInstance().showDeviceList();
                ScheduleEdit.passwordChanged = false;
            }else{
                finish();
                MainActivity.getInstance().finish();
            }
        }
        super.onResume();
    }

    public static ArrayList getScheduleProfiles() {
        return scheduleProfiles;
    }

    /**
     * Swaps the shared list reference; getScheduleProfile then reads from the new list.
     */
    public static void setScheduleProfiles(ArrayList profiles) {
        scheduleProfiles = profiles;
    }

    /**
     * These static helpers give the other classes access to this instance: each one only returns
     * the field, or calls the private method, of the obj passed in.
     */
    public static RemoteDeviceClient getClient(ScheduleList obj) {
        return obj.client;
    }

    public static int getClientId(ScheduleList obj) {
        return obj.clientId;
    }

    public static ImageView getOffIcon(ScheduleList obj) {
        return obj.offIcon;
    }

    public static TextView getNoScheduleText(ScheduleList obj) {
        return obj.noScheduleText;
    }

    public static TextView getNoScheduleTip(ScheduleList obj) {
        return obj.noScheduleTip;
    }

    public static Handler getHandler(ScheduleList obj) {
        return obj.handler;
    }

    public static CompoundButton.OnCheckedChangeListener getEnableListener(ScheduleList obj) {
        return obj.enableListener;
    }

    public static CompoundButton.OnCheckedChangeListener getDisableListener(ScheduleList obj) {
        return obj.disableListener;
    }

    public static void setupAdapter(ScheduleList obj) {
        obj.setupAdapter();
    }

    public static void startLoadTaskFor(ScheduleList obj) {
        obj.startLoadTask();
    }

    public static void startDeleteTaskFor(ScheduleList obj) {
        obj.startDeleteTask();
    }

    public static void showLoadingAndSaveStatusFor(ScheduleList obj) {
        obj.showLoadingAndSaveStatus();
    }

    public static void openScheduleEditorFor(ScheduleList obj, int mode, int index) {
        obj.openScheduleEditor(mode, index);
    }

    public static void showErrorDialogFor(ScheduleList obj, int errorId) {
        obj.showErrorDialog(errorId);
    }
}
