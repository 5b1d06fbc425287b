/*
 * Cancel handler for the SSID edit dialog. It only writes a debug log, so the typed text is never
 * copied into ssid.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Only logs; ssid is left as it was.
 */
public class GuestSsidCancelListener implements DialogInterface.OnClickListener {
	final GuestWiFiSetting activity;
	
	public GuestSsidCancelListener(GuestWiFiSetting settingActivity){
		activity = settingActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logger.debug("ssid cancel");
	}

}
