/*
 * Dialog button handler that opens the system Wi-Fi settings screen in a new task after logging
 * out and closing the MainActivity singleton, then closes its own activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.telvetor.android.zconfig.ui.MainActivity;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    WifiSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.getInstance().logout();
        MainActivity.getInstance().finish();
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
