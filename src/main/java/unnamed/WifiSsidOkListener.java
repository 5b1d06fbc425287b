/*
 * Positive-button handler of the SSID dialog that copies the edited text from settings.ssidEdit
 * into the screen's new SSID.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiSsidOkListener implements DialogInterface.OnClickListener {
	final WiFiSettings settings;

    public WifiSsidOkListener(WiFiSettings wiFiSettings){
        settings = wiFiSettings;
    }

    /**
     * An invalid SSID is ignored. A valid one is stored trimmed, shown, and the save button
     * refreshed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed before validation, so " Lobby " is both checked and stored as "Lobby".
        String newSsidString = settings.ssidEdit.getText().toString().trim();
        if (WiFiSettings.isValidSsid(settings, newSsidString)) {
            WiFiSettings.setNewSsid(settings, newSsidString);
            // Shows the value read back through getNewSsid, not the local string.
            settings.ssidText.setText(WiFiSettings.getNewSsid(settings));
            WiFiSettings.updateSaveButton(settings);
        }
    }
}
