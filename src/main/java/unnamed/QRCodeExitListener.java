/*
 * Handles OK on the QR code result dialog for codes -1 to -3. It clears errorShown, logs out, and
 * then finishes the QR code activity and the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class QRCodeExitListener implements DialogInterface.OnClickListener {

    final QRCodeResultRunnable owner;

    QRCodeExitListener(QRCodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.errorShown = false;
        MainActivity.getInstance().logout();
        owner.activity.finish();
        MainActivity.getInstance().finish();
    }
}
