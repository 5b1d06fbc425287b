/*
 * Handles OK on an error dialog built by GuestErrorRunnable. It clears errorHandled, finishes that
 * activity, logs out, and then finishes the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class TimeoutExitListener implements DialogInterface.OnClickListener {

	final GuestErrorRunnable owner;

	TimeoutExitListener(GuestErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.errorHandled = false;
		owner.activity.finish();
		MainActivity.getInstance().logout();
		MainActivity.getInstance().finish();
	}
}
