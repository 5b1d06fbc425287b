package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Index 0 sets "none" and hides the password row; index 1 sets "WPA2PSK" and shows it. Any other
 * index changes nothing, but the views are still refreshed and the dialog dismissed.
 */
public class SecurityTypeListener implements DialogInterface.OnClickListener {
	final GuestWiFiSetting activity;
	
	public SecurityTypeListener(GuestWiFiSetting settingActivity){
		activity = settingActivity; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.log.debug("select = " + which);
		switch (which) {
		case 0:
			GuestWiFiSetting.setSecurity(activity, "none");
			GuestWiFiSetting.setPasswordRowHidden(activity, true);
			break;
		case 1:
			GuestWiFiSetting.setSecurity(activity, "WPA2PSK");
			GuestWiFiSetting.setPasswordRowHidden(activity, false);
			activity.log.debug("when security from none to wpa2, new_wifi_password="
					+ activity.newWifiPassword);
			// Switching to WPA2 with no password yet hands over to handleEmptyPassword.
			if (activity.newWifiPassword
					.equals("")) {
				GuestWiFiSetting.handleEmptyPassword(activity);
			}
			break;
		}
		activity.newSecurityLabel = GuestWiFiSetting
				.getSecurityLabel(activity);
		GuestWiFiSetting.updateSecurityView(activity);
		GuestWiFiSetting
				.refreshViews(activity);
		dialog.dismiss();
		
	}
}
