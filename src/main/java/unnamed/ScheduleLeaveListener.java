/*
 * Dialog button handler for the schedule editor. Whichever button is pressed, it only calls
 * ScheduleEdit.finishActivityFor.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleLeaveListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleLeaveListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        ScheduleEdit.finishActivityFor(this.scheduleEdit);
    }

}
