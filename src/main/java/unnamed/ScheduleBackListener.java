/*
 * Dialog button handler on ScheduleEdit that clears errorShown and logs out through MainActivity.
 * It then finishes the ScheduleEdit screen and then MainActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleBackListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleBackListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
        MainActivity.getInstance().finish();
    }

}
