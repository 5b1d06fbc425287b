/*
 * Carries an error code to the QR code screen and turns it into a dialog when run. The connection
 * state is checked first, and without connected Wi-Fi no code-specific dialog is built. With a
 * connection, the code selects both the message resource and the OK listener, and each listener is
 * given this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.WiFiQRCode;

/**
 * Shows a non-cancelable warning for an error code on the QR code screen, or the Wi-Fi warning
 * when Wi-Fi is not connected.
 */
public class WifiQrErrorRunnable implements Runnable {
    final WiFiQRCode activity;
    private final int errorCode;

    public WifiQrErrorRunnable(WiFiQRCode activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Unlike WifiErrorRunnable, there is no saving state here, and Wi-Fi is not switched on
        // when it is disconnected.
        if (WifiUtils.isWifiConnected(this.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_title_warning);

            // -5 and -4 share one message and -1 to -3 share another, and each of these ends the
            // session. -120 logs out and returns to the device list.
            switch (this.errorCode) {
                case -5:
                    WiFiQRCode.getLogger(activity).debug("received timeout");
                    builder.setMessage(this.activity.getString(R.string.dialog_msg_error_45));
                    // -5 also logs the timeout, and its listener differs from the one for -4 even
                    // though the message is the same.
                    builder.setPositiveButton(R.string.dialog_button_ok, new WifiQrReceiveTimeoutExitListener(this));
                    break;

                case -4:
                    builder.setMessage(this.activity.getString(R.string.dialog_msg_error_45));
                    builder.setPositiveButton(R.string.dialog_button_ok, new WifiQrSendTimeoutExitListener(this));
                    break;

                case -3:
                case -2:
                case -1:
                    builder.setMessage(this.activity.getString(R.string.dialog_msg_error_123));
                    builder.setPositiveButton(R.string.dialog_button_ok, new ErrorExitListener(this));
                    break;

                case -120:
                    builder.setMessage(this.activity.getString(R.string.dialog_msg_password_changed));
                    builder.setPositiveButton(R.string.dialog_button_ok, new PasswordChangedExitListener(this));
                    break;

                // Other codes keep the user on the screen, and the message shows the absolute
                // value, e.g. -17 shows "#17".
                default:
                    builder.setMessage(this.activity.getString(R.string.dialog_msg_error_agent) + " #" + Math.abs(this.errorCode));
                    builder.setPositiveButton(R.string.dialog_button_ok, new ErrorDismissListener(this));
                    break;
            }

            // Every code reaches show, since no case returns early.
            builder.show();
        } else {
            WifiUtils.showWifiWarning(this.activity);
        }
    }
}
