/*
 * Positive-button handler of the dialog offered when leaving the guest Wi-Fi screen. It uses the
 * same hasChanges and password checks as GuestSaveClickListener but skips the ssid and
 * empty-security checks, then either saves through GuestSaveTask or finishes the screen at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestSaveOnLeaveListener implements DialogInterface.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestSaveOnLeaveListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		/* save setting and leave GuestWiFiSetting */
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			guestWiFiSetting.logger.debug("ok, save before leaving");

			// Only the password is checked here, and security "none" skips even that. An invalid
			// password reopens its dialog instead of leaving.
			if (guestWiFiSetting.security.equals("none") 
				|| GuestWiFiSetting.accessIsValidPassword(guestWiFiSetting, guestWiFiSetting.password))
			{
				if (WifiUtils.hasChanges(guestWiFiSetting))
				{
					// GuestSaveTask finishes the screen only after a save that returns true, so on
					// failure the user stays on the screen.
					new GuestSaveTask(guestWiFiSetting).execute(0);
				}
				else
				{
					// No changes, so leave at once.
					WifiUtils.finishSetting(guestWiFiSetting);
				}
			}
			else
			{
				GuestWiFiSetting.accessShowPasswordDialog(guestWiFiSetting);
			}
		}// onClick
}
