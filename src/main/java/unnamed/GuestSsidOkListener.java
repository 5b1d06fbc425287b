package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Accepts the trimmed SSID only if isSsidValid passes. Otherwise the previous newSsid and its
 * label stay unchanged.
 */
public class GuestSsidOkListener implements DialogInterface.OnClickListener {
	final GuestWiFiSetting activity;

	public GuestSsidOkListener(GuestWiFiSetting settingActivity) {
		activity = settingActivity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String new_ssid = activity.ssidEditText.getText().toString().trim();
		if (GuestWiFiSetting.accessIsNonBlank(activity,new_ssid)) {

			activity.ssid = new_ssid;
			activity.nameValue.setText(activity.ssid);
			GuestWiFiSetting.accessShowSaveButton(activity);
		}
	}
}
