/*
 * Negative-button handler for the SSID edit dialog. It holds only the WiFiSettings reference,
 * which it uses to reach the logger.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiSsidCancelListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;
	
    public WifiSsidCancelListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * Cancel only logs, so the last accepted SSID is kept.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("ssid cancel");
    }
}
