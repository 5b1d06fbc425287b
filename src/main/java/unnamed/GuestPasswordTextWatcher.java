/*
 * Reads the password field of the guest Wi-Fi screen after every edit and enables or disables the
 * positive button of the screen's current dialog. activity.dialog must be the showing AlertDialog
 * when text changes, because its button is looked up again on each call.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

/**
 * Keeps the edit dialog's OK button enabled only while the trimmed password passes
 * accessIsValidPassword.
 */
public class GuestPasswordTextWatcher implements TextWatcher {
	/**
	 * The screen whose passwordEditText, dialog and logger are read. It is set once in the
	 * constructor.
	 */
	final GuestWiFiSetting activity;
	
	public GuestPasswordTextWatcher(GuestWiFiSetting settingActivity){
		activity = settingActivity;
	}
	

	@Override
	public void afterTextChanged(Editable s) {
		activity.logger.debug("after_gwifi_password_textchanged");
		// Reads the field rather than the Editable and trims it, so leading or trailing spaces do
		// not count.
		String newPassword = activity.passwordEditText.getText().toString()
				.trim();
		if (GuestWiFiSetting.accessIsValidPassword(activity, newPassword)) {
			activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		} else {
			activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}

	/**
	 * Only afterTextChanged reacts. This callback and onTextChanged exist only because TextWatcher
	 * requires them.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
