/*
 * Dialog button handler that clears errorShown, calls MainActivity's logout and then finishes both
 * activities. ScheduleEdit is finished before MainActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleDiscardListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleDiscardListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
        MainActivity.getInstance().finish();
    }
}
