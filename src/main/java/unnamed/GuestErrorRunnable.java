/*
 * Runs on the UI thread to turn an agent result code into feedback on GuestWiFiSetting. It first
 * adjusts the screen based on its saving flag and always dismisses the progress dialog. With Wi-Fi
 * connected it then builds one warning dialog whose OK listener depends on the code; with Wi-Fi
 * off and no save running, it turns Wi-Fi on and shows a warning instead.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Reports an agent result on the guest Wi-Fi settings screen. Its behavior differs while a save is
 * in progress.
 */
public class GuestErrorRunnable implements Runnable {

	final GuestWiFiSetting activity;
	private final int result;

	public GuestErrorRunnable(GuestWiFiSetting settingActivity, int errorcode) {
		activity = settingActivity;
		this.result = errorcode;
	}

	@Override
	public void run() {

		// While saving, -5 shows the Wi-Fi warning and -120 refreshes the views. Otherwise, any
		// open edit dialog is closed.
		if (activity.saving){
			switch (this.result) {
			case -5:
				WifiUtils.showWifiWarning(activity);
				break;
			case -120:
				// -120 while saving shows the save button here and, when Wi-Fi is connected, also
				// gets the password-changed dialog below.
				GuestWiFiSetting
				.accessShowSaveButton(activity);
				activity.logger.debug("555");
				break;
			}
		} else {
			if (activity.dialog != null)
			    activity.dialog.dismiss();
		}
		// Dismissed on every path, so no progress dialog stays up.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (WifiUtils.isWifiConnected(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setTitle(R.string.dialog_title_warning);
			// -1 to -3, -4 and -5 exit the app, and -120 returns to the device list. Other codes
			// are shown unsigned, e.g. -7 as "#7".
			switch (this.result) {
			case -3:
			case -2:
			case -1:
				builder.setMessage(activity
						.getString(R.string.dialog_msg_error_123));
				builder.setPositiveButton(R.string.dialog_button_ok,
						new SaveExitListener(this));
				break;
			case -4:
				builder.setMessage(activity
						.getString(R.string.dialog_msg_error_45));
				builder.setPositiveButton(R.string.dialog_button_ok,
						new GuestSendTimeoutExitListener(this));
				break;
			case -5:
				// While saving, -5 stops here after the Wi-Fi warning above, so no second dialog
				// appears.
				if (activity.saving) {
					activity.logger
							.debug("received timeout ignore because saving status");
					return;
				}
				activity.logger.debug("received timeout");
				builder.setMessage(activity
						.getString(R.string.dialog_msg_error_45));
				builder.setPositiveButton(R.string.dialog_button_ok,
						new TimeoutExitListener(this));
				break;
			case -120:
				builder.setMessage(activity
						.getString(R.string.dialog_msg_password_changed));
				builder.setPositiveButton(R.string.dialog_button_ok,
						new PasswordChangedReturnListener(this));
				break;
			default:
				builder.setMessage(activity
						.getString(R.string.dialog_msg_error_agent)
						+ " #"
						+ Math.abs(this.result));
				builder.setPositiveButton(R.string.dialog_button_ok,
						new DefaultDismissListener(this));
				break;
			}
			builder.show();
		} else if (!activity.saving) {
			// Reached only with Wi-Fi off and no save running; while saving, a missing connection
			// gets no dialog at this step.
			WifiUtils.enableWifi(activity);
			WifiUtils.showWifiWarning(activity);
		}
	}
}
