/*
 * Dialog button handler that exits after an error dialog. It resets the owning screen's
 * error-dialog flag, closes that screen, then logs out and closes the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class WifiSendTimeoutExitListener implements DialogInterface.OnClickListener{
    final WifiErrorRunnable saveTask;

    WifiSendTimeoutExitListener(WifiErrorRunnable saveTask) {
        this.saveTask = saveTask;
    }

    /**
     * Clears the dialog flag, closes Wi-Fi settings, logs out and finishes the main activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.saveTask.settings.errorDialogShown = false;
        this.saveTask.settings.finish();
        // logout runs before finish on the same MainActivity instance.
        MainActivity.getInstance().logout();
        MainActivity.getInstance().finish();
    }
}
