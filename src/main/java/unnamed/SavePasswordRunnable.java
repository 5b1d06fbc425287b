package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.DevicePassword;

/**
 * Posted to the UI thread. It shows a non-cancelable progress dialog while the password is saved
 * to the device.
 */
class SavePasswordRunnable implements Runnable {

    final PasswordSubmitListener listener;

    SavePasswordRunnable(PasswordSubmitListener submitListener) {
        listener = submitListener;
    }

    @Override
    public void run() {
        listener.screen.progressDialog = new ProgressDialog(listener.screen);
        listener.screen.progressDialog.setMessage(listener.screen
                .getString(R.string.dialog_msg_loading));
        listener.screen.progressDialog.show();
        listener.screen.progressDialog.setCancelable(false);
        // The device save runs off the UI thread while the dialog shows; its result comes back to
        // the UI thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return DevicePassword.savePassword(listener.screen, listener.screen.newPassword);
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // On success, the new password becomes the current one before showConfirmDialog
                // runs. On failure, the old password stays and only an error is logged.
                if (saved) {
                    listener.screen.savedPassword = listener.screen.newPassword;
                    listener.screen.progressDialog.dismiss();
                    DevicePassword.showConfirmDialog(listener.screen);
                } else {
                    listener.screen.progressDialog.dismiss();
                    DevicePassword.getLogger(listener.screen)
                            .error("savePasswordToDevice failed");
                }
            }
        }.execute();

    }
}
