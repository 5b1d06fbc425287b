/*
 * Dialog button handler that clears the error task's errorShown flag, finishes that activity, and
 * logs out of MainActivity. It then sends MainActivity back to its device list instead of closing
 * it.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class PasswordChangedExitListener implements DialogInterface.OnClickListener {
    final WifiQrErrorRunnable errorTask;

    PasswordChangedExitListener(WifiQrErrorRunnable errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.errorTask.activity.errorShown = false;
        this.errorTask.activity.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().showDeviceList();
    }
}
