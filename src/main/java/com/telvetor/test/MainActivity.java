/*
 * Test screen for a telnet login: ConnectClickListener closes any earlier session and starts a new
 * one on its own thread, reading the host, port, user name and password through the getters. The
 * TelnetClient reports through the TelnetListener callbacks, which may run off the UI thread, so
 * both of them post a TelnetOutputRunnable that writes to outputText on the UI thread. The public
 * telnetClient field is what closeSession detaches and disconnects.
 */
package com.telvetor.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

import unnamed.ConnectClickListener;
import unnamed.TelnetClient;
import unnamed.TelnetListener;
import unnamed.TelnetOutputRunnable;

/**
 * Telnet login check: connects to the host and port typed in, logs in with the user name and
 * password typed in and shows what the router's telnet service sends back.
 */
public class MainActivity extends Activity implements TelnetListener {
	public TelnetClient telnetClient;
	private EditText hostEdit;
	private EditText portEdit;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private TextView outputText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		hostEdit = (EditText) findViewById(R.id.edittext_telnet_host);
		portEdit = (EditText) findViewById(R.id.edittext_telnet_port);
		usernameEdit = (EditText) findViewById(R.id.edittext_telnet_username);
		passwordEdit = (EditText) findViewById(R.id.edittext_telnet_password);
		outputText = (TextView) findViewById(R.id.textview_telnet_output);
		Button connectButton = (Button) findViewById(R.id.button_telnet_connect);
		connectButton.setOnClickListener(new ConnectClickListener(this));
	}

	public String getHost() {
		// The host is trimmed; the user name and password below are used as typed.
		return hostEdit.getText().toString().trim();
	}

	public int getPort() {
		// Throws NumberFormatException when the field is empty or not a number, for example "23a".
		return Integer.parseInt(portEdit.getText().toString().trim());
	}

	public String getUsername() {
		return usernameEdit.getText().toString();
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	/**
	 * Ends the running session, if any, without reporting its end as a failure, and clears the
	 * output. Static, as the listener classes reach the screen's private members this way.
	 */
	public static void closeSession(MainActivity activity) {
		if (activity.telnetClient != null) {
			// The listener is cleared before disconnect, so the old session's end does not reach
			// onError as a failure.
			activity.telnetClient.setListener(null);
			activity.telnetClient.disconnect();
		}
		activity.outputText.setText("");
	}

	public static void showOutput(MainActivity activity, String text) {
		activity.outputText.append(text);
	}

	@Override
	public void onReceive(String response) {
		// Views may only be changed on the UI thread, so the text goes through a runnable.
		runOnUiThread(new TelnetOutputRunnable(this, response));
	}

	@Override
	public void onError(int code) {
		// The code is not used; every failure appends the same message between newlines.
		runOnUiThread(new TelnetOutputRunnable(this, "\n" + getString(R.string.telnet_connection_failed) + "\n"));
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the client stops calling back into this screen before it
		// goes away.
		closeSession(this);
		super.onDestroy();
	}
}
