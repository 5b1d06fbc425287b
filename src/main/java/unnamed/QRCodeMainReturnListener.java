/*
 * Handles OK on the QR code result dialog for code -120. It clears errorShown, finishes the QR
 * code activity, logs out, and has the main activity show its device list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class QRCodeMainReturnListener implements DialogInterface.OnClickListener {
    final QRCodeResultRunnable owner;

    QRCodeMainReturnListener(QRCodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.errorShown = false;
        owner.activity.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().showDeviceList();
    }
}
