package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class SaveOkListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public SaveOkListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * Saves before leaving if Wi-Fi is connected, otherwise shows the Wi-Fi warning and does not
     * save.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("ok, save before leaving");
        if (WifiUtils.isWifiConnected(settings)) {
            new SaveWifiTask2(settings).execute(new Integer[]{Integer.valueOf(0)});
        } else {
            WifiUtils.showWifiWarning(settings);
        }
    }
}
