/*
 * Captures the activity and a piece of text when constructed, so the text can be handed to
 * MainActivity.showOutput later, when run executes.
 */
package unnamed;

import com.telvetor.test.MainActivity;

/** Adds text from the telnet session to the screen's output, on the UI thread. */
public class TelnetOutputRunnable implements Runnable {
	final MainActivity activity;
	private final String text;

	public TelnetOutputRunnable(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		MainActivity.showOutput(activity, text);
	}
}
