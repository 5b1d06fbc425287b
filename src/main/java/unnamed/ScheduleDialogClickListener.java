/*
 * Handles a tap on a device entry of the network map. The view's tag picks a device from the
 * fragment's device list, and that device's blocking value decides whether the schedule dialog
 * opens.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

class ScheduleDialogClickListener implements View.OnClickListener {

	final NetworkMapFragment fragment;

	ScheduleDialogClickListener(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The tag holds the device index as a decimal string; a non-numeric tag throws
	 * NumberFormatException.
	 */
	public void onClick(View v) {
		String deviceId = v.getTag().toString();
		// The comparison ignores case, so "blocking" or "BLOCKING" also match.
		if (((EndDeviceProfile) this.fragment.devices.get(Integer.parseInt(deviceId)))
				.getBlocking().equalsIgnoreCase("Blocking")) {
			// A blocked device's view stops taking clicks, so this listener gets no further clicks
			// from it. Any other blocking value changes nothing.
			v.setClickable(false);
		} else if (((EndDeviceProfile) this.fragment.devices
				.get(Integer.parseInt(deviceId))).getBlocking().equalsIgnoreCase(
				"Non-Blocking")) {
			v.setClickable(true);
			// Only a "Non-Blocking" device reaches the dialog, which is given the parsed index.
			this.fragment.showScheduleDialog(Integer.parseInt(deviceId));
		}
	}
}
