/*
 * Robolectric tests of the drawer's Settings entries against the default router file, used once
 * the "routers" property is cleared. login logs in through TestSupport and then sets what the
 * login flow would leave: the device list fragment's static cached name, set by reflection, and
 * the stored password. It then opens Settings by clicking the drawer item with id 200. Each
 * Settings row is found by its integer tag (201 Wi-Fi settings, 202 QR code, 203 device password)
 * and clicked, and the intent it starts is used to build the target activity. Router writes are
 * checked through ShadowJNILib.Router.param and password, and background saves are awaited with
 * TestSupport.waitFor or settle.
 */
package com.telvetor.android.zconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowJNILib;
import unnamed.DeviceListFragment;
import unnamed.DeviceSettingsStore;

/** The drawer's Settings (201-204) on the router stand-in of stubs/routers.properties. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * Activity of the latest login; login replaces it, so a test that logs in twice reads the new
	 * instance.
	 */
	private MainActivity main;

	@Before
	public void defaultRouters() {
		// Clearing the property makes the router loader use its default file, whatever path an
		// earlier test in this JVM set.
		System.clearProperty("routers");
	}

	/** Logged in to router i as LoginTask leaves it (its name cached, its password stored), Settings open. */
	private ShadowJNILib.Router login(int i) throws Exception {
		main = TestSupport.loggedIn(i);
		ShadowJNILib.Router router = ShadowJNILib.sessionRouter();
		// currentDeviceName is a private static field, hence setAccessible and the null target
		// object; it is given the session router's name.
		Field cached = DeviceListFragment.class.getDeclaredField("currentDeviceName");
		cached.setAccessible(true);
		cached.set(null, router.name);
		new DeviceSettingsStore(main).savePassword(router.name, router.password);
		openSettings();
		return router;
	}

	private void openSettings() throws Exception {
		ListView drawer = (ListView) main.findViewById(R.id.listview_menu);
		for (int p = 0; p < drawer.getCount(); p++) {
			// Item id 200 marks Settings in the drawer; every matching position is clicked with
			// its own view and that id.
			if (drawer.getItemIdAtPosition(p) == 200) drawer.performItemClick(drawer.getChildAt(p), p, 200);
		}
		// The page change is posted, so it is given time to run before any row is looked up.
		TestSupport.settle(100);
	}

	private View row(int fnId) {
		LinearLayout rows = (LinearLayout) main.findViewById(R.id.linearlayout_settings);
		for (int c = 0; c < rows.getChildCount(); c++) {
			// Rows carry their function id as an Integer tag; equals compares values rather than
			// references and is false for an untagged row with a null tag.
			if (Integer.valueOf(fnId).equals(rows.getChildAt(c).getTag())) return rows.getChildAt(c);
		}
		// null when the page has no row with that id, so open() would then fail with a
		// NullPointerException.
		return null;
	}

	/** Taps the Settings row and starts the screen it asks for. */
	private <T extends Activity> T open(int fnId, Class<T> screen) {
		row(fnId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Built from the exact intent the row sent, so every extra it carries reaches the new
		// screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the click's posted work so its effects are visible to the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void wifiSettingsShowChangeAndSaveToRouter() throws Exception {
		ShadowJNILib.Router router = login(0);
		WiFiSettings s = open(201, WiFiSettings.class);
		assertEquals("Home-VMG", text(s, R.id.textview_wifi_name_value));
		assertEquals("WPA2-PSK", text(s, R.id.textview_wifi_security_value));
		assertEquals("homepass1", text(s, R.id.textview_wifi_password_value));
		Button save = (Button) s.findViewById(R.id.button_wifi_save);
		// Save stays hidden until a value has changed.
		assertEquals(View.INVISIBLE, save.getVisibility());

		s.findViewById(R.id.linearlayout_wifi_name).performClick();
		// Input of spaces only keeps OK disabled, so a blank name cannot be applied.
		s.ssidEdit.setText("   ");
		assertFalse(s.inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		s.ssidEdit.setText("Office");
		press(s.inputDialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Office", text(s, R.id.textview_wifi_name_value));
		assertEquals(View.VISIBLE, save.getVisibility());

		s.findViewById(R.id.linearlayout_wifi_password).performClick();
		// Trimmed, "short7" has 6 characters and OK stays disabled; " longer88 " trims to 8 and is
		// accepted, and the trimmed value is what the row shows.
		s.passwordEdit.setText("  short7  ");
		assertFalse(s.inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		s.passwordEdit.setText(" longer88 ");
		press(s.inputDialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("longer88", text(s, R.id.textview_wifi_password_value));

		save.performClick();
		// The save runs in the background: param(1, 1) is polled until the name arrives, then the
		// password and security are read.
		assertTrue(TestSupport.waitFor(() -> "Office".equals(router.param(1, 1))));
		TestSupport.settle(100);
		assertEquals("longer88", router.param(1, 2));
		// Security is written as "WPA2PSK" although the screen shows "WPA2-PSK".
		assertEquals("WPA2PSK", router.param(1, 3));
		assertEquals(s.getString(R.string.dialog_msg_save_wifi_and_disconnect), message(latestDialog()));
		// After a successful save the warning dialog shows and Save hides again.
		assertEquals(View.INVISIBLE, save.getVisibility());
	}

	@Test
	public void wifiSettingsSecurityChoiceAndLeavingUnsaved() throws Exception {
		ShadowJNILib.Router router = login(1); // security "none"
		WiFiSettings s = open(201, WiFiSettings.class);
		assertEquals("No Security", text(s, R.id.textview_wifi_security_value));
		assertEquals("", text(s, R.id.textview_wifi_password_value));
		s.findViewById(R.id.linearlayout_wifi_password).performClick();
		// With no security the password row opens nothing, so inputDialog stays null.
		assertNull("password row locked for none", s.inputDialog);

		s.findViewById(R.id.linearlayout_wifi_security).performClick();
		// Item 1 of the security chooser is WPA2-PSK; with no password set, choosing it opens the
		// password dialog at once.
		shadowOf(latestDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("WPA2-PSK", text(s, R.id.textview_wifi_security_value));
		assertNotNull("no password yet: its dialog opens", s.inputDialog);
		assertTrue(s.inputDialog.isShowing());
		press(s.inputDialog, DialogInterface.BUTTON_NEGATIVE);
		// WPA2-PSK without a valid password: save asks for the password again instead of saving
		s.findViewById(R.id.button_wifi_save).performClick();
		assertTrue(s.inputDialog.isShowing());
		press(s.inputDialog, DialogInterface.BUTTON_NEGATIVE);

		s.onBackPressed(); // the back key asks as Up does; its OK asks for the password first
		assertEquals(s.getString(R.string.dialog_msg_leave_without_save), message(latestDialog()));
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(s.inputDialog.isShowing());
		// Nothing has been written yet: the router still holds security "none".
		assertEquals("none", router.param(1, 3));
		press(s.inputDialog, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the password dialog keeps the screen open.
		assertFalse(s.isFinishing());
		shadowOf(s).clickMenuItem(android.R.id.home);
		AlertDialog ask = latestDialog();
		assertEquals(s.getString(R.string.dialog_msg_leave_without_save), message(ask));
		// The negative answer leaves without saving: the screen finishes and the router keeps
		// "none".
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(s.isFinishing());
		assertEquals("none", router.param(1, 3));
	}

	@Test
	public void wifiSettingsDeviceErrors() throws Exception {
		login(0);
		WiFiSettings s = open(201, WiFiSettings.class);
		// -7 shows the agent error text followed by " #7", the code without its sign, and OK only
		// closes the dialog.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-7);
		TestSupport.settle(50);
		AlertDialog d = latestDialog();
		assertEquals(s.getString(R.string.dialog_msg_error_agent) + " #7", message(d));
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(s.isFinishing());

		// -120 instead ends the session: OK finishes the screen and logs out.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
		TestSupport.settle(50);
		d = latestDialog();
		assertEquals(s.getString(R.string.dialog_msg_password_changed), message(d));
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(s.isFinishing());
		assertFalse(MainActivity.isLoggedIn());
		assertNull(ShadowJNILib.sessionRouter());
	}

	@Test
	public void wifiQrCodeReadsBackAsJoinText() throws Exception {
		login(0);
		WiFiQRCode q = open(202, WiFiQRCode.class);
		assertEquals("Home-VMG", text(q, R.id.textview_wifi_name_value));
		assertEquals("homepass1", text(q, R.id.textview_wifi_password_value));
		// Decoding the rendered image gives the join text WIFI:T:type;S:name;P:password;; with
		// type WPA for this router.
		assertEquals("WIFI:T:WPA;S:Home-VMG;P:homepass1;;", TestSupport.decodeQr(q, R.id.imageview_wifi_qrcode));
		// The password must not appear in any log line.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, line.msg.contains("homepass1"));

		login(1); // open network
		// An open network uses T:nopass and has no P field at all.
		assertEquals("WIFI:T:nopass;S:Home-P;;", TestSupport.decodeQr(open(202, WiFiQRCode.class), R.id.imageview_wifi_qrcode));

		ShadowJNILib.Router router = login(0); // reserved characters are escaped
		// Params 1.1 and 1.2 hold the name and password; changing them after login changes what
		// the QR screen reads.
		router.params.put("1.1", "Cafe;Bar");
		router.params.put("1.2", "a:b\\c\"");
		// Each of ; : \ and " gets a backslash in front, so the password a:b\c" appears as
		// a\:b\\c\".
		assertEquals("WIFI:T:WPA;S:Cafe\\;Bar;P:a\\:b\\\\c\\\";;", TestSupport.decodeQr(open(202, WiFiQRCode.class), R.id.imageview_wifi_qrcode));
	}

	/**
	 * Fills the three fields and presses Save; a refusal comes back as a toast that the caller
	 * reads.
	 */
	private static void submit(DevicePassword d, String old, String typed, String again) {
		((EditText) d.findViewById(R.id.edittext_old_password)).setText(old);
		((EditText) d.findViewById(R.id.edittext_new_password)).setText(typed);
		((EditText) d.findViewById(R.id.edittext_reenter_password)).setText(again);
		d.findViewById(R.id.button_save).performClick();
	}

	@Test
	public void devicePasswordRefusesEachInvalidInput() throws Exception {
		ShadowJNILib.Router router = login(1); // P-2000, admin99
		DevicePassword d = open(203, DevicePassword.class);
		// Each row is old, new, re-entered and the expected toast; the last shows the new password
		// is trimmed before it is compared with the old one, so " admin99 " counts as no change.
		String[][] cases = {
				{ "", "newpw1", "newpw1", d.getString(R.string.toast_admin_password_empty) },
				{ "wrong", "newpw1", "newpw1", d.getString(R.string.toast_admin_password_wrong) },
				{ "admin99", "newpw1", "newpw2", d.getString(R.string.toast_admin_password_newpassword_not_same) },
				{ "admin99", " admin99 ", "admin99", d.getString(R.string.toast_admin_password_no_change) } };
		for (String[] c : cases) {
			submit(d, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// None of the refused inputs reached the router.
		assertEquals("admin99", router.password);
	}

	@Test
	public void devicePasswordChangeOnVmgRouter() throws Exception {
		ShadowJNILib.Router router = login(0); // VMG-A1, 1234
		DevicePassword d = open(203, DevicePassword.class);
		submit(d, "1234", "abc12", "abc12");
		// A 5-character new password is refused with this literal text rather than a string
		// resource.
		assertEquals("Password must at least 6 characters", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", router.password);

		submit(d, "1234", "abc123", "abc123");
		assertTrue(d.progressDialog.isShowing()); // while the save runs off the UI thread
		// Waiting for the progress dialog to hide means the write has ended before the router is
		// checked.
		assertTrue(TestSupport.waitFor(() -> !d.progressDialog.isShowing()));
		assertEquals("abc123", router.password);
		AlertDialog done = latestDialog();
		assertEquals(d.getString(R.string.dialog_msg_save_router_admin_password), message(done));
		// OK on the confirmation finishes the screen, after which the main activity shows its
		// device list again.
		press(done, DialogInterface.BUTTON_POSITIVE);
		assertTrue(d.isFinishing());
		TestSupport.settle(50);
		assertNotNull(main.findViewById(R.id.listview_devicelist));
	}

	@Test
	public void firmwareNoticeSwitchStoredPerRouterName() throws Exception {
		login(0);
		Switch sw = (Switch) main.findViewById(R.id.switch_firmware_update);
		// Off by default for a router with no stored setting.
		assertFalse(sw.isChecked());
		assertEquals(main.getString(R.string.textview_disable_notification), text(main, R.id.textview_notification));
		sw.performClick();
		assertEquals(main.getString(R.string.textview_enable_notification), text(main, R.id.textview_notification));
		DeviceSettingsStore store = new DeviceSettingsStore(main);
		// The setting is stored per router name, so turning it on for router 0 leaves router 1
		// off.
		assertTrue(store.getFirmwareNotification("VMG-A1"));
		assertFalse(store.getFirmwareNotification("P-2000"));

		openSettings();
		// Reopening Settings reads the stored value back; logging in to router 1 shows its own
		// value, still off.
		assertTrue(((Switch) main.findViewById(R.id.switch_firmware_update)).isChecked());
		login(1);
		assertFalse(((Switch) main.findViewById(R.id.switch_firmware_update)).isChecked());
	}
}
