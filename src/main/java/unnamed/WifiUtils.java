/*
 * Static helpers for the Wi-Fi setup screens: a warning dialog whose two buttons both log out and
 * close the main activity, checks and toggles of the Wi-Fi radio through WifiManager, a connection
 * check through ConnectivityManager, and small helpers for guest Wi-Fi change detection, escaping
 * QR text and closing an activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class WifiUtils {
    public static void showWifiWarning(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the back key or a tap outside cannot dismiss it, and the user must
        // pick one of the two buttons.
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(R.string.dialog_msg_save_wifi_and_disconnect);
        builder.setPositiveButton(R.string.dialog_button_setting, new WifiSettingsClickListener(activity));
        builder.setNegativeButton(R.string.dialog_button_ok, new ExitClickListener(activity));
        builder.show();
    }

    public static boolean isWifiEnabled(Context context) {
        // Without the Wi-Fi service, Wi-Fi is reported as disabled.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    public static boolean enableWifi(Context context) {
        System.out.println("WiFiTool.setWifiEnalbe");
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        // Returns true at once when Wi-Fi is already on, so no toggle is requested; otherwise the
        // result is setWifiEnabled's own answer.
        if (wifiManager.isWifiEnabled()) {
            return true;
        }
        return wifiManager.setWifiEnabled(true);
    }

    public static boolean isWifiConnected(Context context) {
        // Null network info counts as not connected.
        NetworkInfo wifiNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo == null) {
            return false;
        }
        return wifiNetworkInfo.isConnected();
    }

    public static boolean hasChanges(GuestWiFiSetting setting) {
        return GuestWiFiSetting.accessHasChanges(setting);
    }

    public static void showNoChanges(Activity activity) {
        // A toast, so the message stays on screen after finishSetting closes the activity.
        Toast.makeText(activity, R.string.toast_gwifi_no_change, Toast.LENGTH_SHORT).show();
    }

    /** Escapes \ ; , : and " with a backslash, as the WIFI:T:..;S:..;P:..;; QR join text needs. */
    public static String escapeQrText(String text) {
        // In the replacement, the escaped backslashes produce one literal backslash and $1 the
        // matched character, so "ab;c" becomes "ab\;c".
        return text.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    public static void finishSetting(Activity activity) {
        activity.finish();
    }
}
