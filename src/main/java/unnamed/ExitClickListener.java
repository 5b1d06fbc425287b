/*
 * Dialog button handler that closes the given activity, then logs out and closes the MainActivity
 * singleton, whichever button index is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class ExitClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        MainActivity.getInstance().logout();
        MainActivity.getInstance().finish();
    }
}
