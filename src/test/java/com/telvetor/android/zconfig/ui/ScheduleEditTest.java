/*
 * Robolectric tests for the schedule editor. Each test logs in to a stubbed router loaded from a
 * test properties file and opens the editor for the first client in add or edit mode. It then
 * checks the schedules stored on the first router after a save. A day is on when its tag view
 * holds "1", and times are set through the real time picker dialog. All tests share the main and
 * edit fields, which open() overwrites.
 */
package com.telvetor.android.zconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShadowJNILib;
import unnamed.NetworkMapFragment;

/** The schedule editor on the router stand-in (src/test/resources/scheduleedit-routers.properties). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEditTest {
	private MainActivity main;
	private ScheduleEdit edit;

	/**
	 * Set before each test so the login in TestSupport reads this router file; GuestWiFiTest
	 * clears it again.
	 */
	@Before
	public void routers() {
		System.setProperty("routers", "src/test/resources/scheduleedit-routers.properties");
	}

	/** Logged in to router r, its first client picked on the network map, the editor opened. */
	private ScheduleEdit open(int r, int mode, int index) throws Exception {
		main = TestSupport.loggedIn(r);
		// The editor takes its client and schedule list from static fields, so both are set before
		// the activity is built.
		NetworkMapFragment.deviceProfile = (EndDeviceProfile) MainActivity.getSocketClient().getEndDeviceProfiles().get(0);
		// Profiles are fetched with argument 1, and the assertions expect router 0 to start with
		// two schedules.
		ScheduleList.setScheduleProfiles(MainActivity.getSocketClient().getParentalControlProfiles(1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleEdit.class)
				.putExtra("MODE", mode).putExtra("INDEX", index);
		// MODE chooses add or edit, and INDEX picks the schedule to edit.
		return edit = Robolectric.buildActivity(ScheduleEdit.class, intent).setup().get();
	}

	private TextView text(int id) {
		return (TextView) edit.findViewById(id);
	}

	private List<ParentalControlProfile> schedules() {
		// Always reads router 0's list, so tests that open router 1 cannot check stored schedules
		// through it.
		return ShadowJNILib.routers().get(0).schedules;
	}

	/** Taps a time field and picks hour:minute in the time dialog. */
	private void pickTime(int layoutId, int hour, int minute) {
		edit.findViewById(layoutId).performClick();
		// Expects the tap to leave a TimePickerDialog as the latest dialog. updateTime sets hour
		// and minute before OK is pressed.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private void save() throws Exception {
		// Save is an options menu item, and the pause lets the router call and finish run before
		// the assertions.
		shadowOf(edit).clickMenuItem(R.id.menu_save);
		TestSupport.settle(300);
	}

	@Test
	public void addsScheduleForTheClient() throws Exception {
		open(0, ScheduleList.MODE_ADD, 0);
		// A new schedule starts with all seven days on.
		for (int id : new int[] {R.id.day1_v, R.id.day2_v, R.id.day3_v, R.id.day4_v, R.id.day5_v, R.id.day6_v, R.id.day7_v}) {
			assertEquals("1", edit.findViewById(id).getTag());
		}
		((EditText) edit.findViewById(R.id.pcp_description)).setText("Games");
		for (int id : new int[] {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5}) {
			edit.findViewById(id).performClick(); // Mon-Fri off: the weekend stays
		}
		pickTime(R.id.starttime_layout, 9, 15);
		pickTime(R.id.endtime_layout, 11, 45);
		save();
		// The new schedule is appended after the two stored ones, with the next ID and the
		// client's MAC.
		assertEquals(3, schedules().size());
		ParentalControlProfile added = schedules().get(2);
		assertEquals("7", added.ID);
		assertEquals("AA:BB:CC:00:00:01", added.EndDeviceMAC);
		assertEquals("1", added.Enable);
		// Days are stored as names, with Sun listed before Sat. Hours and minutes are stored as
		// two-digit strings, so 9:15 becomes 09 and 15.
		assertEquals("Games|Sun,Sat|09|15|11|45", added.ProfileName + "|" + added.SchedulingDays + "|"
				+ added.SchedulingTimeStartHour + "|" + added.SchedulingTimeStartMin + "|"
				+ added.SchedulingTimeStopHour + "|" + added.SchedulingTimeStopMin);
		assertTrue(edit.isFinishing());
	}

	@Test
	public void lastDayStaysOnAndWrongTimesAreRefused() throws Exception {
		open(0, ScheduleList.MODE_ADD, 0);
		((EditText) edit.findViewById(R.id.pcp_description)).setText("Late");
		// Tapping all seven days tries to turn every day off.
		for (int id : new int[] {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7}) {
			edit.findViewById(id).performClick();
		}
		assertEquals("1", edit.findViewById(R.id.day7_v).getTag()); // Sunday, the last one, stays on
		pickTime(R.id.starttime_layout, 20, 0);
		// Equal start and end times are refused with a dialog; nothing is stored and the editor
		// stays open.
		pickTime(R.id.endtime_layout, 20, 0);
		save();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.dialog_msg_incorrect_schedule_time), shadowOf(dialog).getMessage());
		assertEquals(2, schedules().size());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void allDayLocksTimesAndSavesTheWholeDay() throws Exception {
		open(0, ScheduleList.MODE_ADD, 0);
		((EditText) edit.findViewById(R.id.pcp_description)).setText("Off");
		pickTime(R.id.starttime_layout, 8, 0);
		CheckBox allDay = (CheckBox) edit.findViewById(R.id.fullday_checkbox);
		// The first check replaces both times with --:-- and locks the time rows. Unchecking
		// restores 00:00 to 23:59, not the 08:00 picked before.
		allDay.performClick();
		assertEquals("--:--", text(R.id.starttime).getText().toString());
		assertFalse(edit.findViewById(R.id.starttime_layout).isClickable());
		assertFalse(edit.findViewById(R.id.endtime_layout).isClickable());
		allDay.performClick();
		assertEquals("00:00-23:59", text(R.id.starttime).getText() + "-" + text(R.id.endtime).getText());
		assertTrue(edit.findViewById(R.id.starttime_layout).isClickable());
		// Checked again before saving, so the stored range is the whole day.
		allDay.performClick();
		save();
		ParentalControlProfile added = schedules().get(2);
		assertEquals("00:00-23:59", added.SchedulingTimeStartHour + ":" + added.SchedulingTimeStartMin + "-"
				+ added.SchedulingTimeStopHour + ":" + added.SchedulingTimeStopMin);
	}

	/** Edit mode shows the stored schedule (00:00-24:00 as all day); a change is set on the router by ID. */
	@Test
	public void editsStoredSchedule() throws Exception {
		open(0, ScheduleList.MODE_EDIT, 1);
		assertEquals("Night", text(R.id.pcp_description).getText().toString());
		assertTrue(((CheckBox) edit.findViewById(R.id.fullday_checkbox)).isChecked());
		// Schedule 1 has Sunday and Saturday on and Monday off.
		assertEquals("1|0|1", edit.findViewById(R.id.day7_v).getTag() + "|" + edit.findViewById(R.id.day1_v).getTag()
				+ "|" + edit.findViewById(R.id.day6_v).getTag());
		// Finished before reopening, because open() replaces the edit field.
		edit.finish();

		open(0, ScheduleList.MODE_EDIT, 0);
		assertEquals("Homework", text(R.id.pcp_description).getText().toString());
		assertEquals("18:00-20:00", text(R.id.starttime).getText() + "-" + text(R.id.endtime).getText());
		assertFalse(((CheckBox) edit.findViewById(R.id.fullday_checkbox)).isChecked());
		((EditText) edit.findViewById(R.id.pcp_description)).setText("Reading");
		edit.findViewById(R.id.day3).performClick(); // Wednesday on
		pickTime(R.id.endtime_layout, 21, 30);
		save();
		// The edit changes the stored schedule in place: the count stays two and ID 5 keeps its
		// position.
		assertEquals(2, schedules().size());
		ParentalControlProfile set = schedules().get(0);
		assertEquals("5|AA:BB:CC:00:00:01|1|Reading|Mon,Tue,Wed|18|00|21|30", set.ID + "|" + set.EndDeviceMAC + "|"
				+ set.Enable + "|" + set.ProfileName + "|" + set.SchedulingDays + "|" + set.SchedulingTimeStartHour
				+ "|" + set.SchedulingTimeStartMin + "|" + set.SchedulingTimeStopHour + "|" + set.SchedulingTimeStopMin);
	}

	/** Up with unsaved changes asks first; OK there saves. */
	@Test
	public void upWithChangesAsksBeforeLeaving() throws Exception {
		open(0, ScheduleList.MODE_EDIT, 0);
		((EditText) edit.findViewById(R.id.pcp_description)).setText("Piano");
		shadowOf(edit).clickMenuItem(android.R.id.home);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.dialog_msg_leave_without_save), shadowOf(dialog).getMessage());
		// The question alone does not finish the editor.
		assertFalse(edit.isFinishing());
		// Here OK saves the new name before the editor finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle(300);
		assertEquals("Piano", schedules().get(0).ProfileName);
		assertTrue(edit.isFinishing());
	}

	/** 30-minute steps on an unknown model prefix, 1-minute steps on a known one. */
	@Test
	public void minuteStepFollowsModel() throws Exception {
		// Router 1's model gets 30-minute steps, so the minute picker offers only 00 and 30.
		open(1, ScheduleList.MODE_ADD, 0);
		edit.findViewById(R.id.endtime_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker minutes = (NumberPicker) dialog.findViewById(
				edit.getResources().getIdentifier("minute", "id", "android"));
		assertEquals("00,30", String.join(",", minutes.getDisplayedValues()));
		// Value 1 is the second displayed entry, 30, which gives an end time of 00:30.
		minutes.setValue(1);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("00:30", text(R.id.endtime).getText().toString());
		edit.finish();

		open(0, ScheduleList.MODE_ADD, 0);
		edit.findViewById(R.id.starttime_layout).performClick();
		minutes = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(
				edit.getResources().getIdentifier("minute", "id", "android"));
		// Router 0's picker keeps the full 0 to 59 minutes.
		assertEquals(59, minutes.getMaxValue());
	}

	/** A device error shows its message; OK there closes the editor and logs the session out. */
	@Test
	public void deviceErrorShowsMessageThenClosesAndLogsOut() throws Exception {
		open(0, ScheduleList.MODE_ADD, 0);
		// -4 shows the device error message; the editor and the session survive until OK is
		// tapped.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-4);
		String message = edit.getString(R.string.dialog_msg_error_45);
		// Polls for the dialog text, since the event's dialog may not appear at once.
		assertTrue(TestSupport.waitFor(() -> message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(edit.isFinishing());
		assertTrue(MainActivity.isLoggedIn());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(() -> edit.isFinishing()));
		assertFalse(MainActivity.isLoggedIn());
		assertEquals(null, ShadowJNILib.sessionRouter());
	}

	@Test
	public void errorWithWifiNotConnectedWarns() throws Exception {
		open(0, ScheduleList.MODE_ADD, 0);
		// With Wi-Fi on but not connected, the same event shows the Wi-Fi warning message instead.
		TestSupport.wifi(true, false);
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-4);
		String message = edit.getString(R.string.dialog_msg_save_wifi_and_disconnect);
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}
}
