/*
 * Sends one schedule's status to the router across three steps on two threads: onPreExecute picks
 * the selected schedule on the UI thread, doInBackground sends it through the list's client off
 * that thread, and onPostExecute posts to the list's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.telvetor.android.zconfig.ui.ScheduleList;

import java.util.ArrayList;

/**
 * Writes the selected schedule, whose Enable a switch has just changed, to the router while the
 * list's "Loading..." dialog shows; the list then reloads from the router.
 */
public class SaveScheduleStatusTask extends AsyncTask<String, Void, Void> {

	final ScheduleList scheduleList;

	private ArrayList profiles = new ArrayList();

	public SaveScheduleStatusTask(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The profile is captured here, before the background step. A later change to the static
		// selected index therefore cannot change which schedule is sent.
		profiles.add(ScheduleList.getScheduleProfile(ScheduleList.getSelectedIndex()));
	}

	@Override
	protected Void doInBackground(String... params) {
		// The String params are never read. The only input is the profile captured in
		// onPreExecute.
		RemoteDeviceClient client = ScheduleList.getClient(this.scheduleList);
		client.setObjects(profiles);
		client.flushRequests();
		return null;
	}

	/**
	 * Message 1 reloads the list, which reuses the open dialog and dismisses it.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Message done = new Message();
		done.what = 1;
		ScheduleList.getHandler(this.scheduleList).sendMessage(done);
	}
}
