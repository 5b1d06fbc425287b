/*
 * Handles the cancel button of the Wi-Fi password dialog. Unlike WifiPasswordOkListener, it never
 * reads the edit field or calls setNewPassword.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiPasswordCancelListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public WifiPasswordCancelListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * Cancel only logs, so the last accepted password is kept.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("press password cancel");
    }
}
