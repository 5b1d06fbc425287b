/*
 * Dialog button handler that clears the fragment's errorHandled flag and then finishes the
 * MainActivity instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final NetworkMapFragment fragment;

	ExitDialogListener(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.fragment.errorHandled = false;
		MainActivity.getInstance().finish();
	}
}
