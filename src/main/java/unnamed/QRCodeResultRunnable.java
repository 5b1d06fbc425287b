/*
 * Reports an error code from the guest Wi-Fi QR code screen as a non-cancelable warning dialog,
 * but only while Wi-Fi is connected. Otherwise it shows the Wi-Fi warning. The code chooses both
 * the message and the OK listener, and every listener gets this runnable so it can reach the
 * activity's errorShown flag.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.GuestWiFiQRCode;

public class QRCodeResultRunnable implements Runnable {

    final GuestWiFiQRCode activity;
    private final int result;

    public QRCodeResultRunnable(GuestWiFiQRCode qrCodeActivity, int errorcode) {
        activity = qrCodeActivity;
        this.result = errorcode;
    }

    @Override
    public void run() {
        // With Wi-Fi down, no error dialog is built, so the code is not shown to the user.
        if (WifiUtils.isWifiConnected(activity)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_title_warning);
            switch (this.result) {
            case -3:
            case -2:
            case -1:
                builder.setMessage(activity
                        .getString(R.string.dialog_msg_error_123));
                builder.setPositiveButton(R.string.dialog_button_ok,
                        new QRCodeExitListener(this));
                break;
            case -4:
            case -5:
                builder.setMessage(activity
                        .getString(R.string.dialog_msg_error_45));
                builder.setPositiveButton(R.string.dialog_button_ok,
                        new QRCodeFlagResetListener(this));
                break;
            // -120 shows the password-changed message, and its listener sends the user back to the
            // device list.
            case -120:
                builder.setMessage(activity
                        .getString(R.string.dialog_msg_password_changed));
                builder.setPositiveButton(R.string.dialog_button_ok,
                        new QRCodeMainReturnListener(this));
                break;
            // Any unlisted code shows the agent error text with its absolute value. For example,
            // -7 or 7 both end in " #7".
            default:
                builder.setMessage(activity
                        .getString(R.string.dialog_msg_error_agent)
                        + " #"
                        + Math.abs(this.result));
                builder.setPositiveButton(R.string.dialog_button_ok,
                        new QRCodeDefaultListener(this));
                break;
            }
            builder.show();
        } else {
            WifiUtils.showWifiWarning(activity);
        }
    }
}
