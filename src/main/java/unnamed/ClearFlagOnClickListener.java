/*
 * Handles OK on the result dialog that ShowResultDialogRunnable builds for codes -4 and -5, by
 * resetting the owning password screen's errorShown flag.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Only clears errorShown; the password screen stays open.
 */
class ClearFlagOnClickListener implements DialogInterface.OnClickListener {
    final ShowResultDialogRunnable owner;

    ClearFlagOnClickListener(ShowResultDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.screen.errorShown = false;
    }
}
