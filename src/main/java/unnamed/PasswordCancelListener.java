/*
 * Handles the password dialog's cancel button: it logs the press and enables the device list
 * again, which a click listener disabled, so another device can be chosen.
 */
package unnamed;

import android.content.DialogInterface;

class PasswordCancelListener implements DialogInterface.OnClickListener {
    final DeviceListFragment fragment;
    
    PasswordCancelListener(DeviceListFragment frag) {
        this.fragment = frag;
    }
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		fragment.logger.debug("press password cancel");
		fragment.deviceListView.setEnabled(true);
	}
	
}
