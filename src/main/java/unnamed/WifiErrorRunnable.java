/*
 * Runs on the Wi-Fi settings screen with one error code and branches twice on the screen's saving
 * flag. First it reacts to the code while saving, or closes the input dialog when not saving, and
 * then closes any progress dialog. If Wi-Fi is connected, it builds a warning whose message and OK
 * listener depend on the code. If Wi-Fi is not connected, only the non-saving case does anything.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.WiFiSettings;

/**
 * Reports the outcome of a Wi-Fi save on the UI and picks the warning dialog from the error code.
 */
public class WifiErrorRunnable implements Runnable{
	final WiFiSettings settings;
    private final int errorCode;

    public WifiErrorRunnable(WiFiSettings wiFiSettings, int errCode) {
        settings = wiFiSettings;
        errorCode = errCode;
    }

    @Override
    public void run() {
        // While saving, -5 shows the Wi-Fi warning and -120 refreshes the save button. When not
        // saving, the open input dialog is closed.
        if (settings.saving) {
            switch (errorCode) {
                case -5:
                    WifiUtils.showWifiWarning(settings);
                    break;
                // While saving, -120 refreshes the save button here and then still gets the
                // password-changed dialog below.
                case -120:
                    WiFiSettings.updateSaveButton(settings);
                    WiFiSettings.getLogger(settings).debug("555");
                default:
                    break;
            }
        } else {
            if(settings.inputDialog != null) {
                settings.inputDialog.dismiss();
            }
        }

        // The progress dialog is closed in every case before any warning is shown.
        if(settings.progressDialog != null) {
            settings.progressDialog.dismiss();
        }

        if(WifiUtils.isWifiConnected(settings)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(settings);
            // Because the dialog cannot be cancelled, OK is the only way to close it, so the
            // chosen listener always runs.
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_title_warning);

            switch (errorCode) {
                case -5:
                    // A timeout while saving shows no dialog, because the Wi-Fi warning was
                    // already shown above.
                    if (settings.saving) {
                        WiFiSettings.getLogger(settings).debug("received timeout ignore because saving status");
                        return;
                    } else {
                        WiFiSettings.getLogger(settings).debug("received timeout");
                        builder.setMessage(settings.getString(R.string.dialog_msg_error_45));
                        // Each listener is built with this runnable rather than with the screen.
                        builder.setPositiveButton(R.string.dialog_button_ok, new SaveTimeoutExitListener(this));
                        break;
                    }

                case -4:
                    builder.setMessage(settings.getString(R.string.dialog_msg_error_45));
                    // -4 uses the same message as -5 but a listener of its own.
                    builder.setPositiveButton(R.string.dialog_button_ok, new WifiSendTimeoutExitListener(this));
                    break;

                case -3:
                case -2:
                case -1:
                    builder.setMessage(settings.getString(R.string.dialog_msg_error_123));
                    // -1, -2 and -3 share one message and one listener.
                    builder.setPositiveButton(R.string.dialog_button_ok, new SaveErrorExitListener(this));
                    break;

                case -120:
                    builder.setMessage(settings.getString(R.string.dialog_msg_password_changed));
                    // -120 gets the password-changed message whether or not a save was running.
                    builder.setPositiveButton(R.string.dialog_button_ok, new SaveChangedExitListener(this));
                    break;

                default:
                    // Other codes keep the user on the screen, e.g. -33 shows "#33".
                    builder.setMessage(settings.getString(R.string.dialog_msg_error_agent) + " #" + Math.abs(errorCode));
                    builder.setPositiveButton(R.string.dialog_button_ok, new SaveErrorDismissListener(this));
                    break;
            }

            // Reached for every code except -5 while saving, which returned earlier.
            builder.show();
        } else {
            // While saving, a lost connection shows nothing here. Otherwise enableWifi runs before
            // the warning.
            if(settings.saving) {
                // do nothing
            } else {
                WifiUtils.enableWifi(settings);
                WifiUtils.showWifiWarning(settings);
            }
        }

    }
}
