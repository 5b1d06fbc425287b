/*
 * Reacts to the firmware-update switch in SettingsFragment. It sets the fragment's notification
 * text to match the new state and saves that state through the fragment's store under the current
 * device name.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvetor.android.networkmanager.R;

class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    NotificationSwitchListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            this.settingsFragment.logger.debug("click notification enable");
            this.settingsFragment.notificationText.setText(R.string.textview_enable_notification);
        } else {
            this.settingsFragment.logger.debug("click notification enable");
            this.settingsFragment.notificationText.setText(R.string.textview_disable_notification);
        }
        // Runs on every change in either branch. The key is
        // DeviceListFragment.getCurrentDeviceName(), the same key SettingsFragment uses when it
        // reads the initial switch state.
        this.settingsFragment.notificationStore.saveFirmwareNotification(DeviceListFragment.getCurrentDeviceName(), isChecked);
    }
}
