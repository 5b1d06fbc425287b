/*
 * Enables the password dialog's OK button only while the EditText holds a non-blank password.
 * showPasswordDialog disables that button when it opens the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final DeviceListFragment fragment;
    
    PasswordTextWatcher(DeviceListFragment frag) {
        this.fragment = frag;
    }
	
	@Override
	public void afterTextChanged(Editable s) {
		fragment.logger.debug("after_password_textchanged");
		// Trimming here and again in isNotBlank means spaces alone keep OK disabled.
		String password = fragment.passwordInput.getText().toString().trim();
		if (fragment.isNotBlank(password)) {
			fragment.passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE)
					.setEnabled(true);
		} else {
			fragment.passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE)
					.setEnabled(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
