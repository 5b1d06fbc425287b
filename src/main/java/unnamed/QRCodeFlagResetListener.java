package unnamed;

import android.content.DialogInterface;

/**
 * Used for -4 and -5. It only clears errorShown; the QR code screen stays open.
 */
class QRCodeFlagResetListener implements DialogInterface.OnClickListener {

    final QRCodeResultRunnable owner;

    QRCodeFlagResetListener(QRCodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.errorShown = false;
    }
}
