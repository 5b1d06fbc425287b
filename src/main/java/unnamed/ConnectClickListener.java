/*
 * Connect button on the telnet test screen, which starts a fresh session on every tap.
 */
package unnamed;

import android.view.View;

import com.telvetor.test.MainActivity;

/** Ends the screen's previous telnet session and runs a new login check off the UI thread. */
public class ConnectClickListener implements View.OnClickListener {
	final MainActivity activity;

	public ConnectClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Runs first, so the old session's output and callbacks are gone before the new one
		// starts.
		MainActivity.closeSession(activity);
		// A new thread per tap, so onClick returns at once.
		new Thread(new ConnectRunnable(activity)).start();
	}
}
