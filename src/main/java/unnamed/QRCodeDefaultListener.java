package unnamed;

import android.content.DialogInterface;

/**
 * Used for unlisted codes. It only clears errorShown, leaving the screen open.
 */
class QRCodeDefaultListener implements DialogInterface.OnClickListener {

    final QRCodeResultRunnable owner;

    QRCodeDefaultListener(QRCodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.errorShown = false;
    }
}
