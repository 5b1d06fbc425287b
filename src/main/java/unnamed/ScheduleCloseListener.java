/*
 * When its dialog button is pressed, clears errorShown on ScheduleEdit and logs out via the
 * MainActivity singleton. It then finishes ScheduleEdit, followed by MainActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleCloseListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleCloseListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
        MainActivity.getInstance().finish();
    }

}
