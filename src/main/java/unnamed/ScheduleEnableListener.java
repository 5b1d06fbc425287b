/*
 * Reacts to a schedule row's switch being turned on. ScheduleAdapter attaches it only to rows
 * whose schedule is disabled, mirroring ScheduleDisableListener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleEnableListener implements CompoundButton.OnCheckedChangeListener {

	final ScheduleList scheduleList;

	public ScheduleEnableListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * The switch of a disabled schedule: marks the schedule in its tag as enabled ("1") and has
	 * SaveScheduleStatusTask write it to the router; the list then reloads from the router.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The row position becomes the selected index, which SaveScheduleStatusTask reads in
		// onPreExecute to choose the schedule it sends. isChecked is not read.
		ScheduleList.setSelectedIndex((Integer) buttonView.getTag());
		ScheduleList.getScheduleProfile(ScheduleList.getSelectedIndex()).setStatus("1");
		ScheduleList.showLoadingAndSaveStatusFor(this.scheduleList);
	}
}
