/*
 * Creates the activity's TelnetClient from its host and port, makes the activity its listener,
 * then connects and reports a failed connect as onError(-1).
 */
package unnamed;

import com.telvetor.test.MainActivity;

public class ConnectRunnable implements Runnable {
	final MainActivity activity;
    public ConnectRunnable(MainActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		activity.telnetClient = new TelnetClient(activity.getHost(), activity.getPort());
		activity.telnetClient.setListener(activity);
		if (!activity.telnetClient.connect(activity.getUsername(), activity .getPassword()))
			activity.onError(-1);
		
	}

}
