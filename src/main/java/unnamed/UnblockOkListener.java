/*
 * OK handler of the unblock confirmation on the network map, bound to the device position it was
 * created for.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class UnblockOkListener implements DialogInterface.OnClickListener {
	private final int position;

	final NetworkMapFragment fragment;

	UnblockOkListener(NetworkMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * Mode 0 is recorded even while a progress dialog is showing. The unblock only starts when no
	 * dialog is visible.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.blockMode = 0;
		if (this.fragment.progressDialog == null || !this.fragment.progressDialog.isShowing()) {
			this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "",
					"Loading...");
			// The progress dialog is shown and stored before refreshDevice is called, so the
			// fragment holds it while the refresh runs. blockMode was set even earlier.
			this.fragment.refreshDevice(this.position);
		}
	}
}
