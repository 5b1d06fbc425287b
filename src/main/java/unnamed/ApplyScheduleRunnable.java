package unnamed;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ApplyScheduleRunnable implements Runnable {
	private final int position;
	
	final ScheduleEdit scheduleEdit;
	
	public ApplyScheduleRunnable(ScheduleEdit scheduleEdit, int position) {
		this.scheduleEdit = scheduleEdit;
		this.position = position;
	}
	
	/**
	 * Sets the reload flag that ScheduleEditHandler checks on message 1, then shows the error for
	 * this position.
	 */
	public void run() {
        MainActivity.getInstance().setReloadNeeded(true);
        ScheduleEdit.showErrorFor(this.scheduleEdit, this.position);
    }
}
