/*
 * Dismisses any open progress dialog on the password screen and then reports an error code. With
 * Wi-Fi connected, it builds a non-cancelable warning whose message and OK listener depend on the
 * code. Without Wi-Fi, it shows the Wi-Fi warning. Each listener gets this runnable so it can
 * reach the screen's errorShown flag.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.DevicePassword;

public class ShowResultDialogRunnable implements Runnable {

    final DevicePassword screen;
    private final int type;

    public ShowResultDialogRunnable(DevicePassword activity, int errorType) {
        screen = activity;
        this.type = errorType;
    }

    @Override
    public void run() {
        // The null check covers codes reported before any save has created the progress dialog.
        if (screen.progressDialog != null)
            screen.progressDialog.dismiss();

        if (WifiUtils.isWifiConnected(screen)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_title_warning);
            switch (this.type) {
                case -3:
                case -2:
                case -1:
                    builder.setMessage(screen.getString(R.string.dialog_msg_error_123));
                    builder.setPositiveButton(R.string.dialog_button_ok,
                            new ExitAppOnClickListener(this));
                    break;
                case -4:
                case -5:
                    builder.setMessage(screen.getString(R.string.dialog_msg_error_45));
                    builder.setPositiveButton(R.string.dialog_button_ok,
                            new ClearFlagOnClickListener(this));
                    break;
                // -120 shows the login-failed message, and its listener logs out and returns the
                // user to the device list.
                case -120:
                    builder.setMessage(screen.getString(R.string.dialog_msg_login_fail));
                    builder.setPositiveButton(R.string.dialog_button_ok,
                            new ReturnToMainOnClickListener(this));
                    break;
                default:
                    // Unlisted codes show the agent error text followed by the absolute value. For
                    // example, -9 and 9 both end in " #9".
                    builder.setMessage(screen.getString(R.string.dialog_msg_error_agent) + " #" + Math.abs(this.type));
                    builder.setPositiveButton(R.string.dialog_button_ok,
                            new ResetFlagOnClickListener(this));
                    break;
            }
            builder.show();
        } else {
            WifiUtils.showWifiWarning(screen);
        }
    }
}
