package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Opens the SSID edit dialog when the SSID row is tapped.
 */
public class SsidClickListener2 implements View.OnClickListener {
	final WiFiSettings settings;
	
    public SsidClickListener2(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        WiFiSettings.getLogger(settings).debug("ssid click");
        WiFiSettings.showSsidDialog(settings);
    }
}
