/*
 * A view click handler that logs each tap and delegates to accessShowSecurityDialog. This is the
 * same dialog that GuestSaveClickListener opens when no security type is set.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Click handler that opens the security dialog for the guest Wi-Fi screen it was built with.
 */
public class GuestSecurityClickListener implements View.OnClickListener
{
	/**
	 * Set once in the constructor. The listener keeps no other state.
	 */
	final GuestWiFiSetting guestWiFiSetting;
public GuestSecurityClickListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(View v)
		{
			guestWiFiSetting.logger.debug("security click");
			
			GuestWiFiSetting.accessShowSecurityDialog(guestWiFiSetting);
		}
}
