/*
 * Attached to the password field of the Wi-Fi input dialog, it runs validation again after every
 * edit. Only afterTextChanged does any work.
 */
package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * The dialog's OK button is enabled only while the password text passes isValidPassword.
 */
public class WifiPasswordTextWatcher implements TextWatcher {
	final WiFiSettings settings;

    public WifiPasswordTextWatcher(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * Left empty, because the check waits for afterTextChanged, when the edit is complete.
     */
    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    /**
     * Left empty for the same reason.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        WiFiSettings.getLogger(settings).debug("after_wifi_password_textchanged");
        // Reads from passwordEdit and trims it first, so leading and trailing spaces do not affect
        // validity.
        String newPassString = settings.passwordEdit.getText().toString().trim();
        if (WiFiSettings.isValidPassword(settings, newPassString)) {
            // For example, typing "  abc  " is checked as "abc". inputDialog must already exist
            // with its positive button created, since getButton is called on it directly.
            settings.inputDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
        } else {
            settings.inputDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

}
