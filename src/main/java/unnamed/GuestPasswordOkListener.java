/*
 * OK button of the guest Wi-Fi password dialog: it validates the trimmed entry and, if valid,
 * stores it, shows it and reveals the save button.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestPasswordOkListener implements DialogInterface.OnClickListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestPasswordOkListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			guestWiFiSetting.logger.debug("press password ok");
			// Leading and trailing spaces are trimmed before validation, so they never reach the
			// stored password from this dialog.
			String newPassword = guestWiFiSetting.passwordEditText.getText().toString().trim();
			// An invalid entry is dropped silently and the old password stays.
			if(GuestWiFiSetting.accessIsValidPassword(guestWiFiSetting, newPassword))
			{
				// The field and the shown text are updated before the save button, so its check
				// sees the new password.
				guestWiFiSetting.password = newPassword;
				guestWiFiSetting.passwordValue.setText(guestWiFiSetting.password);
				
				GuestWiFiSetting.accessShowSaveButton(guestWiFiSetting);

			}
		}
}
