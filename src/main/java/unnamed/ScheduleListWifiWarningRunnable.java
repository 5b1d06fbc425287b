/*
 * Holds the schedule list so its Wi-Fi recovery can run later as a Runnable. The list is passed to
 * both WifiUtils calls.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleListWifiWarningRunnable implements Runnable {

	final ScheduleList scheduleList;

	public ScheduleListWifiWarningRunnable(ScheduleList scheduleList) {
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
