package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * listener for the OK button of the dialog that is displayed
 * when the password has changed
 */
class PasswordChangedListener implements DialogInterface.OnClickListener {
	final NetworkMapFragment fragment;

	PasswordChangedListener(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// re-enable the 'error' handler of the fragment, reset this lock
		fragment.errorHandled = false;
		// Once errorHandled is cleared, the user is logged out and returned to the device list
		// instead of the app closing.
		MainActivity.getInstance().logout();
		MainActivity.getInstance().showDeviceList();
	}
}
