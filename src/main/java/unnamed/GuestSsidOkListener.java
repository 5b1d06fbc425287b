/*
 * OK handler for the SSID edit dialog. It copies the text into the screen's ssid field, shows it
 * in nameValue and makes the save button visible.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Accepts the trimmed SSID only if accessIsNonBlank passes. Otherwise the previous ssid and its
 * label stay unchanged.
 */
public class GuestSsidOkListener implements DialogInterface.OnClickListener {
	final GuestWiFiSetting activity;

	public GuestSsidOkListener(GuestWiFiSetting settingActivity) {
		activity = settingActivity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimmed, so for example "  Guest  " is checked and stored as "Guest".
		String newSsid = activity.ssidEditText.getText().toString().trim();
		if (GuestWiFiSetting.accessIsNonBlank(activity,newSsid)) {

			activity.ssid = newSsid;
			activity.nameValue.setText(activity.ssid);
			// The save button is shown only when a value was accepted.
			GuestWiFiSetting.accessShowSaveButton(activity);
		}
	}
}
