/*
 * Dialog button handler that clears the activity's errorShown flag through the held
 * WifiQrErrorRunnable and leaves the activity open.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
    final WifiQrErrorRunnable errorTask;

    ErrorDismissListener(WifiQrErrorRunnable errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.errorTask.activity.errorShown = false;
    }
}
