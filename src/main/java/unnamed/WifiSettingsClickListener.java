package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.telvetor.android.zconfig.ui.MainActivity;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    WifiSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        intent.addFlags(268435456);
        // Logs out and closes MainActivity before opening system Wi-Fi settings, then finishes the
        // calling activity.
        MainActivity.getInstance().logout();
        MainActivity.getInstance().finish();
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
