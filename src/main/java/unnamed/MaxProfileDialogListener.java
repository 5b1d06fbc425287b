/*
 * Button handler for a dialog tied to a ScheduleList screen. It only dismisses the dialog, and the
 * stored scheduleList is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class MaxProfileDialogListener implements DialogInterface.OnClickListener {

	final ScheduleList scheduleList;

	public MaxProfileDialogListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * OK closes the maximum-profile dialog and leaves the list as it is; no editor opens.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
