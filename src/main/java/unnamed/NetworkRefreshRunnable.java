package unnamed;

class NetworkRefreshRunnable implements Runnable {

	final NetworkMapFragment fragment;

	NetworkRefreshRunnable(NetworkMapFragment fragment) {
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
