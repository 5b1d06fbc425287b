package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ConnectionErrorRunnable implements Runnable {

	final ScheduleList scheduleList;

	public ConnectionErrorRunnable(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * An error with Wi-Fi off: turn Wi-Fi on, then warn.
	 */
	public void run() {
		WifiUtils.enableWifi(this.scheduleList);
		WifiUtils.showWifiWarning(this.scheduleList);
	}
}
