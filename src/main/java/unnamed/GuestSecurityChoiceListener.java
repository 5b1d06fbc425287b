/*
 * Handles a pick in the security choice dialog. It stores the chosen security string on the screen
 * and updates the security fields, then recomputes the label from the new value, refreshes it and
 * shows the save button.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Index 0 sets "none" and hides the password row; index 1 sets "WPA2PSK" and shows it. Any other
 * index changes nothing, but the views are still refreshed and the dialog dismissed.
 */
public class GuestSecurityChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * The screen whose security, password and logger fields this listener reads and writes.
	 */
	final GuestWiFiSetting activity;
	
	public GuestSecurityChoiceListener(GuestWiFiSetting settingActivity){
		activity = settingActivity; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.logger.debug("select = " + which);
		switch (which) {
		case 0:
			activity.security = "none";
			GuestWiFiSetting.accessUpdateSecurityFieldsEnabled(activity, true);
			break;
		case 1:
			activity.security = "WPA2PSK";
			GuestWiFiSetting.accessUpdateSecurityFieldsEnabled(activity, false);
			activity.logger.debug("when security from none to wpa2, new_wifi_password="
					+ activity.password);
			// Switching to WPA2 with no password yet opens the password dialog.
			if (activity.password
					.equals("")) {
				GuestWiFiSetting.accessShowPasswordDialog(activity);
			}
			break;
		}
		// Computed after the switch, so the label follows the security value that was just set.
		activity.newSecurityLabel = GuestWiFiSetting
				.getSecurityLabel(activity);
		GuestWiFiSetting.accessUpdateSecurityLabel(activity);
		GuestWiFiSetting
				.accessShowSaveButton(activity);
		dialog.dismiss();
		
	}
}
