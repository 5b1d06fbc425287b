/*
 * Runs after each edit in the SSID dialog and reads ssidEditText directly rather than the Editable
 * passed in. activity.dialog must be that dialog's AlertDialog so its positive button can be
 * found.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Keeps the SSID dialog's OK button enabled only while the trimmed text passes accessIsNonBlank,
 * the same check GuestSsidOkListener applies.
 */
public class GuestSsidTextWatcher implements TextWatcher {
	
	final GuestWiFiSetting activity;
	
	public GuestSsidTextWatcher(GuestWiFiSetting settingActivity){
		activity= settingActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.logger.debug("aftertextchanged");
		// Trimming first means leading or trailing spaces play no part in the check.
		String newSsid = activity.ssidEditText.getText().toString().trim();
		if (GuestWiFiSetting.accessIsNonBlank(activity,newSsid)) {
			activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		} else {
			activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}

	}

	/**
	 * Unused callback that TextWatcher requires.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
