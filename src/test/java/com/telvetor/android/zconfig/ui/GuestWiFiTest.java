/*
 * Robolectric tests for the guest Wi-Fi screens. Each test logs in to a stubbed router, changes
 * values through the real rows, dialogs and action-bar switch, then checks what the session router
 * stored. Stored values are read with ShadowJNILib.sessionRouter().param(3, n). The assertions
 * pair 1 with the SSID, 2 with the password, 3 with the security and 4 with the on flag. The
 * helpers pause briefly after each tap so posted work can run.
 */
package com.telvetor.android.zconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowJNILib;

/** The drawer's Guest Wi-Fi (rows 301, 302) on the router stand-in (stubs/routers.properties). */
@RunWith(RobolectricTestRunner.class)
public class GuestWiFiTest {

	/**
	 * Clearing the property makes login use the default router file, which undoes the value
	 * ScheduleEditTest sets when both run in one JVM.
	 */
	@Before
	public void defaultRouters() {
		System.clearProperty("routers");
	}

	/** Logs in to the router, picks Guest Wi-Fi in the drawer and taps the function's row. */
	private static <T extends Activity> T open(int router, int function, Class<T> screen) throws Exception {
		MainActivity main = TestSupport.loggedIn(router);
		// Item 300 is selected directly rather than by a drawer tap. The rows it shows carry their
		// function numbers as tags.
		MainActivity.selectMenuItem(main, 300);
		TestSupport.settle(100);
		LinearLayout rows = (LinearLayout) main.findViewById(R.id.linearlayout_guest_wifi);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Rows are matched by an Integer tag. Untagged rows are skipped, since equals on a
			// null tag is false.
			if (Integer.valueOf(function).equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).performClick();
		}
		// The screen is built from the intent that the row click started; if no row matched,
		// getNextStartedActivity returns null.
		T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
		TestSupport.settle(100);
		return activity;
	}

	/**
	 * Reads parameter (3, id) from the router bound to the current session.
	 */
	private static String local(int id) {
		return ShadowJNILib.sessionRouter().param(3, id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Switch guestSwitch(Activity a) {
		// The switch sits in the action bar, so it is looked up from the window's decor view, not
		// the content layout.
		return (Switch) a.getWindow().getDecorView().findViewById(R.id.switch_at_ActionBar);
	}

	private static AlertDialog dialog() throws Exception {
		// Waits for any alert dialog. Without a prior reset, it may return an older dialog that is
		// still the latest.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the open edit dialog; true when its OK is enabled. */
	private static boolean type(int field, String value) throws Exception {
		AlertDialog d = dialog();
		((EditText) d.findViewById(field)).setText(value);
		// Read right after setText, so the state reflects the dialog's text watcher on exactly
		// this value.
		return d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
	}

	private static void click(AlertDialog d, int which) throws Exception {
		d.getButton(which).performClick();
		TestSupport.settle(50);
	}

	private static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		TestSupport.settle(50);
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void switchOnRenameSecureAndSave() throws Exception {
		GuestWiFiSetting s = open(1, 301, GuestWiFiSetting.class); // guest off, "none"
		assertEquals("Guest-P", text(s, R.id.textview_guest_wifi_name_value));
		assertEquals("No Security", text(s, R.id.textview_guest_wifi_security_value));
		// Turning the switch on is what makes the name row clickable for the next tap.
		guestSwitch(s).setChecked(true);
		tap(s, R.id.linearlayout_guest_wifi_name);
		assertTrue(type(R.id.edittext_guest_wifi_ssid, "Visitors"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		tap(s, R.id.linearlayout_guest_wifi_security);
		shadowOf(dialog()).clickOnItem(1); // WPA2-PSK with no password opens the password dialog
		TestSupport.settle(50);
		assertTrue(type(R.id.edittext_gwifi_password, "letmein99"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("WPA2-PSK", text(s, R.id.textview_guest_wifi_security_value));
		assertEquals(View.VISIBLE, s.findViewById(R.id.button_guestwifi_save).getVisibility());

		tap(s, R.id.button_guestwifi_save);
		// Saving is asynchronous, so the test polls for the finish before reading the stored
		// values.
		assertTrue(TestSupport.waitFor(s::isFinishing));
		// All four stored parameters changed: the on flag, the SSID, the security code WPA2PSK
		// (shown as WPA2-PSK) and the password.
		assertEquals("TRUE", local(4));
		assertEquals("Visitors", local(1));
		assertEquals("WPA2PSK", local(3));
		assertEquals("letmein99", local(2));
	}

	@Test
	public void qrCodeShowsAndEncodesGuestNetwork() throws Exception {
		// Router 0 starts with the guest network on, WPA2-PSK and a stored password.
		GuestWiFiQRCode q = open(0, 302, GuestWiFiQRCode.class);
		assertEquals("Guest-VMG", text(q, R.id.textview_guest_wifi_name_value));
		assertEquals("guestpass1", text(q, R.id.textview_guest_wifi_password_value));
		// decodeQr reads the bitmap back, so this checks the encoded content, not just the text on
		// screen.
		assertEquals("WIFI:T:WPA;S:Guest-VMG;P:guestpass1;;", TestSupport.decodeQr(q, R.id.imageview_gwifi_qrcode));

		// the join text's reserved characters are escaped
		ShadowJNILib.sessionRouter().params.put("3.1", "Cafe;Bar");
		// Each of ; : \ and , gains a backslash, so a:b\c,d encodes as a\:b\\c\,d.
		ShadowJNILib.sessionRouter().params.put("3.2", "a:b\\c,d");
		// A fresh screen is built because the QR code is drawn from the values read at creation.
		q = Robolectric.buildActivity(GuestWiFiQRCode.class).setup().get();
		assertEquals("WIFI:T:WPA;S:Cafe\\;Bar;P:a\\:b\\\\c\\,d;;", TestSupport.decodeQr(q, R.id.imageview_gwifi_qrcode));
	}

	/** Router values that the dialogs' filters shorten still open their dialogs. */
	@Test
	public void filteredValuesOpenTheirDialogs() throws Exception {
		// This screen is opened only to log in; the values changed next are read by a second,
		// fresh screen.
		open(0, 301, GuestWiFiSetting.class);
		ShadowJNILib.sessionRouter().params.put("3.1", "Caf\u00e9-Gast");
		// The name holds a non-ASCII letter and the password is 64 repeated characters.
		ShadowJNILib.sessionRouter().params.put("3.2", new String(new char[64]).replace('\0', 'a'));
		GuestWiFiSetting s = Robolectric.buildActivity(GuestWiFiSetting.class).setup().get();
		TestSupport.settle(100);
		tap(s, R.id.linearlayout_guest_wifi_name);
		assertTrue(dialog().isShowing());
		dialog().dismiss();
		tap(s, R.id.linearlayout_guest_wifi_password);
		assertTrue(dialog().isShowing());
	}

	@Test
	public void switchOffLocksTheRows() throws Exception {
		GuestWiFiSetting s = open(0, 301, GuestWiFiSetting.class); // guest on, WPA2-PSK
		assertEquals("guestpass1", text(s, R.id.textview_guest_wifi_password_value));
		assertTrue(s.findViewById(R.id.linearlayout_guest_wifi_password).isClickable());
		// Switching off locks all three rows and disables the name text, while the save button
		// stays visible.
		guestSwitch(s).setChecked(false);
		for (int row : new int[] { R.id.linearlayout_guest_wifi_name, R.id.linearlayout_guest_wifi_security,
				R.id.linearlayout_guest_wifi_password }) {
			assertFalse(s.findViewById(row).isClickable());
		}
		assertFalse(s.findViewById(R.id.textview_guest_wifi_name_value).isEnabled());
		assertEquals(View.VISIBLE, s.findViewById(R.id.button_guestwifi_save).getVisibility());
		// Switching back on unlocks the rows again, including the password row for a secured
		// network.
		guestSwitch(s).setChecked(true);
		assertTrue(s.findViewById(R.id.linearlayout_guest_wifi_name).isClickable());
		assertTrue(s.findViewById(R.id.linearlayout_guest_wifi_password).isClickable());
	}

	@Test
	public void saveChecksSsidSecurityPasswordInOrder() throws Exception {
		TestSupport.loggedIn(0);
		// With the SSID, security and password removed, each save tap opens the dialog for the
		// first value still missing.
		for (String unset : new String[] { "3.1", "3.3", "3.2" }) ShadowJNILib.sessionRouter().params.remove(unset);
		GuestWiFiSetting s = Robolectric.buildActivity(GuestWiFiSetting.class).setup().get();
		TestSupport.settle(100);
		// Toggled off and back on so the save button shows, even though the on flag ends where it
		// began.
		guestSwitch(s).setChecked(false);
		guestSwitch(s).setChecked(true);

		tap(s, R.id.button_guestwifi_save); // no SSID: its dialog, OK only for a non-blank name
		// Three spaces trim to empty, so OK stays off; the padded name is accepted and stored
		// trimmed.
		assertFalse(type(R.id.edittext_guest_wifi_ssid, "   "));
		assertTrue(type(R.id.edittext_guest_wifi_ssid, " Lobby "));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Lobby", text(s, R.id.textview_guest_wifi_name_value));
		tap(s, R.id.button_guestwifi_save); // no security: its dialog
		assertEquals(2, shadowOf(dialog()).getItems().length);
		shadowOf(dialog()).clickOnItem(1);
		TestSupport.settle(50);
		click(dialog(), DialogInterface.BUTTON_NEGATIVE); // password dialog dismissed, none set
		tap(s, R.id.button_guestwifi_save); // no password: its dialog, OK for 8 to 64 after trimming
		// Seven characters fail whether padded or not, because padding is trimmed before counting.
		assertFalse(type(R.id.edittext_gwifi_password, "1234567"));
		assertFalse(type(R.id.edittext_gwifi_password, "  1234567  "));
		assertTrue(type(R.id.edittext_gwifi_password, "12345678"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Accepting the password only closes the dialog. Nothing reaches the router until save, so
		// the removed SSID still reads N/A.
		assertEquals("N/A", local(1));
		tap(s, R.id.button_guestwifi_save);
		assertTrue(TestSupport.waitFor(s::isFinishing));
		assertEquals("Lobby", local(1));
		assertEquals("12345678", local(2));
	}

	@Test
	public void nothingChangedSaysSoAndLeaves() throws Exception {
		GuestWiFiSetting s = open(0, 301, GuestWiFiSetting.class);
		guestSwitch(s).setChecked(false);
		guestSwitch(s).setChecked(true); // back as it was: the button shows, nothing differs
		tap(s, R.id.button_guestwifi_save);
		// No save is sent: the toast reports no change, the screen finishes at once and the on
		// flag stays TRUE.
		assertEquals(s.getString(R.string.toast_gwifi_no_change), ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
		assertEquals("TRUE", local(4));
	}

	@Test
	public void leavingWithChangesAsksFirst() throws Exception {
		GuestWiFiSetting s = open(0, 301, GuestWiFiSetting.class);
		guestSwitch(s).setChecked(false);
		// Up from the action bar, with an unsaved switch change, raises the leave-without-saving
		// question.
		shadowOf(s).clickMenuItem(android.R.id.home);
		AlertDialog ask = dialog();
		assertEquals(s.getString(R.string.dialog_msg_leave_without_save), message(ask));
		click(ask, DialogInterface.BUTTON_NEGATIVE); // No: leave unsaved
		assertTrue(s.isFinishing());
		assertEquals("TRUE", local(4));

		// Cleared so dialog() waits for the next question instead of returning the one already
		// answered.
		ShadowAlertDialog.reset();
		s = Robolectric.buildActivity(GuestWiFiSetting.class).setup().get();
		TestSupport.settle(100);
		guestSwitch(s).setChecked(false);
		s.onBackPressed(); // the back key asks as Up does
		click(dialog(), DialogInterface.BUTTON_POSITIVE); // OK: save, then leave
		assertTrue(TestSupport.waitFor(s::isFinishing));
		assertEquals("FALSE", local(4));
	}

	@Test
	public void errorCodesShowTheirDialogs() throws Exception {
		GuestWiFiSetting s = open(0, 301, GuestWiFiSetting.class);
		ShadowAlertDialog.reset();
		// Events arrive as negative codes. For -7 the agent error message has #7 appended, and OK
		// leaves the screen open.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-7);
		AlertDialog d = dialog();
		assertEquals(s.getString(R.string.dialog_msg_error_agent) + " #7", message(d));
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(s.isFinishing());

		ShadowAlertDialog.reset();
		// For -120 the password-changed message shows instead, and OK closes the screen, logs out
		// and unbinds the session router.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
		d = dialog();
		assertEquals(s.getString(R.string.dialog_msg_password_changed), message(d));
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(s.isFinishing());
		assertFalse(MainActivity.isLoggedIn());
		assertEquals(null, ShadowJNILib.sessionRouter());
	}
}
