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
	public void afterTextChanged(Editable paramEditable) {
		fragment.logger.debug("after_password_textchanged");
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
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
