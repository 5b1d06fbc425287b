/*
 * Dialog button handler for the WifiErrorRunnable's settings screen. It clears errorDialogShown,
 * finishes that screen, logs out and returns MainActivity to its device list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class SaveChangedExitListener implements DialogInterface.OnClickListener {
    final WifiErrorRunnable saveTask;

    SaveChangedExitListener(WifiErrorRunnable saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.saveTask.settings.errorDialogShown = false;
        this.saveTask.settings.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().showDeviceList();
    }
}
