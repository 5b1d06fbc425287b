/*
 * Opens the password dialog when the password entry on the Wi-Fi settings screen is tapped, unless
 * the chosen security is "none".
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiPasswordClickListener implements View.OnClickListener {
	final WiFiSettings settings;
	
    public WifiPasswordClickListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        WiFiSettings.getLogger(settings).debug("PASSWORD click");
        // With security "none" there is no password to edit, so the tap only logs.
        if(!WiFiSettings.getNewSecurity(settings).equals("none")) {
            // getNewSecurity must return non-null, since equals is called on its result. The match
            // with "none" is case-sensitive.
            WiFiSettings.showPasswordDialog(settings);
        }
        else
            WiFiSettings.getLogger(settings).debug("security = none");
    }
}
