/*
 * Handles the save button of the guest Wi-Fi screen. It checks the screen's ssid, security and
 * password fields and then either reopens the dialog for the first bad field or starts
 * GuestSaveTask, which saves in the background and closes the screen on success.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestSaveClickListener implements View.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestSaveClickListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(View v)
		{
			// Checks run in the order SSID, security, password, so the first invalid field opens
			// its dialog and nothing is saved.
			if (! GuestWiFiSetting.accessIsNonBlank(guestWiFiSetting, guestWiFiSetting.ssid))
			{
				GuestWiFiSetting.accessShowSsidDialog(guestWiFiSetting);
			}
			else if (guestWiFiSetting.security.equals(""))
			{
				// An empty security string means no type has been picked yet.
				GuestWiFiSetting.accessShowSecurityDialog(guestWiFiSetting);
			}
			else if (guestWiFiSetting.security.equals("none") || GuestWiFiSetting.accessIsValidPassword(guestWiFiSetting, guestWiFiSetting.password))
			{
				// With no changes, the screen closes without starting the save task.
				if (WifiUtils.hasChanges(guestWiFiSetting))
				{
					// The argument 0 is passed to execute, but GuestSaveTask.doInBackground never
					// reads its params.
					new GuestSaveTask(guestWiFiSetting).execute(0);
				}
				else
				{
					WifiUtils.showNoChanges(guestWiFiSetting);

					WifiUtils.finishSetting(guestWiFiSetting);
				}
			}
			else
			{
				// Reached only when security is neither empty nor "none" and the stored password
				// fails accessIsValidPassword.
				GuestWiFiSetting.accessShowPasswordDialog(guestWiFiSetting);
			}
		}// onClick
}
