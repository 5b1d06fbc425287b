/*
 * Logs the tap and hands off to WiFiSettings.showSecurityDialog, keeping no state beyond the
 * screen passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Opens the security choice dialog when the security row is tapped.
 */
public class WifiSecurityClickListener implements View.OnClickListener {
	final WiFiSettings settings;

    public WifiSecurityClickListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        WiFiSettings.getLogger(settings).debug("security click");
        WiFiSettings.showSecurityDialog(settings);
    }
}
