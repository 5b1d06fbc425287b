package unnamed;

import android.content.DialogInterface;

/**
 * Used for unlisted codes. It only clears errorDialogShown; the screen stays open.
 */
class DefaultDismissListener implements DialogInterface.OnClickListener {

	final GuestErrorRunnable owner;

	DefaultDismissListener(GuestErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.activity.errorHandled = false;
	}
}
