/*
 * Cancel-style button on the guest Wi-Fi leave prompt that closes the screen without saving.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Dialog button that closes the guest Wi-Fi screen; nothing is saved.
 */
public class GuestLeaveListener implements DialogInterface.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestLeaveListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			guestWiFiSetting.finish();
		}
}
