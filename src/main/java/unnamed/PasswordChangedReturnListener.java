/*
 * Handles OK on an error dialog built by GuestErrorRunnable. It clears the activity's errorHandled
 * flag, finishes that activity, logs out, and has the main activity show its device list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class PasswordChangedReturnListener implements DialogInterface.OnClickListener {

	final GuestErrorRunnable owner;

	PasswordChangedReturnListener(GuestErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.errorHandled = false;
		owner.activity.finish();
		MainActivity.getInstance().logout();
		MainActivity.getInstance().showDeviceList();
	}
}
