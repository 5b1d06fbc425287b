/*
 * Fills NetworkMapFragment.pendingList for the network map. onPreExecute clears the list and shows
 * a progress dialog. The background step fetches devices and schedule profiles into the fragment's
 * devices and clients fields. The UI-thread step then turns each device into a DeviceRow, marks
 * whether it is blocked and whether any schedule names its MAC, and shows the list. Cancellation
 * goes through the static NetworkMapFragment.loadTask.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

/**
 * Loads devices and schedules off the UI thread, then builds one DeviceRow per device into
 * pendingList.
 */
public class NetworkMapLoadTask extends AsyncTask<Integer, Integer, Integer> {

	final NetworkMapFragment fragment;

	NetworkMapLoadTask(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs on a background thread. Returns 1 when clients is non-null and 0 otherwise.
	 */
	protected Integer loadDevices(Integer... params) {
		int result;
		// Stored on the fragment so that onLoaded, which runs later on the UI thread, can read it.
		this.fragment.devices = this.fragment.getDeviceList();
		// With no devices, clients is not fetched, so the check below sees whatever value clients
		// already held.
		if (this.fragment.devices == null || this.fragment.devices.size() <= 0) {
			// If loadTask is this task, AsyncTask then delivers onCancelled instead of
			// onPostExecute, so onLoaded does not run.
			NetworkMapFragment.loadTask.cancel(true);
			this.fragment.progressDialog.dismiss();
		} else {
			// Times only the schedule-list fetch, for the debug log.
			long startTime = System.currentTimeMillis();
			this.fragment.clients = this.fragment.getClientList();
			long endTime = System.currentTimeMillis();
			this.fragment.logger.debug("$$$$$$$$$$$$$$$$$$$$$$$$$ parse duration="
					+ (endTime - startTime) + "ms");
		}
		if (this.fragment.clients != null) {
			result = 1;
		} else {
			NetworkMapFragment.loadTask.cancel(true);
			this.fragment.progressDialog.dismiss();
			result = 0;
		}
		return result;
	}

	/**
	 * Returns 1 builds rows only when devices is non-empty and clients is present. showDeviceList
	 * and the dialog dismissal follow in both cases. Result 0 does nothing here.
	 */
	protected void onLoaded(Integer result) {
		// Calls the base AsyncTask.onPostExecute directly; in the base class that method does
		// nothing.
		super.onPostExecute(result);
		if (result == 1) {
			// The device checks are repeated because result 1 depends only on clients.
			if (this.fragment.devices == null
					|| this.fragment.devices.size() <= 0
					|| this.fragment.clients == null) {
				NetworkMapFragment.loadTask.cancel(true);
			} else {
				for (int deviceIndex = 0; deviceIndex < this.fragment.devices.size(); deviceIndex++) {
					// scheduled is set only by one of the MAC matches below.
					DeviceRow row = new DeviceRow(this.fragment);
					row.deviceName = ((EndDeviceProfile) this.fragment.devices
							.get(deviceIndex)).getName();
					row.macAddress = ((EndDeviceProfile) this.fragment.devices
							.get(deviceIndex)).getMAC();
					// A blocking value other than these two leaves unblocked at its default,
					// false.
					if (((EndDeviceProfile) this.fragment.devices.get(deviceIndex))
							.getBlocking().equalsIgnoreCase("Blocking")) {
						// The comparison ignores case, so "blocking" counts too. getBlocking must
						// not return null.
						row.unblocked = false;
					} else if (((EndDeviceProfile) this.fragment.devices
							.get(deviceIndex)).getBlocking().equalsIgnoreCase(
							"Non-Blocking")) {
						row.unblocked = true;
					}
					// A schedule may store the MAC as is, with a trailing comma, or as a comma-separated list
					for (int j = 0; j < this.fragment.clients.size(); j++) {
						// For example AA:BB:CC:DD:EE:FF also matches a schedule stored as
						// "AA:BB:CC:DD:EE:FF,". Unlike the other two comparisons, this one is
						// case-sensitive.
						String macWithComma = ((EndDeviceProfile) this.fragment.devices
								.get(deviceIndex)).getMAC() + ",";
						// For example, the device MAC aa:bb:cc:dd:ee:ff matches a profile MAC
						// AA:BB:CC:DD:EE:FF here.
						if (((EndDeviceProfile) this.fragment.devices.get(deviceIndex))
								.getMAC().equalsIgnoreCase(
										((ParentalControlProfile) this.fragment.clients
												.get(j)).getMAC())) {
							this.fragment.logger
									.debug("Find Schedule = "
											+ ((EndDeviceProfile) this.fragment.devices
													.get(deviceIndex)).getName());
							row.scheduled = true;
							this.fragment
									.logger
									.debug("find pcp with normal mac --> "
											+ ((EndDeviceProfile) this.fragment.devices
													.get(deviceIndex)).getMAC());
							// The first plain match ends the search over clients for this device.
							break;
						}
						if (macWithComma.equals(((ParentalControlProfile) this.fragment.clients
								.get(j)).getMAC())) {
							this.fragment.logger
									.debug("Find Schedule = "
											+ ((EndDeviceProfile) this.fragment.devices
													.get(deviceIndex)).getName());
							row.scheduled = true;
							this.fragment
									.logger
									.debug("find pcp with append mac --> "
											+ ((EndDeviceProfile) this.fragment.devices
													.get(deviceIndex)).getMAC());
							break;
						}
						String clientMAC = ((ParentalControlProfile) this.fragment.clients
								.get(j)).getMAC();
						String[] macList = null;
						// Only strings containing a comma are split; a single MAC was already
						// compared above.
						if (clientMAC.contains(",")) {
							// split drops trailing empty strings, so "A,B," yields [A, B]. Parts
							// are not trimmed, so in "A, B" the part " B" does not match B.
							macList = clientMAC.split(",");
						}
						if (macList != null) {
							// A list match sets the flag without breaking, so scanning the
							// remaining clients continues.
							for (int k = 0; k < macList.length; k++) {
								if (((EndDeviceProfile) this.fragment.devices
										.get(deviceIndex)).getMAC().equalsIgnoreCase(
										macList[k])) {
									this.fragment
											.logger
											.debug("find pcp with multiple normal mac --> "
													+ ((EndDeviceProfile) this.fragment.devices
															.get(deviceIndex)).getMAC());
									row.scheduled = true;
								}
							}
						}
					}
					// Rows are appended in device order, so a row's position equals the device
					// index the click listeners look up.
					this.fragment.pendingList.add(row);
				}
			}
			this.fragment.showDeviceList();
			if (this.fragment.progressDialog != null) {
				this.fragment.progressDialog.dismiss();
			}
		}
	}

	/**
	 * Runs on the UI thread before loading. Old rows are dropped, and a dialog is shown only if
	 * none is showing.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.pendingList = new ArrayList<DeviceRow>();
		if (this.fragment.progressDialog == null
				|| !this.fragment.progressDialog.isShowing()) {
			// The dialog has an empty title and is stored on the fragment, so both loadDevices and
			// onLoaded can dismiss it.
			this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "",
					"Loading...");
		}
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		// The execute parameters are forwarded, but loadDevices never reads them.
		return loadDevices(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// AsyncTask calls onPostExecute on the UI thread, so onLoaded runs there too.
		onLoaded(result);
	}
}
