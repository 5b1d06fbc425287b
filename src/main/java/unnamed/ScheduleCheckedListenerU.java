package unnamed;

import android.widget.CompoundButton;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleCheckedListenerU implements CompoundButton.OnCheckedChangeListener {

	final ScheduleList scheduleList;

	public ScheduleCheckedListenerU(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * The switch of a disabled schedule: marks the schedule in its tag as enabled ("1") and has
	 * FetchScheduleTask write it to the router; the list then reloads from the router.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ScheduleList.setSelectedIndex((Integer) buttonView.getTag());
		ScheduleList.getScheduleProfile(ScheduleList.getSelectedIndex()).setStatus("1");
		ScheduleList.showLoadingAndFetchFor(this.scheduleList);
	}
}
