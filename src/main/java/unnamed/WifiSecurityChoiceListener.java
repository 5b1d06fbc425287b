/*
 * Handles a pick in the security list dialog. It stores the new security string and the none flag
 * on the WiFiSettings screen, and may chain into the password dialog. It then refreshes the
 * security, password and save views and closes the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Applies the chosen security: index 0 is none and index 1 is WPA2PSK.
 */
public class WifiSecurityChoiceListener implements DialogInterface.OnClickListener{
	final WiFiSettings settings;

    public WifiSecurityChoiceListener(WiFiSettings wiFiSettings) {
        settings = wiFiSettings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WiFiSettings.getLogger(settings).debug("select = " + which);
        // Any other index changes nothing, but the views are still refreshed and the dialog
        // closed.
        switch (which){
            case 0:
                WiFiSettings.setNewSecurity(settings, "none");
                WiFiSettings.setSecurityNone(settings, true);
                break;
            case 1:
                WiFiSettings.setNewSecurity(settings, "WPA2PSK");
                WiFiSettings.setSecurityNone(settings, false);
                WiFiSettings.getLogger(settings).debug("when security from none to wpa2, new_wifi_password=" + WiFiSettings.getNewPassword(settings));

                // Switching to WPA2PSK with no password yet opens the password dialog at once.
                if (WiFiSettings.getNewPassword(settings).equals("")) {
                    WiFiSettings.showPasswordDialog(settings);
                }
                break;
        }

        // The refresh runs after the switch, so getSecurityDisplay reads the value that
        // setNewSecurity just stored.
        WiFiSettings.showSecurity(settings, WiFiSettings.getSecurityDisplay(settings));
        WiFiSettings.updatePasswordView(settings);
        WiFiSettings.updateSaveButton(settings);
        // Dismissed last, after any password dialog that case 1 opened.
        dialog.dismiss();
    }
}
