package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleList;

public class Error4DialogListener implements DialogInterface.OnClickListener {

	final ScheduleList scheduleList;

	public Error4DialogListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * A send timeout (-4) ends the session: clears the error flag, closes this screen, logs out and
	 * finishes the main activity, so the app closes.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.scheduleList.errorShown = false;
		this.scheduleList.finish();
		MainActivity.getInstance().logout();
		MainActivity.getInstance().finish();
	}
}
