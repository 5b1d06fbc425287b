/*
 * Handles the password dialog's OK button. It reads the typed password from the fragment's
 * EditText and starts a login for the entry that the dialog was opened for.
 */
package unnamed;

import android.content.DialogInterface;

class PasswordOkListener implements DialogInterface.OnClickListener {
    final DeviceListFragment fragment;
    private final DeviceEntry device;
    
    PasswordOkListener(DeviceListFragment frag, DeviceEntry device) {
        this.fragment = frag;
        this.device = device;
    }
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		String password = fragment.passwordInput.getText().toString();
		fragment.logger.debug("user input password entered");

		// Started with 5, where stored-password logins use 4. The password is passed as typed,
		// without trimming.
		new LoginTask(fragment, this.device.getIndex(), this.device.getName(), password, this.device).execute(new Integer[] {
				5
			});
	}
	
}
