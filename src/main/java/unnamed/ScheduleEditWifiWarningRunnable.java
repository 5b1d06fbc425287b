/*
 * Packages the schedule editor's Wi-Fi recovery as a Runnable, holding the editor so run can act
 * on it later.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleEditWifiWarningRunnable implements Runnable {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleEditWifiWarningRunnable(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	/**
	 * Same steps as message 3 in ScheduleEditHandler: enable Wi-Fi, then warn.
	 */
	public void run() {
        WifiUtils.enableWifi(this.scheduleEdit);
        WifiUtils.showWifiWarning(this.scheduleEdit);
    }
}
