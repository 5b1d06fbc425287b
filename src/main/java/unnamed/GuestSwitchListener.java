/*
 * Reacts to the guest Wi-Fi on/off switch. It stores the new state on the screen, updates the
 * enabled state of its fields and shows the save button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestSwitchListener implements  CompoundButton.OnCheckedChangeListener
{
	final GuestWiFiSetting guestWiFiSetting;
public GuestSwitchListener(GuestWiFiSetting guestWiFiSetting)
		{
			this.guestWiFiSetting = guestWiFiSetting;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{

			guestWiFiSetting.logger.debug("switch boolean ="+isChecked);
			// Store the switch state first; the fields are disabled while it is off, and the
			// change is then reported.
			guestWiFiSetting.enabled = isChecked;

			// The argument is the inverse of enabled: switching on passes false, and switching off
			// passes true.
			GuestWiFiSetting.accessUpdateFieldsEnabled(guestWiFiSetting, !guestWiFiSetting.enabled);
			
			GuestWiFiSetting.accessShowSaveButton(guestWiFiSetting);
		}
}
