/*
 * Connects a tap on a row of the schedule list to the schedule editor.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

	final ScheduleList scheduleList;

	public ScheduleItemClickListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * A tap on a row opens ScheduleEdit to edit that schedule.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selected index is stored before the editor opens, so code that reads it sees the
		// tapped row. The position is also passed directly, together with MODE_EDIT.
		ScheduleList.setSelectedIndex(position);
		ScheduleList.openScheduleEditorFor(this.scheduleList, ScheduleList.MODE_EDIT, position);
	}
}
