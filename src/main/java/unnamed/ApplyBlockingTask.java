/*
 * Applies a block change to one device off the UI thread, then makes the fragment reload. The
 * background step reads the fragment's blockMode, changes the entry at the given position through
 * the shared static deviceManager and flushes the requests. Back on the UI thread, it clears the
 * fragment's client and device lists. It then posts message 1 to the fragment's handler 500 ms
 * later.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

class ApplyBlockingTask extends AsyncTask<Integer, Integer, Integer> {

	final NetworkMapFragment fragment;

	ApplyBlockingTask(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * blockMode 0 unblocks and 1 blocks. Any other value changes nothing yet still returns
	 * 1.
	 */
	protected Integer applyBlocking(Integer... params) {
		// Only the first parameter is read, as the entry position. Executing with no arguments
		// throws an out-of-bounds exception, and a null argument throws when unboxed.
		int position = params[0];
		if (this.fragment.blockMode == 0) {
			NetworkMapFragment.deviceManager.setEntryDisabled(position);
			NetworkMapFragment.deviceManager.flushRequests();
		} else if (this.fragment.blockMode == 1) {
			NetworkMapFragment.deviceManager.setEntryEnabled(position);
			NetworkMapFragment.deviceManager.flushRequests();
		}
		return 1;
	}

	/**
	 * Because applyBlocking returns 1 on every path, the lists are always cleared and the refresh
	 * is always queued.
	 */
	protected void onApplied(Integer result) {
		super.onPostExecute(result);
		if (result == 1) {
			this.fragment.clients.clear();
			this.fragment.devices.clear();
			Message forceRefresh = new Message();
			forceRefresh.what = 1;
			this.fragment.handler.sendMessageDelayed(forceRefresh, 500);
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return applyBlocking(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onApplied(result);
	}
}
