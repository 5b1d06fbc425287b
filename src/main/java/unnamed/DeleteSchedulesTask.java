/*
 * Runs a schedule delete in three steps: copies the picked profiles on the UI thread, deletes them
 * through ScheduleList's client on a worker thread, then posts message 1 to the list's handler
 * back on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.telvetor.android.zconfig.ui.ScheduleList;

import java.util.ArrayList;

/**
 * Deletes the schedules picked in multi-choice mode (the list's checkedProfiles) from the router,
 * then has the list reload from the router.
 */
public class DeleteSchedulesTask extends AsyncTask<Void, Void, Void> {

	final ScheduleList scheduleList;

	private ArrayList profiles;

	public DeleteSchedulesTask(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * Copies the picked schedules on the UI thread, as the action mode clears them when it ends.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A raw ArrayList copy of the picked profiles.
		profiles = new ArrayList(this.scheduleList.checkedProfiles);
	}

	@Override
	protected Void doInBackground(Void... params) {
		RemoteDeviceClient client = ScheduleList.getClient(this.scheduleList);
		// The flush follows the delete, the same pattern saveWifi uses after its setters.
		client.deleteObjects(profiles);
		client.flushRequests();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// onPostExecute runs on the UI thread; what = 1 is the code the handler receives.
		Message done = new Message();
		done.what = 1;
		ScheduleList.getHandler(this.scheduleList).sendMessage(done);
	}
}
