/*
 * OK handler for the dialog that WifiQrErrorRunnable shows for code -4. Its steps match those of
 * WifiQrReceiveTimeoutExitListener, reaching the QR screen through the runnable's activity field
 * and the main screen through MainActivity.getInstance.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class WifiQrSendTimeoutExitListener implements DialogInterface.OnClickListener {
    final WifiQrErrorRunnable errorTask;

    WifiQrSendTimeoutExitListener(WifiQrErrorRunnable errorTask) {
        this.errorTask = errorTask;
    }

    /**
     * Clears the dialog flag, closes the QR code screen, logs out and finishes the main activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.errorTask.activity.errorShown = false;
        this.errorTask.activity.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().finish();
    }
}
