/*
 * One listener is created per settings row. It holds that row's layout, so the click reads the
 * layout's tag rather than the clicked view's.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Sends the function id of the tapped row, taken from its Integer tag, to the fragment.
 */
class SettingsFunctionClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    private final LinearLayout itemLayout;

    SettingsFunctionClickListener(SettingsFragment settingsFragment, LinearLayout itemLayout) {
        this.settingsFragment = settingsFragment;
        this.itemLayout = itemLayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer, otherwise the cast throws ClassCastException.
        SettingsFragment.selectFunction(this.settingsFragment, (Integer) this.itemLayout.getTag());
    }
}
