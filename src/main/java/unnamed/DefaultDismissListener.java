package unnamed;

import android.content.DialogInterface;

/**
 * Used for unlisted codes. It only clears errorHandled; the screen stays open.
 */
class DefaultDismissListener implements DialogInterface.OnClickListener {

	final GuestErrorRunnable owner;

	DefaultDismissListener(GuestErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.errorHandled = false;
	}
}
