package unnamed;

import android.content.DialogInterface;

/**
 * Used for unlisted codes. It only clears errorShown, leaving the screen open.
 */
class ResetFlagOnClickListener implements DialogInterface.OnClickListener {

    final ShowResultDialogRunnable owner;

    ResetFlagOnClickListener(ShowResultDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.screen.errorShown = false;
    }
}
