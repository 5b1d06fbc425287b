/*
 * A view click handler that logs the tap and calls accessShowSsidDialog. GuestSaveClickListener
 * makes the same call when ssid is blank.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Opens the SSID edit dialog when the SSID row is tapped.
 */
public class GuestSsidClickListener implements View.OnClickListener{
	final GuestWiFiSetting activity;
	
	public GuestSsidClickListener(GuestWiFiSetting settingActivity){
		activity = settingActivity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.logger.debug("ssid click");
		GuestWiFiSetting.accessShowSsidDialog(activity);
	}

}
