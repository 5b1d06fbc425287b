/*
 * Handles the save button on the Wi-Fi settings screen. It checks the new security and password
 * through the static WiFiSettings helpers, then either asks for the password again, starts a
 * WifiSaveTask, or shows the Wi-Fi warning.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiSaveClickListener implements View.OnClickListener{
	final WiFiSettings settings;

    public WifiSaveClickListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        // A secured network with an invalid new password reopens the password dialog instead of
        // saving.
        if(!WiFiSettings.getNewSecurity(settings).equals("none") && !WiFiSettings.isValidPassword(settings, WiFiSettings.getNewPassword(settings))) {
            WiFiSettings.showPasswordDialog(settings);
        }
        else {
            // Saving needs a Wi-Fi connection, otherwise only the warning is shown.
            if(WifiUtils.isWifiConnected(settings)) {
                // The argument 0 has no effect, because doInBackground never reads its params.
                new WifiSaveTask(settings).execute(0);
            } else {
                WifiUtils.showWifiWarning(settings);
            }
        }
    }
}
