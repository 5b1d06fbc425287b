/*
 * Dialog button handler that resets ScheduleEdit's errorShown flag and performs a MainActivity
 * logout. It then closes both activities, ScheduleEdit first.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleCancelListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleCancelListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
        MainActivity.getInstance().finish();
    }

}
