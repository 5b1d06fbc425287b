/*
 * Handles OK on the result dialog for code -120. It clears errorShown, finishes the password
 * screen, logs out, and has the main activity show its device list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class ReturnToMainOnClickListener implements DialogInterface.OnClickListener {

    final ShowResultDialogRunnable owner;

    ReturnToMainOnClickListener(ShowResultDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.screen.errorShown = false;
        owner.screen.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().showDeviceList();
    }
}
