/*
 * Two manual runs that drive the app under Robolectric against local stub servers and print what
 * the screens show, with no assertions.
 */
package com.telvetor.android.zconfig.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import org.apache.ftpserver.FtpServer;

import com.telvetor.android.networkmanager.R;

import stubs.FtpStandIn;
import stubs.TelnetStandIn;

/**
 * The app's starts (README). start: with the FTP stand-in running, launches LaunchActivity as the
 * phone's launcher does, on a connected Wi-Fi, lets it move on to MainActivity and prints what the
 * screen then shows; the routers come from -Drouters=FILE (default stubs/routers.properties).
 * telnet: with the telnet stand-in running, opens the telnet check screen from its launcher entry,
 * connects with -Dtelnet.user / -Dtelnet.password (default admin / 1234) and prints what arrives.
 * Run: mvn -B test -Dtest=AppStart#start (or #telnet)
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// One resource string serves as both the FTP user name and password, so the app's own
		// login matches the server account.
		String account = RuntimeEnvironment.getApplication().getString(R.string.telvetor_ftp_server_name_pw);
		// The server serves the files under the stubs/ftp directory.
		FtpServer ftp = FtpStandIn.start(account, account, new File("stubs/ftp"));
		TestSupport.wifi(true, true);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.telvetor.android.networkmanager", LaunchActivity.class.getName());
		// Robolectric's setup runs create, start, resume and visible, so the launch screen's
		// startup logic runs here.
		final Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
		// Polls until the launch screen has requested its next activity. peek leaves the intent
		// queued, so getNextStartedActivity can still take it.
		TestSupport.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
		Intent next = shadowOf(launch).getNextStartedActivity();
		System.out.println("== start screen finished: " + launch.isFinishing() + ", next: " + next.getComponent().getClassName());

		// MainActivity is built from the intent the launch screen actually started, so any extras
		// it set are kept.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final ListView list = (ListView) main.findViewById(R.id.listview_devicelist);
		// Either outcome ends the wait: a device list adapter, or a visible no-device view.
		TestSupport.waitFor(() -> list.getAdapter() != null
				|| main.findViewById(R.id.no_device).getVisibility() == View.VISIBLE);
		// A fixed pause after the first outcome lets further posted work finish before the screen
		// is read.
		TestSupport.settle(3000);
		System.out.println("== " + main.getActionBar().getTitle());
		if (main.findViewById(R.id.no_device).getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) main.findViewById(R.id.no_device)).getText());
			System.out.println(((TextView) main.findViewById(R.id.no_device_tip)).getText());
		}
		// The adapter check in the loop condition makes an empty screen print no rows instead of
		// failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row is built through the adapter's getView with no recycled view, so rows print
			// even if the ListView holds none as children.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("router: " + ((TextView) row.findViewById(R.id.textview_device_name)).getText());
		}
		ListView menu = (ListView) main.findViewById(R.id.listview_menu);
		// The drawer is read only after a login; otherwise only the router list is printed.
		if (MainActivity.isLoggedIn() && menu.getAdapter() != null) {
			List<String> functions = new ArrayList<String>();
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				View row = menu.getAdapter().getView(i, null, menu);
				functions.add(((TextView) row.findViewById(R.id.textview_function_name)).getText().toString());
			}
			System.out.println("logged in to " + main.getFilter() + ", drawer: " + functions);
		}
		// Only the most recent alert dialog is reported, and only while it is still showing.
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) System.out.println("dialog: " + shadowOf(dialog).getMessage());
		// Every shown dialog is scanned for the firmware notice view; findViewById returns null in
		// dialogs that lack it.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			TextView notes = (TextView) shown.findViewById(R.id.textview_dialog_firmware_update);
			if (shown.isShowing() && notes != null) {
				System.out.println("firmware notice: " + notes.getText() + "\nlink: "
						+ ((TextView) shown.findViewById(R.id.textview_dialog_firmware_release_note_link)).getText());
			}
		}
		ftp.stop();
	}

	@Test
	public void telnet() throws Exception {
		// The telnet stub reads its settings from the properties file before the screen connects.
		TelnetStandIn service = TelnetStandIn.startFromSettings("stubs/telnet/telnet.properties");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.telvetor.android.networkmanager", com.telvetor.test.MainActivity.class.getName());
		Activity screen = Robolectric.buildActivity(com.telvetor.test.MainActivity.class, launcher).setup().get();
		((EditText) screen.findViewById(R.id.edittext_telnet_username)).setText(System.getProperty("telnet.user", "admin"));
		((EditText) screen.findViewById(R.id.edittext_telnet_password)).setText(System.getProperty("telnet.password", "1234"));
		screen.findViewById(R.id.button_telnet_connect).performClick();
		// Output is read after a fixed six-second wait, so anything that arrives later is not
		// printed.
		TestSupport.settle(6000);
		System.out.println("== telnet screen shows:\n" + ((TextView) screen.findViewById(R.id.textview_telnet_output)).getText());
		service.stop();
	}
}
