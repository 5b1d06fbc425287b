package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class PasswordCancelListener3 implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public PasswordCancelListener3(WiFiSettings wiFiSettings) {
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
