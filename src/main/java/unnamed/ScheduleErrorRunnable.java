/*
 * Holds the schedule list and an error id so the list's error dialog can be raised later from a
 * Runnable. No work is done until run is called.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleErrorRunnable implements Runnable {
	private final int errorId;

	final ScheduleList scheduleList;

	public ScheduleErrorRunnable(ScheduleList scheduleList, int errorId) {
		this.scheduleList = scheduleList;
		this.errorId = errorId;
	}

	/**
	 * Shows the schedule list's error dialog for this code on the UI thread.
	 */
	public void run() {
		ScheduleList.showErrorDialogFor(this.scheduleList, this.errorId);
	}
}
