/*
 * Keeps the SSID dialog's OK button in step with the text. After each edit it re-validates the
 * trimmed contents of settings.ssidEdit and toggles the positive button of settings.inputDialog.
 */
package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * The dialog's OK button is enabled only while the SSID text passes isValidSsid.
 */
public class WifiSsidTextWatcher implements TextWatcher {
	final WiFiSettings settings;
	
    public WifiSsidTextWatcher(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * Left empty; only afterTextChanged does any work.
     */
    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        WiFiSettings.getLogger(settings).debug("aftertextchanged");
        // Reads from ssidEdit and trims it first, so leading and trailing spaces do not affect
        // validity.
        String newSsidString = settings.ssidEdit.getText().toString().trim();
        // Re-checked on every edit, so OK turns off again as soon as the trimmed text stops
        // passing.
        if (WiFiSettings.isValidSsid(settings, newSsidString)) {
            settings.inputDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
        } else {
            settings.inputDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }
}
