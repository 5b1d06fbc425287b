/*
 * Wraps a call to fragment.showErrorDialog in a Runnable, with the error code fixed when the
 * object is created, so other code can run it later.
 */
package unnamed;

class NetworkMapErrorRunnable implements Runnable {
	private final int errorCode;

	final NetworkMapFragment fragment;

	NetworkMapErrorRunnable(NetworkMapFragment fragment, int errorCode) {
		this.fragment = fragment;
		this.errorCode = errorCode;
	}

	/**
	 * The error code is captured at construction and used when this runs.
	 */
	public void run() {
		this.fragment.showErrorDialog(this.errorCode);
	}
}
