/*
 * Cancel button of the guest Wi-Fi password dialog; the dialog closes and the stored password is
 * not changed.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestPasswordCancelListener implements DialogInterface.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestPasswordCancelListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// Cancel only logs; the current password and its field text stay as they were.
			guestWiFiSetting.logger.debug("press password cancel");
		}
}
