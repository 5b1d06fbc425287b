/*
 * Handles OK on the result dialog that ShowResultDialogRunnable builds for codes -1 to -3. It
 * clears errorShown, logs out, and then finishes the password screen and the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class ExitAppOnClickListener implements DialogInterface.OnClickListener {

    final ShowResultDialogRunnable owner;

    ExitAppOnClickListener(ShowResultDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.screen.errorShown = false;
        MainActivity.getInstance().logout();
        owner.screen.finish();
        MainActivity.getInstance().finish();
    }
}
