/*
 * OK handler of the Wi-Fi password dialog. It validates the text again, using the same trimmed
 * reading as WifiPasswordTextWatcher, before storing it.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiPasswordOkListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public WifiPasswordOkListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    /**
     * An invalid password is ignored, and the stored password and the save button stay unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("press password ok");
        // The trimmed text is what gets stored and shown.
        String newPassString = settings.passwordEdit.getText().toString().trim();
        if (WiFiSettings.isValidPassword(settings, newPassString)) {
            WiFiSettings.setNewPassword(settings, newPassString);
            // The label is filled from getNewPassword rather than from newPassString, so it shows
            // whatever setNewPassword stored.
            settings.passwordText.setText(WiFiSettings.getNewPassword(settings));
            // The save button is refreshed only after the new password is stored, so its state
            // takes that password into account.
            WiFiSettings.updateSaveButton(settings);
        }
    }
}
