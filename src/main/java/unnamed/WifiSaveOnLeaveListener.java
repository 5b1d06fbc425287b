/*
 * Positive-button handler that saves before leaving Wi-Fi settings. It repeats the save button's
 * checks and starts the same WifiSaveTask, so both paths share one save.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiSaveOnLeaveListener implements DialogInterface.OnClickListener {
	/**
	 * The screen whose helpers and state the checks and the save task all work on.
	 */
	final WiFiSettings settings;

    public WifiSaveOnLeaveListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * As the save button: a secured network with an invalid new password reopens the password
     * dialog. Otherwise saves before leaving if Wi-Fi is connected, or shows the Wi-Fi warning and
     * does not save.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("ok, save before leaving");
        // The comparison is exact and case-sensitive, so only the literal "none" skips
        // isValidPassword.
        if (!WiFiSettings.getNewSecurity(settings).equals("none") && !WiFiSettings.isValidPassword(settings, WiFiSettings.getNewPassword(settings))) {
            WiFiSettings.showPasswordDialog(settings);
        } else if (WifiUtils.isWifiConnected(settings)) {
            new WifiSaveTask(settings).execute(0);
        } else {
            WifiUtils.showWifiWarning(settings);
        }
    }
}
