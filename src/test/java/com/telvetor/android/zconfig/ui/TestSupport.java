/*
 * Test helpers that set up the app's surroundings under Robolectric: fake Wi-Fi state through the
 * Wi-Fi and connectivity shadows, pump the main looper, and read back a rendered QR code. waitFor
 * and settle advance the looper in 20 ms steps and also sleep 20 ms of real time each step, so
 * threads that post results back to the main thread get to run. loggedIn combines these with the
 * JNILib shadow to produce a MainActivity in the state a successful login leaves. The shadow's
 * router state is static, so loggedIn must reset it before searching and logging in.
 */
package com.telvetor.android.zconfig.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.ShadowJNILib;
import unnamed.RemoteDeviceClient;

/** Shared steps of the tests: the phone's Wi-Fi, waiting for the app's tasks, a logged-in router. */
public final class TestSupport {

	private TestSupport() {}

	/** The phone's Wi-Fi: on or off, and connected to the router's network or not. */
	public static void wifi(boolean enabled, boolean connected) {
		Context context = RuntimeEnvironment.getApplication();
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enabled);
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		// Only a connected network becomes the active one; when disconnected, the active network
		// info is left as it was before.
		if (connected) shadowOf(cm).setActiveNetworkInfo(info);
	}

	/** Runs the main looper (its clock 20 ms a step) and lets background tasks work until the condition holds (10 s at most). */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is ten seconds of wall-clock time, not looper time; the looper clock moves 20
		// ms per round regardless of how long the round takes.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (Boolean.TRUE.equals(condition.call())) return true;
			Thread.sleep(20);
		}
		// After the deadline, one full idle and a last check, so a result posted during the final
		// round is still seen; false means the condition never held.
		shadowOf(Looper.getMainLooper()).idle();
		return Boolean.TRUE.equals(condition.call());
	}

	/** Runs the main looper for the given time, letting background tasks and error threads finish. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// A do-while, so at least one step runs even when millis is zero or negative.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the QR code that the screen's image view shows. */
	public static String decodeQr(Activity a, int imageViewId) throws Exception {
		// The view must hold a BitmapDrawable; any other drawable fails this cast.
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(imageViewId)).getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		// ARGB pixels row by row with a stride equal to the width, the layout RGBLuminanceSource
		// takes.
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/**
	 * Reads the routers file anew (the property "routers", or stubs/routers.properties), starts
	 * MainActivity on a connected Wi-Fi and logs in to router routerIndex with its password, as
	 * LoginTask does on success: the session client, the logged-in flag and the model's filter.
	 */
	public static MainActivity loggedIn(int routerIndex) throws Exception {
		// Clears the shadow's search, session and loaded routers, so the routers property is read
		// again and nothing from an earlier test carries over.
		ShadowJNILib.reset();
		LaunchActivity.handled = true;
		wifi(true, true);
		RemoteDeviceClient client = new RemoteDeviceClient();
		// The search has to come before loginDevice, because the JNILib shadow refuses every login
		// until a search has run.
		client.searchDevices();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the activity finish its start-up work before the session below is set from outside.
		settle(300);
		// routerIndex is a position in the routers file; an index out of range throws here, before
		// any login is tried.
		ShadowJNILib.Router router = ShadowJNILib.routers().get(routerIndex);
		if (!client.loginDevice(routerIndex, router.password)) throw new IllegalStateException("login refused");
		MainActivity.setSocketClient(client);
		main.setLoggedIn(true);
		main.setFilter(router.name);
		main.applyFilter(client.getModelName());
		// Gives the filter and the logged-in flag time to reach the screen before the activity is
		// handed back.
		settle(100);
		return main;
	}
}
