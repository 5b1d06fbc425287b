package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class PasswordCancelListener2 implements DialogInterface.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public PasswordCancelListener2(GuestWiFiSetting guestWiFiSetting)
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
