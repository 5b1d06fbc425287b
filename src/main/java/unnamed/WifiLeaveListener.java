/*
 * Dialog click handler bound to one Wi-Fi settings screen. It ignores which button was pressed and
 * calls finish on that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Closes the Wi-Fi settings screen, and nothing is saved here.
 */
public class WifiLeaveListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public WifiLeaveListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.finish();
    }

}
