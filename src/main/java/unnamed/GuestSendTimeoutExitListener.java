/*
 * A dialog button handler owned by a GuestErrorRunnable. It reaches the screen through
 * owner.activity and ends both that screen and the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * Used for -4. It clears the flag, closes the settings screen, logs out and closes the main
 * activity.
 */
class GuestSendTimeoutExitListener implements DialogInterface.OnClickListener {

	final GuestErrorRunnable owner;

	GuestSendTimeoutExitListener(GuestErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The screen is finished and the session logged out before the main activity itself is
		// finished.
		owner.activity.errorHandled = false;
		owner.activity.finish();
		MainActivity.getInstance().logout();
		MainActivity.getInstance().finish();
	}
}
