/*
 * Builds the device settings screen. onCreateView inflates the layout, sets the action bar and
 * fills a vertical container with one row per supported sub-function whose parent id is 200. Every
 * row except 204 gets a click listener that reaches onFunctionSelected through selectFunction,
 * which opens the Wi-Fi settings, QR code or device password activity. Row 204 instead carries a
 * switch whose state is read from DeviceSettingsStore here and written back by
 * NotificationSwitchListener. That listener uses the package-visible fields notificationText,
 * notificationStore and logger.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.DevicePassword;
import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.WiFiQRCode;
import com.telvetor.android.zconfig.ui.WiFiSettings;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {
    ListView functionList;
    TextView notificationText;
    Switch firmwareSwitch;
    DeviceSettingsStore notificationStore;
    LinearLayout container;
    Logger logger = Logger.create("com.telvetor.android.zconfig.ui.Settings");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings, parent, false);

        Activity activity = this.getActivity();
        activity.getActionBar().setTitle(R.string.function_settings);
        activity.getActionBar().setIcon(R.drawable.settings_icon);
        container = (LinearLayout) rootView.findViewById(R.id.linearlayout_settings);
        functionList = (ListView) rootView.findViewById(R.id.listview_settings);
        // Created before populateFunctions, which reads the firmware notification flag from it
        // while building row 204.
        notificationStore = new DeviceSettingsStore(getActivity());

        populateFunctions();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void populateFunctions() {
        // Keeps only the items of MainActivity's sub-function list whose parent id is 200, in
        // their original order, and the rows appear in that order.
        ArrayList<FunctionItem> fnItems = MainActivity.getInstance().getSubFunctions();
        ArrayList<FunctionItem> filteredItems = new ArrayList<FunctionItem>();
        for (FunctionItem item : fnItems) {
            if (item.getParentId() == 200)
                filteredItems.add(item);
        }

        for (FunctionItem item : filteredItems) {
            // Items that MainActivity's current filter rejects get neither a row nor a separator.
            if (item.isSupported(MainActivity.getInstance().getFilter())) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                LinearLayout itemLayout;
                // Id 204 uses its own layout that holds the firmware switch. Every other id,
                // including unknown ones, uses the shared function-row layout.
                if (item.getId() == 204) {
                    itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_firmware_update_function, null);

                    firmwareSwitch = (Switch) itemLayout.findViewById(R.id.switch_firmware_update);
                    notificationText = (TextView) itemLayout.findViewById(R.id.textview_notification);

                    // The switch state is set before the listener is attached, so this initial
                    // setChecked does not run NotificationSwitchListener or save the value again.
                    if (isNotificationEnabled(DeviceListFragment.getCurrentDeviceName())) {
                        firmwareSwitch.setChecked(true);
                        notificationText.setText(R.string.textview_enable_notification);
                    } else {
                        firmwareSwitch.setChecked(false);
                        notificationText.setText(R.string.textview_disable_notification);
                    }

                    firmwareSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

                } else {
                    itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_guest_wifi_function, null);
                }

                // These lookups run for both layouts, so each layout must contain both ids.
                ImageView imageView = (ImageView) itemLayout.findViewById(R.id.imageview_guest_wifi_function);
                TextView nameView = (TextView) itemLayout.findViewById(R.id.textview_guestwifi_function_name);
                itemLayout.setTag(item.getId());

                switch (item.getId()) {
                    case 201:
                        imageView.setImageResource(R.drawable.wifi_settings_icon);
                        nameView.setText(R.string.function_settings_wifi_setting);
                        break;

                    case 202:
                        imageView.setImageResource(R.drawable.generate_qr_code_icon);
                        nameView.setText(R.string.function_settings_qrcode);
                        break;

                    case 203:
                        imageView.setImageResource(R.drawable.change_device_password_icon);
                        nameView.setText(R.string.function_settings_change_device_password);
                        break;

                    case 204:
                        imageView.setImageResource(R.drawable.fw_icon_on);
                        nameView.setText(R.string.function_settings_firmware_update);
                        break;

                    // An unknown id is only logged. Its row is still added, with whatever image
                    // and text the layout defines.
                    default:
                        logger.error("unsupport fn_id =" + item.getId());
                        break;
                }
                // Row 204 is changed only through its switch, so it gets no row click listener,
                // and onFunctionSelected ignores 204 as well.
                if (item.getId() != 204)
                    itemLayout.setOnClickListener(new SettingsFunctionClickListener(this, itemLayout));

                container.addView(itemLayout);
                // A separator follows every added row, including the last one.
                View lineSeparator = layoutInflater.inflate(R.layout.bar_listview, null);
                container.addView(lineSeparator);
            }
        }
    }

    /**
     * Maps a clicked row's function id to the activity to open. 204 does nothing, and any other
     * unknown id is only logged.
     */
    private void onFunctionSelected(int fnId) {
        switch (fnId) {
            case 201:
                openWifiSettings();
                break;

            case 202:
                openQrCode();
                break;

            case 203:
                openDevicePassword();
                break;

            case 204:
                break;

            default:
                logger.error("select function error, function id =" + fnId);
        }
    }

    // Lets the item click listener reach the private handler.
    static void selectFunction(SettingsFragment fragment, int fnId) {
        fragment.onFunctionSelected(fnId);
    }

    /**
     * At its one call site the value passed as password is the current device name, used as the
     * store key. Any Exception or Error from the store is logged and returns false, so the switch
     * starts unchecked and the text shows the disabled message.
     */
    private boolean isNotificationEnabled(String password) {
        try {
            return notificationStore.getFirmwareNotification(password);
        } catch (Exception e) {
            logger.warn("db error");
            e.printStackTrace();
            return false;
        } catch (Error e) {
            logger.error("db error");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each of the three open methods logs the same message and starts its target activity by
     * explicit class from the hosting activity.
     */
    private void openWifiSettings() {
        logger.info("show settings");
        Intent intent = new Intent();
        intent.setClass(getActivity(), WiFiSettings.class);
        startActivity(intent);
    }

    private void openQrCode() {
        logger.info("show settings");
        Intent intent = new Intent();
        intent.setClass(getActivity(), WiFiQRCode.class);
        startActivity(intent);
    }

    private void openDevicePassword() {
        logger.info("show settings");
        Intent intent = new Intent();
        intent.setClass(getActivity(), DevicePassword.class);
        startActivity(intent);
    }
}
