/*
 * Saves one parental-control schedule from the ScheduleEdit screen. onPreExecute copies the
 * screen's values into a new ParentalControlProfile and shows a saving dialog. doInBackground
 * checks the time range and sends the profile through the screen's RemoteDeviceClient, and
 * onPostExecute reports the outcome to the screen. The profile field is the only state shared
 * between these steps, and AsyncTask's ordering ensures it is built before the background step
 * reads it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.android.zconfig.ui.ScheduleEdit;
import com.telvetor.android.zconfig.ui.ScheduleList;

import java.util.ArrayList;

public class SaveProfileTask extends AsyncTask<Void, Void, Boolean> {

	final ScheduleEdit scheduleEdit;

	/**
	 * Written on the UI thread in onPreExecute and read afterwards on the worker thread.
	 */
	private ParentalControlProfile profile;

	public SaveProfileTask(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	/**
	 * Reads the screen on the UI thread: an edited schedule keeps its ID, client and state, a new
	 * one gets the client from the network map and starts enabled.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		profile = new ParentalControlProfile();
		if (ScheduleEdit.getMode(this.scheduleEdit) == ScheduleList.MODE_EDIT) {
			profile.setID(this.scheduleEdit.profile.getID());
			profile.setMAC(this.scheduleEdit.profile.getMAC());
			profile.setStatus(this.scheduleEdit.profile.getStatus());
		} else {
			profile.setMAC(this.scheduleEdit.endDevice.getMAC());
			profile.setStatus("1");
		}
		profile.setProfileName(ScheduleEdit.getDescriptionString(this.scheduleEdit));
		profile.setSchedulingDays(ScheduleEdit.getSelectedDaysString(this.scheduleEdit));
		profile.setSchedulingTimeStartHour(ScheduleEdit.getStartHourString(this.scheduleEdit));
		profile.setSchedulingTimeStartMin(ScheduleEdit.getStartMinuteString(this.scheduleEdit));
		profile.setSchedulingTimeStopHour(ScheduleEdit.getEndHourString(this.scheduleEdit));
		profile.setSchedulingTimeStopMin(ScheduleEdit.getEndMinuteString(this.scheduleEdit));
		// The dialog is handed to the screen so that the screen, or the failure branch below, can
		// close it.
		ScheduleEdit.setProgressDialog(this.scheduleEdit, ProgressDialog.show(this.scheduleEdit, "",
				this.scheduleEdit.getString(R.string.dialog_msg_saving)));
	}

	/**
	 * An end time not after the start is refused before anything is sent. Otherwise a new schedule
	 * is added (the router gives it its ID) or the edited one is set, and the requests are flushed.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		// Times are compared as minutes since midnight. For example, 08:30 to 17:00 gives 510 and
		// 1020 and is accepted, while 22:00 to 06:00 gives 1320 and 360 and is refused.
		// Non-numeric fields make parseInt throw NumberFormatException.
		int start = Integer.parseInt(profile.getSchedulingTimeStartHour()) * 60
				+ Integer.parseInt(profile.getSchedulingTimeStartMin());
		int end = Integer.parseInt(profile.getSchedulingTimeStopHour()) * 60
				+ Integer.parseInt(profile.getSchedulingTimeStopMin());
		if (end <= start) {
			return Boolean.FALSE;
		}
		// The client calls take a list, so the single profile is wrapped in one.
		ArrayList profiles = new ArrayList();
		profiles.add(profile);
		RemoteDeviceClient client = ScheduleEdit.getClient(this.scheduleEdit);
		if (ScheduleEdit.getMode(this.scheduleEdit) == ScheduleList.MODE_EDIT) {
			client.setObjects(profiles);
		} else {
			client.addObjects(profiles);
		}
		// Called in both modes after the list has been handed to the client.
		client.flushRequests();
		return Boolean.TRUE;
	}

	/**
	 * Message 1 closes the progress dialog and the screen. Refused times keep the screen open
	 * with the incorrect-time dialog.
	 */
	@Override
	protected void onPostExecute(Boolean saved) {
		super.onPostExecute(saved);
		if (saved) {
			// A new Message with what = 1 is sent to the screen's handler instead of closing
			// anything here.
			Message done = new Message();
			done.what = 1;
			ScheduleEdit.getHandler(this.scheduleEdit).sendMessage(done);
		} else {
			// Nothing else closes the dialog on this path, so it is dismissed before the error
			// dialog appears.
			if (ScheduleEdit.getProgressDialog(this.scheduleEdit) != null) {
				ScheduleEdit.getProgressDialog(this.scheduleEdit).dismiss();
			}
			this.scheduleEdit.showIncorrectTimeDialog();
		}
	}
}
