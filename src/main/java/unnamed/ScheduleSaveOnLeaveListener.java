/*
 * Positive-button handler of the editor's leave dialog. It tries to save before leaving, gated on
 * the Wi-Fi state that WifiUtils reports.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleSaveOnLeaveListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleSaveOnLeaveListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Saving starts only when Wi-Fi is both enabled and connected. Otherwise Wi-Fi is switched
        // on if it is off, and the user is warned.
        if (WifiUtils.isWifiEnabled(this.scheduleEdit)) {
            if (WifiUtils.isWifiConnected(this.scheduleEdit)) {
                // Only this branch starts a save. The two other branches only call WifiUtils.
                ScheduleEdit.startSaveTaskFor(this.scheduleEdit);
            } else {
                WifiUtils.showWifiWarning(this.scheduleEdit);
            }
        } else {
            WifiUtils.enableWifi(this.scheduleEdit);
            WifiUtils.showWifiWarning(this.scheduleEdit);
        }
    }

}
