/*
 * Keeps per-device values in one private SharedPreferences file, with keys made by appending a
 * fixed suffix to a device id or name. Each getter and saver catches any Exception or Error,
 * prints the stack trace and falls back to an empty string or false, so callers get a fallback
 * instead of a throw. Savers write synchronously through commit().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceSettingsStore {
    private Logger logger = Logger.create("com.telvetor.android.litedb.DeviceDatabase");
    private SharedPreferences preferences;
    
    public DeviceSettingsStore(Context context) {
        // Both kinds of value share this file; a password and a firmware flag for the same id sit
        // side by side and differ only in their key suffix.
        this.preferences = context.getSharedPreferences("usermanager.db", Context.MODE_PRIVATE);
    }

    public String getPassword(String deviceId) {
        String password;
        try {
            logger.debug("get password, deviceid=" + deviceId);
            // The key is the id followed by the suffix, so id "A1" reads key "A1password"; a
            // missing key yields the empty-string default.
            password = preferences.getString(deviceId + "password", "");
            logger.debug("get password, password found=" + (password != null && !password.isEmpty()));
        } catch (Exception e) {
            e.printStackTrace();
            password = "";
        } catch (Error e2) {
            e2.printStackTrace();
            password = "";
        }
        return password;
    }

    public boolean savePassword(String deviceId, String password) {
        boolean result = false;
        try {
            logger.debug("save password, deviceid=" + deviceId);
            // The result is what commit() returns: true once the value is stored.
            result = preferences.edit().putString(deviceId + "password", password).commit();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        return result;
    }

    public boolean saveFirmwareNotification(String deviceName, boolean enabled) {
        boolean result = false;
        try {
            logger.debug("save firmware notification, devicename=" + deviceName + " ,value=" + enabled);
            result = preferences.edit().putBoolean(deviceName + "firmware", enabled).commit();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        return result;
    }

    public boolean getFirmwareNotification(String deviceName) {
        boolean result;
        try {
            logger.debug("get firmware notification, deviceid=" + deviceName);
            // A name that was never saved reads as false, the same value returned when the read
            // fails.
            result = preferences.getBoolean(deviceName + "firmware", false);
            logger.debug("get firmware notification, result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } catch (Error e2) {
            e2.printStackTrace();
            result = false;
        }
        return result;
    }
}
