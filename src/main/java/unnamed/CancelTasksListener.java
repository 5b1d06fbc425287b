/*
 * Cancels pending work when a dialog button is pressed: the fragment's static load task,
 * ScheduleEdit's progress dialog and its save task. Each one is null-checked first, so any of them
 * may be absent.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class CancelTasksListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public CancelTasksListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        if (NetworkMapFragment.loadTask != null) {
            // Passing true lets cancel interrupt the load if it is already running.
            NetworkMapFragment.loadTask.cancel(true);
        }
        if (ScheduleEdit.getProgressDialog(this.scheduleEdit) != null) {
        	ScheduleEdit.getProgressDialog(this.scheduleEdit).dismiss();
        }
        if (ScheduleEdit.getSaveTask(this.scheduleEdit) != null) {
        	ScheduleEdit.getSaveTask(this.scheduleEdit).cancel(true);
        }
    }

}
