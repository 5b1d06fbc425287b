/*
 * Reacts to a schedule row's switch being turned off. ScheduleAdapter attaches it only to rows
 * whose schedule is enabled, so it pairs with ScheduleEnableListener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleDisableListener implements CompoundButton.OnCheckedChangeListener {

	final ScheduleList scheduleList;

	public ScheduleDisableListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * The switch of an enabled schedule: marks the schedule in its tag as disabled ("0") and has
	 * SaveScheduleStatusTask write it to the router; the list then reloads from the router.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The row position becomes the selected index, which SaveScheduleStatusTask reads in
		// onPreExecute to pick the schedule it sends. isChecked is not read, since the choice of
		// listener already fixes the new state.
		ScheduleList.setSelectedIndex((Integer) buttonView.getTag());
		ScheduleList.getScheduleProfile(ScheduleList.getSelectedIndex()).setStatus("0");
		ScheduleList.showLoadingAndSaveStatusFor(this.scheduleList);
	}
}
