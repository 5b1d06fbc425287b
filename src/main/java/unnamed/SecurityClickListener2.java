package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Opens the security choice dialog when the security row is tapped.
 */
public class SecurityClickListener2 implements View.OnClickListener {
	final WiFiSettings settings;

    public SecurityClickListener2(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(View v) {
        WiFiSettings.getLogger(settings).debug("security click");
        WiFiSettings.showSecurityDialog(settings);
    }
}
