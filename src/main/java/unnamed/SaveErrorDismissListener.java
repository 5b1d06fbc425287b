/*
 * Dialog button handler that only clears the settings screen's errorDialogShown flag through the
 * held WifiErrorRunnable, so the screen stays open.
 */
package unnamed;

import android.content.DialogInterface;

class SaveErrorDismissListener implements DialogInterface.OnClickListener {
    final WifiErrorRunnable saveTask;

    SaveErrorDismissListener(WifiErrorRunnable saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.saveTask.settings.errorDialogShown = false;
    }
}
