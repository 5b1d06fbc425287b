/*
 * Row listener on the guest Wi-Fi screen that opens the password dialog unless the security field
 * is exactly "none".
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestPasswordClickListener implements View.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestPasswordClickListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(View v)
		{
			guestWiFiSetting.logger.debug("PASSWORD click");

			// The password dialog opens only when a security mode other than "none" is chosen;
			// with "none" the click is only logged.
			if ( !guestWiFiSetting.security.equals("none") )
			{
				GuestWiFiSetting.accessShowPasswordDialog(guestWiFiSetting);
			}
			else
			{
				guestWiFiSetting.logger.debug("security = none");

			}
		}
}
