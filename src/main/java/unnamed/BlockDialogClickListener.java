/*
 * Opens the block dialog for the device whose index is stored in the tapped view's tag, in a mode
 * chosen by the device's blocking state.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

class BlockDialogClickListener implements View.OnClickListener {

	final NetworkMapFragment fragment;

	BlockDialogClickListener(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The tag is the device index. Blocked devices open the dialog in mode 0, non-blocking ones in
	 * mode 1, and any other value opens none.
	 */
	public void onClick(View v) {
		// The tag's text must parse as an int and index fragment.devices, or parseInt or get
		// throws.
		String deviceId = v.getTag().toString();
		if (((EndDeviceProfile) this.fragment.devices.get(Integer.parseInt(deviceId)))
				.getBlocking().equalsIgnoreCase("Blocking")) {
			this.fragment.showBlockDialog(Integer.parseInt(deviceId), 0);
		} else if (((EndDeviceProfile) this.fragment.devices
				.get(Integer.parseInt(deviceId))).getBlocking().equalsIgnoreCase(
				"Non-Blocking")) {
			this.fragment.showBlockDialog(Integer.parseInt(deviceId), 1);
		}
	}
}
