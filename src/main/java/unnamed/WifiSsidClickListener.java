/*
 * Logs the tap and delegates to WiFiSettings.showSsidDialog, keeping no state beyond the screen
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Opens the SSID edit dialog when the SSID row is tapped.
 */
public class WifiSsidClickListener implements View.OnClickListener {
	final WiFiSettings settings;
	
    public WifiSsidClickListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        WiFiSettings.getLogger(settings).debug("ssid click");
        WiFiSettings.showSsidDialog(settings);
    }
}
