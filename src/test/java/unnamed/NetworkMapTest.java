/*
 * Robolectric tests of the drawer's network map. Setup logs the JNILib shadow into router 0 of
 * netmap-routers.properties, marks the activity logged in, applies the VMG-N1 filter, picks drawer
 * item 400 and waits for five client rows. The tests read those rows back: names, block and
 * schedule icons, enabled state and text colour. Taps on icons and names drive confirm dialogs,
 * and the results are checked both in the list and in the shadow's live router. Further tests feed
 * error codes through JNIEventHandler, and hand the adapter another row's view to check that
 * recycled rows are rebuilt for their own client.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleList;
import com.telvetor.android.zconfig.ui.TestSupport;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.ShadowJNILib;

/** The drawer's network map on the router stand-in (src/test/resources/netmap-routers.properties). */
@RunWith(RobolectricTestRunner.class)
public class NetworkMapTest {
	private MainActivity main;
	private ListView list;

	/** Logged in to the router, as LoginTask leaves it, then Network Map picked in the drawer. */
	@Before
	public void openNetworkMap() {
		// Set before the reset, so the shadow reloads its routers from this file.
		System.setProperty("routers", "src/test/resources/netmap-routers.properties");
		ShadowJNILib.reset();
		Context app = RuntimeEnvironment.getApplication();
		// Only the Wi-Fi entry is marked connected; unlike TestSupport.wifi, the active network is
		// not set here.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo phone = ShadowWifiInfo.newInstance();
		shadowOf(phone).setMacAddress("aa:bb:cc:00:00:04"); // this phone is the router's client "TV"
		shadowOf(wifi).setConnectionInfo(phone);

		RemoteDeviceClient client = new RemoteDeviceClient();
		client.searchDevices();
		// The shadow accepts this only because the search above ran and "netpw" matches router 0's
		// password.
		assertTrue(client.loginDevice(0, "netpw"));
		MainActivity.setSocketClient(client);
		// create() alone first, so setLoggedIn(true) is already in place before start and resume
		// run.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		main = controller.get();
		main.setLoggedIn(true);
		controller.start().resume().visible();
		main.applyFilter("VMG-N1");
		ListView drawer = (ListView) main.findViewById(R.id.listview_menu);
		// Finds the drawer row whose item id is 400 rather than assuming a position, and clicks it
		// with that id.
		for (int i = 0; i < drawer.getCount(); i++) {
			if (drawer.getItemIdAtPosition(i) == 400) {
				drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, 400);
			}
		}
		// The assignment inside the condition picks up the network map view once it exists; the
		// map counts as ready when all five clients have row views.
		waitFor(() -> (list = (ListView) main.findViewById(R.id.listview_networkmap)) != null
				&& list.getChildCount() == 5);
	}

	/**
	 * At most 300 rounds, each of 10 ms real sleep and 100 ms of looper time: about 3 s of wall
	 * time and 30 s of looper clock. The final check fails the test with "timed out".
	 */
	private static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt turns into a test failure instead of being swallowed.
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private TextView name(int row) {
		// Rows are child views, so row numbers are positions among the laid-out children; setup
		// waited until all five existed.
		return (TextView) list.getChildAt(row).findViewById(R.id.textview_client_name);
	}

	private ImageView view(int row, int id) {
		return (ImageView) list.getChildAt(row).findViewById(id);
	}

	/** The drawable resource an icon shows, or 0 when the icon is hidden. */
	private int icon(int row, int id) {
		ImageView v = view(row, id);
		// An INVISIBLE or GONE icon gives 0, whatever drawable it may still hold.
		return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
	}

	private static String customMessage(AlertDialog dialog) {
		// The message view of the custom dialog layout, not the dialog's standard message.
		return ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so that work posted by the button's click runs before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsClientsWithBlockIcons() {
		String[] names = {"Laptop", "Phone", "Tablet", "TV", "Printer"};
		// Row order is Laptop, Phone, Tablet, TV, Printer; Phone and Printer start blocked.
		boolean[] blocked = {false, true, false, false, true};
		for (int i = 0; i < 5; i++) {
			assertEquals(names[i], name(i).getText().toString());
			assertEquals(names[i], blocked[i] ? R.drawable.block_icon_large : R.drawable.unblock_icon_large,
					icon(i, R.id.imageview_client_icon));
			assertEquals(names[i], !blocked[i], name(i).isEnabled());
			// Blocked names are disabled and grey, 0xFF888888; the others are enabled and white.
			assertEquals(names[i], blocked[i] ? 0xFF888888 : 0xFFFFFFFF, name(i).getCurrentTextColor());
		}
		// every client's icon can be tapped except the phone's own entry
		assertTrue(view(4, R.id.imageview_client_icon).hasOnClickListeners());
		// Row 3, TV, has the MAC given to this phone's WifiInfo in setup.
		assertFalse(view(3, R.id.imageview_client_icon).hasOnClickListeners());
		assertEquals(View.VISIBLE, main.findViewById(R.id.network_map_tip).getVisibility());
	}

	@Test
	public void scheduleIconForMacAloneWithTrailingCommaOrInList() {
		assertEquals(R.drawable.scheduling_icon, icon(0, R.id.imageview_schedule_icon)); // alone, other case
		assertEquals(R.drawable.scheduling_icon_off, icon(1, R.id.imageview_schedule_icon)); // "MAC,", blocked
		assertEquals(R.drawable.scheduling_icon, icon(2, R.id.imageview_schedule_icon)); // second in a list
		// TV and Printer, rows 3 and 4, show no schedule icon at all.
		assertEquals(0, icon(3, R.id.imageview_schedule_icon));
		assertEquals(0, icon(4, R.id.imageview_schedule_icon));
	}

	@Test
	public void blockThenUnblockChangesRouterAndList() {
		// The shadow's live Router object. The app only gets copies, so changes reach it only
		// through the shadow's set requests.
		ShadowJNILib.Router router = ShadowJNILib.sessionRouter();
		view(0, R.id.imageview_client_icon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_set_block), customMessage(dialog));
		ok(dialog);
		// Blocking changes only through the shadow's ENTRY_ENABLE indexed set. The wait needs both
		// the router change and the refreshed list icon.
		waitFor(() -> "Blocking".equals(router.devices.get(0).Blocking)
				&& icon(0, R.id.imageview_client_icon) == R.drawable.block_icon_large);
		assertFalse(name(0).isEnabled());
		// Once blocked, the client's schedule icon switches to the off variant.
		assertEquals(R.drawable.scheduling_icon_off, icon(0, R.id.imageview_schedule_icon));

		view(0, R.id.imageview_client_icon).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_set_unblock), customMessage(dialog));
		ok(dialog);
		waitFor(() -> "Non-Blocking".equals(router.devices.get(0).Blocking)
				&& icon(0, R.id.imageview_client_icon) == R.drawable.unblock_icon_large);
		assertTrue(name(0).isEnabled());
		// Unblocking client 0 leaves Phone, index 1, still blocked.
		assertEquals("Blocking", router.devices.get(1).Blocking);
	}

	@Test
	public void onlyUnblockedNameOpensClientSchedules() {
		// A blocked client's name must open nothing, so the latest dialog has to stay the same
		// object.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		name(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(name(1).isClickable());

		name(2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_set_schedule), customMessage(dialog));
		ok(dialog);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ScheduleList.class.getName(), started.getComponent().getClassName());
		// CLIENT is the row position plus one: row 2 gives 3, the same 1-based count the shadow's
		// client-schedule request takes.
		assertEquals(3, started.getIntExtra("CLIENT", 0));
	}

	@Test
	public void deviceErrorShowsCodeAndLeaves() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Sent straight into the event handler, as the shadow itself reports library errors.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-37);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The code appears as its absolute value after " #": -37 is shown as "#37".
		assertEquals(main.getString(R.string.dialog_msg_error_agent) + " #37",
				shadowOf(dialog).getMessage().toString());
		ok(dialog);
		// Confirming the error dialog finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void recycledRowsShowTheirOwnClient() {
		// Each call below asks for one row while handing in another row's view to reuse, then
		// checks a property that differs between the two clients.
		android.widget.Adapter a = list.getAdapter();
		View row = a.getView(0, a.getView(3, null, list), list); // unscheduled row for a scheduled one
		assertEquals(View.VISIBLE, row.findViewById(R.id.imageview_schedule_icon).getVisibility());
		row = a.getView(1, a.getView(0, null, list), list); // scheduled unblocked row for a blocked one
		assertFalse(row.findViewById(R.id.imageview_schedule_icon).hasOnClickListeners());
		row = a.getView(3, a.getView(0, null, list), list); // another client's row for the phone's own
		assertFalse(row.findViewById(R.id.imageview_client_icon).hasOnClickListeners());
	}

	@Test
	public void recycledDrawerRowOpensItsOwnItem() {
		ListView drawer = (ListView) main.findViewById(R.id.listview_menu);
		// Info is the last drawer item. The view passed in was built for position 0, while the
		// click carries Info's position and id 500.
		int info = drawer.getCount() - 1;
		drawer.performItemClick(drawer.getAdapter().getView(info, drawer.getAdapter().getView(0, null, drawer), drawer),
				info, 500);
		assertEquals(main.getString(R.string.menu_info), main.title);
	}

	@Test
	public void errorWithWifiOnButNotConnectedWarns() {
		// Wi-Fi stays enabled but the entry is disconnected; the active network is left untouched.
		TestSupport.wifi(true, false);
		// -1 is the code the shadow reports when a request arrives without a session.
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-1);
		String warning = main.getString(R.string.dialog_msg_save_wifi_and_disconnect);
		// String.valueOf turns a missing message into "null", so the comparison fails instead of
		// throwing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& warning.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}
}
