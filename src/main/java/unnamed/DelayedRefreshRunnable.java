package unnamed;

class DelayedRefreshRunnable implements Runnable {
	private final int position;

	final NetworkMapFragment fragment;

	DelayedRefreshRunnable(NetworkMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * The position is captured at construction and used when this runs.
	 */
	public void run() {
		this.fragment.showErrorDialog(this.position);
	}
}
