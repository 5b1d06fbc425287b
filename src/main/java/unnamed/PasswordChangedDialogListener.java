/*
 * Button handler for a dialog raised from the ScheduleList screen. It resets that screen's
 * errorShown flag and leaves through the MainActivity singleton.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleList;

public class PasswordChangedDialogListener implements DialogInterface.OnClickListener {

	final ScheduleList scheduleList;

	public PasswordChangedDialogListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * Clears the error flag, closes this screen and logs out, then shows the device list so the
	 * user can log in again with the new password.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.scheduleList.errorShown = false;
		this.scheduleList.finish();
		// MainActivity.getInstance() must return a live instance here, or these calls fail with a
		// NullPointerException.
		MainActivity.getInstance().logout();
		MainActivity.getInstance().showDeviceList();
	}
}
