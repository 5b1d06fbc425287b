/*
 * A Runnable that turns Wi-Fi on through WifiUtils and then shows a Wi-Fi warning, both using the
 * fragment's current activity.
 */
package unnamed;

class NetworkMapWifiWarningRunnable implements Runnable {

	final NetworkMapFragment fragment;

	NetworkMapWifiWarningRunnable(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * getActivity() is null if the fragment has detached by the time this runs.
	 */
	public void run() {
		WifiUtils.enableWifi(this.fragment.getActivity());
		WifiUtils.showWifiWarning(this.fragment.getActivity());
	}
}
