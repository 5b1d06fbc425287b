/*
 * Robolectric tests of two screens reached after login. The Info page's three rows must each start
 * an ACTION_VIEW intent carrying their URL string. The firmware notice dialog depends on three
 * things: a per-model switch saved in DeviceSettingsStore, the router's GLOBAL parameter 70, and a
 * zyfw_info file served over FTP. login() builds that whole setup, points the router shadow at a
 * dedicated routers file and waits for the list's wait dialog to close, after which each case
 * inspects the fragment's dialog fields. The FTP server is kept in a field so it can be stopped
 * after each test and also between cases within one test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.LaunchActivity;
import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.TestSupport;

import java.io.File;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FtpStandIn;
import stubs.ShadowJNILib;

/** Info's links, and the firmware notice after login from the FTP stand-in (stubs/ftp). */
@RunWith(RobolectricTestRunner.class)
public class InfoFirmwareTest {
	@Rule
	public TemporaryFolder empty = new TemporaryFolder();
	/**
	 * FtpStandIn always listens on port 21, so only one server can run at a time. login() replaces
	 * this field, so the previous server must be stopped first.
	 */
	private FtpServer ftp;

	@After
	public void stopFtp() {
		// Null when a test never started a server, as in the Info test.
		if (ftp != null) ftp.stop();
	}

	@Test
	public void infoRowsOpenTheirPagesWithViewIntents() throws Exception {
		MainActivity main = TestSupport.loggedIn(0);
		// 500 is the drawer id of the Info item; NetworkMapTest clicks the same id and expects the
		// Info title.
		MainActivity.selectMenuItem(main, 500);
		TestSupport.settle(100);
		LinearLayout rows = (LinearLayout) main.findViewById(R.id.linearlayout_info);
		assertEquals(6, rows.getChildCount()); // rows 501-503, each followed by a divider
		int[][] expected = { { R.string.function_info_contact_support, R.string.contact_support_url },
				{ R.string.function_info_product_faq, R.string.product_faq_url },
				{ R.string.function_info_telvetor_website, R.string.telvetor_url } };
		for (int i = 0; i < 3; i++) {
			// Children alternate row, divider, row, so row i is child 2*i: children 0, 2 and 4.
			LinearLayout row = (LinearLayout) rows.getChildAt(2 * i);
			assertEquals(main.getString(expected[i][0]),
					((TextView) row.findViewById(R.id.textview_info_function_name)).getText().toString());
			row.performClick();
			// getNextStartedActivity removes the intent it returns, so each row's check sees only
			// the intent its own click started.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(main.getString(expected[i][1]), intent.getDataString());
		}
	}

	/**
	 * Serves folder by FTP, sets the notice switch and the router's GLOBAL 70, and starts the router
	 * list, which logs in to the only router (LoginTask) and so checks for new firmware; returns the
	 * list once the login is done.
	 */
	private DeviceListFragment login(File folder, boolean noticeOn, String feature) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The one string serves as both the FTP user name and the password.
		String account = app.getString(R.string.telvetor_ftp_server_name_pw);
		ftp = FtpStandIn.start(account, account, folder);
		// Set before the reset, so the routers() call below loads this file.
		System.setProperty("routers", "src/test/resources/firmware-routers.properties");
		ShadowJNILib.reset();
		LaunchActivity.handled = true; // no start's router names left over from another test
		// routers() loads the file here; the GLOBAL 70 value, key "0.70", lasts in the loaded list
		// until the next reset.
		ShadowJNILib.routers().get(0).params.put("0.70", feature);
		// The shadow lists no routers and accepts no login until a search has run.
		new RemoteDeviceClient().searchDevices();
		// Keyed by model name VMG-A1, the same name as the first folder of the FTP tree,
		// VMG-A1/firmware/zyfw_info.
		new DeviceSettingsStore(app).saveFirmwareNotification("VMG-A1", noticeOn);
		TestSupport.wifi(true, true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final DeviceListFragment list = (DeviceListFragment) main.getFragmentManager()
				.findFragmentById(R.id.framelayout_main);
		// The wait dialog must have been created and then closed; a null dialog means the login
		// has not started yet.
		assertTrue(TestSupport.waitFor(() -> list.waitDialog != null && !list.waitDialog.isShowing()));
		assertTrue(MainActivity.isLoggedIn());
		return list;
	}

	@Test
	public void loginShowsReleaseNotesAndLinkUntilOk() throws Exception {
		DeviceListFragment list = login(new File("stubs/ftp"), true, "true");
		// The firmware check runs after the login, so the dialog can appear some time after
		// login() returns.
		assertTrue(TestSupport.waitFor(() -> list.firmwareDialog != null && list.firmwareDialog.isShowing()));
		// Every line of zyfw_info except the last, each ending in a newline; the last line becomes
		// the link below.
		assertEquals("Stand-in release notes, served by stubs/FtpStandIn.java in place of the maker's firmware notice.\n"
				+ "New firmware V1.20 for VMG-A1:\n- Guest Wi-Fi can be scheduled\n- Security fixes\n",
				list.firmwareText.getText().toString());
		assertEquals("https://www.telvetor.com/support/firmware/VMG-A1", list.releaseNoteLink.getText().toString());
		list.firmwareOkButton.performClick();
		assertFalse(list.firmwareDialog.isShowing());
	}

	@Test
	public void noDialogWhenSwitchedOffFeatureOffOrFileMissingOrEmpty() throws Exception {
		// Four cases run in turn: switch off, feature "false", no zyfw_info file, and an empty
		// zyfw_info. Each case needs a fresh server on the fixed port, hence stopFtp between them.
		assertNoDialog(login(new File("stubs/ftp"), false, "true"));
		stopFtp();
		assertNoDialog(login(new File("stubs/ftp"), true, "false"));
		stopFtp();
		assertNoDialog(login(empty.getRoot(), true, "true"));
		stopFtp();
		// newFolder with two names creates VMG-A1/firmware under the temporary root; the file
		// stays empty.
		new File(empty.newFolder("VMG-A1", "firmware"), "zyfw_info").createNewFile();
		assertNoDialog(login(empty.getRoot(), true, "true"));
	}

	private static void assertNoDialog(DeviceListFragment list) throws Exception {
		TestSupport.settle(2000); // a check started at login has long ended on this machine by now
		// Null, not merely hidden: the dialog must never have been built.
		assertNull(list.firmwareDialog);
	}
}
