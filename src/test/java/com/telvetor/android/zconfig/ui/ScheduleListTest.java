/*
 * Robolectric tests that drive the schedule list activity against router data loaded from the
 * properties file named by the "routers" system property. open logs in through TestSupport, starts
 * the list for one client and waits for its adapter. It then lays the ListView out at a fixed size
 * so getChildAt returns real rows, and row flattens each row into one string for a single assert.
 * Switching or deleting makes the activity rebuild its adapter, so tests keep the old adapter and
 * wait in reloaded for a different one before reading rows or the router's schedules through
 * ShadowJNILib. Error tests inject device codes through JNIEventHandler and wait for the dialog
 * with the matching text.
 */
package com.telvetor.android.zconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.ShadowJNILib;

/** The schedule list on the router stand-in (src/test/resources/schedulelist-routers.properties). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {
	/**
	 * Set by open(); every test calls open() first, so these stay null until then.
	 */
	private MainActivity main;
	private ScheduleList list;
	private ListView rows;

	/**
	 * Runs before each test: points the router loader at this class's file and clears
	 * ScheduleList's static progress dialog so none carries over from an earlier test.
	 */
	@Before
	public void routers() {
		System.setProperty("routers", "src/test/resources/schedulelist-routers.properties");
		ScheduleList.setProgressDialog(null);
	}

	/** Logged in, the list opened for the client as the network map does (position + 1), loaded. */
	private void open(int client) throws Exception {
		// setup() runs create, start and resume, but the adapter arrives later, so it is polled
		// for below rather than asserted at once.
		main = TestSupport.loggedIn(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleList.class).putExtra("CLIENT", client);
		list = Robolectric.buildActivity(ScheduleList.class, intent).setup().get();
		rows = (ListView) list.findViewById(R.id.pc_list);
		assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != null));
		// Without a measure and layout pass the ListView has no child views, and row() and
		// getChildAt would get null.
		layout();
	}

	private void layout() {
		// Exactly 480 by 800 pixels, tall enough for every row of these short lists to be laid out
		// as a child.
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 800);
	}

	private String row(int i) {
		View v = rows.getChildAt(i);
		// Joins name, days, time and switch state with "|", e.g. Homework|Mon,Tue|18:00 -
		// 20:00|true, so one assertEquals checks a whole row.
		return text(v, R.id.textview_schedule_name) + "|" + text(v, R.id.textview_schedule_days) + "|"
				+ text(v, R.id.textview_schedule_time) + "|" + ((Switch) v.findViewById(R.id.switch_schedule)).isChecked();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private List<ParentalControlProfile> schedules() {
		// Router 0 is the one open() logs in to; tests add to this list directly to change what
		// the activity reads next.
		return ShadowJNILib.routers().get(0).schedules;
	}

	/** Waits until the list has been rebuilt from the router (a new adapter). */
	private void reloaded(Object adapter) throws Exception {
		// Compared by identity: a new adapter object means the list was read again from the
		// router; layout then rebuilds the child views.
		assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != adapter));
		layout();
	}

	/** Presses on the row until the list's long press fires. */
	private void longPress(View row) {
		// Touch point 10 px in from the row's left edge, at its vertical middle, in ListView
		// coordinates since rows are its children.
		float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the main looper past the long-press timeout, plus a 500 ms margin, lets the
		// ListView's pending long-press callback run while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
		// The UP event ends the gesture, so later performItemClick calls start with no touch in
		// progress.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void listsClientSchedulesAndRowOpensEditor() throws Exception {
		open(1);
		// Client 1 has two schedules in this file, in this order; client 2 has none.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Homework|Mon,Tue|18:00 - 20:00|true", row(0));
		assertEquals("Weekend|Sat,Sun|09:30 - 12:00|false", row(1));
		// Position 1 is the second row, so the editor must be given Weekend's index.
		shadowOf(rows).performItemClick(1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ScheduleEdit.class.getName(), next.getComponent().getClassName());
		assertEquals(ScheduleList.MODE_EDIT, next.getIntExtra("MODE", -1));
		// The INDEX extra is resolved back through ScheduleList.getScheduleProfile, so the check
		// holds whatever numbering the index uses.
		assertEquals("Weekend", ScheduleList.getScheduleProfile(next.getIntExtra("INDEX", -1)).getProfileName());
	}

	@Test
	public void clientWithoutSchedulesShowsEmptyViews() throws Exception {
		open(2);
		assertEquals(0, rows.getAdapter().getCount());
		// All three views must show together for a client with no schedule: the scheduling-off
		// text, the empty text and its tip.
		for (int id : new int[] {R.id.scheduling_off, R.id.no_schedule, R.id.no_schedule_tip}) {
			assertEquals(View.VISIBLE, list.findViewById(id).getVisibility());
		}
	}

	/** The add action opens the editor in add mode while the limited model holds 19; at 20 it refuses. */
	@Test
	public void addStopsAtTwentyOnLimitedModel() throws Exception {
		open(2);
		// The count is the router's whole schedule list across clients, so the limit is checked
		// against that total; each added name is "9" followed by the current size, so no two
		// repeat.
		while (schedules().size() < 19) {
			schedules().add(new ParentalControlProfile("9" + schedules().size(), "AA:BB:CC:00:00:03", "1", "x", "Mon", "01", "00", "02", "00"));
		}
		// At 19 the add item still starts the editor.
		shadowOf(list).clickMenuItem(R.id.menu_add);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ScheduleList.MODE_ADD, next.getIntExtra("MODE", -1));

		// The 20th schedule reaches the limit: no activity starts, and the maximum-profile dialog
		// shows instead.
		schedules().add(new ParentalControlProfile("99", "AA:BB:CC:00:00:03", "1", "x", "Mon", "01", "00", "02", "00"));
		shadowOf(list).clickMenuItem(R.id.menu_add);
		assertNull(shadowOf(list).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.dialog_msg_maximum_profile), shadowOf(dialog).getMessage());
	}

	/** The switch writes Enable to the router and the list then shows the router's state. */
	@Test
	public void switchTurnsScheduleOffAndOn() throws Exception {
		open(1);
		Object adapter = rows.getAdapter();
		// Clicking the first row's switch turns it from on to off; the activity writes the change
		// and reloads.
		rows.getChildAt(0).findViewById(R.id.switch_schedule).performClick();
		reloaded(adapter);
		// Enable is held as a string, "0" for off and "1" for on.
		assertEquals("0", schedules().get(0).Enable);
		assertEquals("Homework|Mon,Tue|18:00 - 20:00|false", row(0));

		adapter = rows.getAdapter();
		rows.getChildAt(0).findViewById(R.id.switch_schedule).performClick();
		reloaded(adapter);
		assertEquals("1", schedules().get(0).Enable);
		assertEquals("Homework|Mon,Tue|18:00 - 20:00|true", row(0));
		// The second schedule keeps its own state while the first is toggled.
		assertEquals("0", schedules().get(1).Enable);
	}

	/** Long press starts multi-choice mode; Delete removes the checked schedules from the router. */
	@Test
	public void multiChoiceDeleteRemovesSchedules() throws Exception {
		open(1);
		Object adapter = rows.getAdapter();
		// A long press on the second row (Weekend) enters multi-choice mode with that row checked.
		longPress(rows.getChildAt(1));
		shadowOf(rows).performItemClick(0); // a tap checks Homework too, a second tap unchecks it
		assertEquals(2, rows.getCheckedItemCount());
		shadowOf(rows).performItemClick(0);
		// In multi-choice mode a tap only toggles the check, so the editor must not have been
		// started.
		assertNull(shadowOf(list).getNextStartedActivity());
		// The ListView keeps its action mode in a private field, read by reflection so the test
		// can fire the mode menu's Delete item.
		ActionMode mode = ReflectionHelpers.getField(rows, "mChoiceActionMode");
		assertTrue(mode.getMenu().performIdentifierAction(R.id.menu_delete, 0));
		reloaded(adapter);
		// Only the checked Weekend is gone; the router list still begins with Homework then
		// Gaming.
		assertEquals("Homework,Gaming", schedules().get(0).ProfileName + "," + schedules().get(1).ProfileName);
		// Client 1 is left with one row, because Gaming is not part of this client's list.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Homework|Mon,Tue|18:00 - 20:00|true", row(0));
	}

	/** A device error shows its message; -120's OK logs out and returns to the router list. */
	@Test
	public void deviceErrorShowsMessageAndLogsOut() throws Exception {
		open(1);
		// Sending the code through the shared event handler reaches the activity as a device error
		// would; the dialog appears asynchronously, hence the wait.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& list.getString(R.string.dialog_msg_password_changed).equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle() runs the work posted by the OK click, including the logout, before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
		assertFalse(MainActivity.isLoggedIn());
		assertNull(ShadowJNILib.sessionRouter());
		// The main activity stays alive, so finishing the list returns to it.
		assertFalse(main.isFinishing());
	}

	/** An error while the phone's Wi-Fi is off turns Wi-Fi on and warns. */
	@Test
	public void errorWithWifiOffEnablesWifiAndWarns() throws Exception {
		open(1);
		// With Wi-Fi off and not connected, the error makes the activity switch it on as well as
		// warn.
		TestSupport.wifi(false, false);
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-1);
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& list.getString(R.string.dialog_msg_save_wifi_and_disconnect).equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		assertTrue(((WifiManager) list.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
	}

	/** An error while Wi-Fi is on but not connected warns too. */
	@Test
	public void errorWithWifiNotConnectedWarns() throws Exception {
		open(1);
		TestSupport.wifi(true, false);
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-1);
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& list.getString(R.string.dialog_msg_save_wifi_and_disconnect).equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
	}
}
