package com.telvetor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.TestSupport;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.TelnetStandIn;
import unnamed.TelnetListener;

/** The telnet login check screen against the telnet stand-in (admin / 1234, listing stubs/telnet/home). */
@RunWith(RobolectricTestRunner.class)
public class TelnetScreenTest {
	private static TelnetStandIn service;
	private ActivityController<MainActivity> controller;

	@BeforeClass
	public static void startService() throws Exception {
		service = TelnetStandIn.start(0, "admin", "1234", new File("stubs/telnet/home"));
	}

	@AfterClass
	public static void stopService() throws Exception {
		service.stop();
	}

	@After
	public void closeScreen() {
		controller.pause().stop().destroy();
	}

	/** Types the fields, taps Connect and returns the output once it holds until (10 s at most). */
	private String connect(int port, String user, String password, final String until) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity screen = controller.get();
		((EditText) screen.findViewById(R.id.edittext_telnet_host)).setText("localhost");
		((EditText) screen.findViewById(R.id.edittext_telnet_port)).setText(String.valueOf(port));
		((EditText) screen.findViewById(R.id.edittext_telnet_username)).setText(user);
		((EditText) screen.findViewById(R.id.edittext_telnet_password)).setText(password);
		screen.findViewById(R.id.button_telnet_connect).performClick();
		final TextView output = (TextView) screen.findViewById(R.id.textview_telnet_output);
		TestSupport.waitFor(() -> output.getText().toString().contains(until));
		return output.getText().toString();
	}

	@Test
	public void goodLoginShowsPromptsAndListing() throws Exception {
		String shown = connect(service.getPort(), "admin", "1234", "syslog.txt");
		assertTrue(shown, shown.contains("login: ") && shown.contains("Password: "));
		assertTrue(shown, shown.contains("romfile.cfg\nsyslog.txt\n"));
		assertFalse(shown, shown.contains("Connection failed"));
	}

	@Test
	public void wrongLoginShowsRefusal() throws Exception {
		String shown = connect(service.getPort(), "admin", "wrong", "Login incorrect");
		assertTrue(shown, shown.contains("Password: \nLogin incorrect"));
		assertFalse(shown, shown.contains("romfile.cfg"));
	}

	@Test
	public void closedPortShowsFailure() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String shown = connect(closed.getLocalPort(), "admin", "1234", "Connection failed");
		assertTrue(shown, shown.contains("Connection failed"));
	}

	/** A service that opens with option negotiation and its prompt in one chunk, then drops the connection. */
	@Test
	public void negotiatedPromptShowsAndDropFailsOnce() throws Exception {
		final ServerSocket drop = new ServerSocket(0);
		final Socket[] peer = new Socket[1];
		new Thread(() -> {
			try {
				peer[0] = drop.accept();
				peer[0].getOutputStream().write("\u00ff\u00fb\u0001login: ".getBytes("ISO-8859-1"));
			} catch (IOException e) {
				// the test fails on what is shown
			}
		}).start();
		assertEquals("login: ", connect(drop.getLocalPort(), "admin", "1234", "login: "));
		final AtomicInteger errors = new AtomicInteger();
		controller.get().telnetClient.setListener(new TelnetListener() {
			public void onReceive(String response) {
			}

			public void onError(int code) {
				errors.incrementAndGet();
			}
		});
		drop.close();
		peer[0].setSoLinger(true, 0);
		peer[0].close();
		TestSupport.waitFor(() -> errors.get() > 0);
		Thread.sleep(300);
		assertEquals(1, errors.get());
	}
}
