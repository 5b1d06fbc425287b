/*
 * Holds the schedule editor and an error code so that run needs no arguments. The reload flag it
 * raises lives on the single MainActivity instance, not on the editor.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleEditErrorRunnable implements Runnable {
	private final int errorCode;
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleEditErrorRunnable(ScheduleEdit scheduleEdit, int errorCode) {
		this.scheduleEdit = scheduleEdit;
		this.errorCode = errorCode;
	}
	
	/**
	 * Sets the reload flag that ScheduleEditHandler checks on message 1, then shows the error for
	 * this code.
	 */
	public void run() {
        MainActivity.getInstance().setReloadNeeded(true);
        ScheduleEdit.showErrorFor(this.scheduleEdit, this.errorCode);
    }
}
