/*
 * Robolectric tests of the start screen, the router list in MainActivity, the login dialogs and
 * the drawer, each against a router file chosen through the "routers" system property. setUp
 * clears that property and the static state the activities share between tests: the JNI shadow's
 * routers and session, LaunchActivity.handled, MainActivity.refreshing and the socket client.
 * main() turns Wi-Fi on and connected before building MainActivity, since both screens react to
 * the Wi-Fi state. tap, drawer and loginWith then click list rows, read the drawer titles and
 * answer the password dialog. Device errors are injected through JNIEventHandler and checked by
 * the text of the dialog they bring up.
 */
package com.telvetor.android.zconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

import stubs.ShadowJNILib;

/** Start, router list, login and the drawer, on the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

	@Before
	public void setUp() {
		System.clearProperty("routers");
		ShadowJNILib.reset();
		// true means no hand-over from the launcher is pending; the launcher test shows it false
		// after launch and true once MainActivity has taken the routers.
		LaunchActivity.handled = true;
		MainActivity.refreshing = false;
		MainActivity.setSocketClient(null);
	}

	private static void routers(String file) {
		System.setProperty("routers", "src/test/resources/" + file);
		// The shadow is reset after each change of file, so the next search sees the routers of
		// the new file.
		ShadowJNILib.reset();
	}

	private static MainActivity main() throws Exception {
		TestSupport.wifi(true, true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives the search begun during setup time to finish before a test reads the list.
		TestSupport.settle(200);
		return main;
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static void tap(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.listview_devicelist);
		// Builds a fresh row view for the position and clicks it with the position as its id, so
		// the list need not be laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static List<String> drawer(MainActivity main) {
		ListView menu = (ListView) main.findViewById(R.id.listview_menu);
		List<String> names = new ArrayList<String>();
		// Before login the adapter can be null, which yields an empty list.
		for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			names.add(((TextView) row.findViewById(R.id.textview_function_name)).getText().toString());
		}
		return names;
	}

	private static AlertDialog loginWith(final MainActivity main, String password) throws Exception {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) dialog.findViewById(R.id.edittext_loginpassword);
		// OK is disabled while the password field is empty and becomes enabled once it has text.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		input.setText(password);
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until a new dialog replaces this one or the login succeeds; the dialog returned is
		// whichever is latest then, the failure message on a wrong password.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog || MainActivity.isLoggedIn());
		TestSupport.settle(100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launcherSearchesAndHandsTheRoutersToTheList() throws Exception {
		TestSupport.wifi(true, true);
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// The launcher starts MainActivity only when its search ends, so the started intent is
		// polled for.
		assertTrue(TestSupport.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null));
		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launch.isFinishing());
		// false while the found routers wait for MainActivity; it becomes true once the list takes
		// them from the intent.
		assertFalse(LaunchActivity.handled);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listview_devicelist);
		assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(LaunchActivity.handled);
		assertFalse(MainActivity.isLoggedIn());
		// Before login the drawer is locked closed.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(main.findViewById(R.id.listview_menu)));
	}

	@Test
	public void withoutWifiTheStartSwitchesItOnAndWarns() throws Exception {
		TestSupport.wifi(false, false);
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// With Wi-Fi off, the launcher switches it on at once and still asks; OK opens the system
		// Wi-Fi settings and finishes.
		assertTrue(wifi.isWifiEnabled());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(launch.getString(R.string.dialog_msg_no_wifi), message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle(0);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
		assertTrue(launch.isFinishing());

		TestSupport.wifi(true, false);
		launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(launch.getString(R.string.dialog_msg_no_wifi), message(dialog));
		// Enabled but not connected asks too; Cancel only finishes, starting nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.settle(0);
		assertTrue(launch.isFinishing());
		assertNull(shadowOf(launch).getNextStartedActivity());
	}

	@Test
	public void noRouterShowsTheNoDeviceTextAndTip() throws Exception {
		routers("routers-none.properties");
		MainActivity main = main();
		// Both the no-device text and its tip show when the search finds nothing.
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_device).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_device_tip).getVisibility());
	}

	@Test
	public void oneRouterIsLoggedInToWithTheDefaultPasswordAndOpensItsDrawer() throws Exception {
		routers("routers-one.properties");
		MainActivity main = main();
		// With a single router the app logs in by itself with the default password and then fills
		// the drawer.
		assertTrue(TestSupport.waitFor(() -> MainActivity.isLoggedIn() && drawer(main).size() > 0));
		assertEquals("VMG-A1", ShadowJNILib.sessionRouter().name);
		assertEquals("[Device List, Settings, Guest Wi-Fi, Network Map, Info]", drawer(main).toString());
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(main.findViewById(R.id.listview_menu)));
		// The password is kept in the usermanager.db preferences under the router's name followed
		// by "password".
		assertEquals("1234", main.getSharedPreferences("usermanager.db", 0).getString("VMG-A1password", null));
	}

	@Test
	public void severalRoutersAskForAPasswordAndFilterTheDrawerByModel() throws Exception {
		routers("routers-several.properties");
		MainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.listview_devicelist);
		assertEquals(3, list.getAdapter().getCount());

		tap(main, 1);
		// Row 1 is a model the app does not support, so a tap shows this message instead of a
		// login dialog.
		assertEquals(main.getString(R.string.dialog_msg_not_support), message(ShadowAlertDialog.getLatestAlertDialog()));

		tap(main, 2);
		AlertDialog failed = loginWith(main, "wrong");
		assertEquals(main.getString(R.string.dialog_msg_login_fail), message(failed));
		assertFalse(MainActivity.isLoggedIn());

		tap(main, 2);
		loginWith(main, "nbg1");
		assertTrue(MainActivity.isLoggedIn());
		// This router's model gets no Network Map entry, unlike the single router's drawer.
		assertEquals("[Device List, Settings, Guest Wi-Fi, Info]", drawer(main).toString());
		assertEquals("nbg1", main.getSharedPreferences("usermanager.db", 0).getString("NBG-6password", null));
	}

	@Test
	public void aStoredPasswordLogsInAtOnceAndAWrongOneAsksAgain() throws Exception {
		routers("routers-several.properties");
		MainActivity main = main();
		// A stored wrong password does not log in: tapping the row still ends at the password
		// dialog.
		main.getSharedPreferences("usermanager.db", 0).edit().putString("VMG-A1password", "old").commit();
		tap(main, 0);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(ask.findViewById(R.id.edittext_loginpassword));
		assertFalse(MainActivity.isLoggedIn());

		loginWith(main, "vmgpass");
		assertTrue(MainActivity.isLoggedIn());
		tap(main, 0);
		assertTrue(TestSupport.waitFor(() -> MainActivity.isLoggedIn() && ShadowJNILib.sessionRouter() != null));
	}

	@Test
	public void drawerOpensScreensRefreshSearchesAgainAndLeavingLogsOut() throws Exception {
		MainActivity main = TestSupport.loggedIn(0);
		// Refresh is offered on the device list; a search over an empty file shows the no-device
		// text, and a second search over three routers rebuilds the list.
		assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_refresh).isVisible());
		routers("routers-none.properties");
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		TestSupport.settle(200);
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_device).getVisibility());
		routers("routers-several.properties");
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		TestSupport.settle(200);
		assertEquals(3, ((ListView) main.findViewById(R.id.listview_devicelist)).getAdapter().getCount());

		ListView menu = (ListView) main.findViewById(R.id.listview_menu);
		// Position 1 with id 200 opens Settings, which changes the title and hides Refresh.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 200);
		main.invalidateOptionsMenu();
		TestSupport.settle(200);
		assertEquals(main.getString(R.string.menu_settings), main.title);
		assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_refresh).isVisible());

		TestSupport.wifi(true, false);
		// Resuming with Wi-Fi on but not connected ends the session.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		assertNull(ShadowJNILib.sessionRouter());
		assertFalse(MainActivity.isLoggedIn());
	}

	private static AlertDialog showsError(int code, String expected) throws Exception {
		JNIEventHandler.getJNIEventHandler().eventFromJNI(code);
		// Polls until the latest dialog shows the expected text, then returns that dialog.
		assertTrue(TestSupport.waitFor(() -> expected.equals(message(ShadowAlertDialog.getLatestAlertDialog()))));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void deviceErrorsShowTheirMessageAndLeaveOnOk() throws Exception {
		routers("routers-several.properties");
		MainActivity main = main();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
		TestSupport.settle(300);
		// While the first search is still loading, -120 brings up no new dialog: the loading
		// dialog stays the latest one.
		assertEquals(loading, ShadowAlertDialog.getLatestAlertDialog());

		main = main();
		// -42 shows the agent message with " #42" appended, the code without its sign.
		showsError(-42, main.getString(R.string.dialog_msg_error_agent) + " #42");

		main = main();
		// -2 maps to dialog_msg_error_123, whose OK finishes MainActivity; -5 below maps to
		// dialog_msg_error_45.
		showsError(-2, main.getString(R.string.dialog_msg_error_123)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle(0);
		assertTrue(main.isFinishing());

		main = main();
		showsError(-5, main.getString(R.string.dialog_msg_error_45));
	}

	@Test
	public void refreshFindingNoRouterAfterLayoutShowsTheTipToo() throws Exception {
		MainActivity main = TestSupport.loggedIn(0);
		routers("routers-none.properties");
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> { // the search ends after the new list is laid out
			try { Thread.sleep(500); } catch (InterruptedException e) { }
		});
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		// The tip must show even when the empty result arrives after the list was laid out.
		assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.no_device_tip).getVisibility() == View.VISIBLE));
	}
}
