/*
 * Opens the schedule list for the device chosen at a fixed list position in a dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

class DeviceSelectListener implements DialogInterface.OnClickListener {
	private final int clientViewId;

	final NetworkMapFragment fragment;

	DeviceSelectListener(NetworkMapFragment fragment, int position) {
		this.fragment = fragment;
		this.clientViewId = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// selectedClient is stored one-based, so position 0 becomes 1.
		this.fragment.selectedClient = this.clientViewId + 1;
		// The device is published in the shared static deviceProfile before the list opens. The
		// cast throws if that entry is not an EndDeviceProfile.
		NetworkMapFragment.deviceProfile = (EndDeviceProfile) this.fragment.devices.get(this.clientViewId);
		this.fragment.openScheduleList();
	}
}
