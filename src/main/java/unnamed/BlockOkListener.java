/*
 * Confirms a block action for the device at a stored position on NetworkMapFragment by showing a
 * progress dialog and starting a fetch for that device.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class BlockOkListener implements DialogInterface.OnClickListener {
	private final int position;

	final NetworkMapFragment fragment;

	BlockOkListener(NetworkMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * Mode 1 is recorded even while a progress dialog is showing. The block only starts when no
	 * dialog is visible.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.blockMode = 1;
		if (this.fragment.progressDialog == null || !this.fragment.progressDialog.isShowing()) {
			// The new dialog is stored in the fragment, so a second tap while it shows starts no
			// second fetch.
			this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "",
					"Loading...");
			this.fragment.fetchDevice(this.position);
		}
	}
}
