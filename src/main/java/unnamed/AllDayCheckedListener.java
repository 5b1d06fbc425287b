/*
 * Reacts to the all-day checkbox on a ScheduleEdit screen, working only through ScheduleEdit's
 * static helpers and accessors. Checking it hands all the work to ScheduleEdit, which resets and
 * then disables the time fields. Unchecking re-enables the start and end time rows directly.
 */
package unnamed;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * The screen whose time views this listener changes. It is set once by the constructor.
	 */
	final ScheduleEdit scheduleEdit;
	
	public AllDayCheckedListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
        	// The reset runs before the fields are disabled. What either step shows is decided
        	// inside ScheduleEdit.
        	ScheduleEdit.resetTimesFor(this.scheduleEdit);
        	ScheduleEdit.disableTimeFieldsFor(this.scheduleEdit);
        } else {
        	// When unchecked, the fields become clickable and white, and the range reverts to
        	// the full day, 00:00 to 23:59, dropping earlier times.
        	ScheduleEdit.getStartTimeLayout(this.scheduleEdit).setClickable(true);
        	ScheduleEdit.getEndTimeLayout(this.scheduleEdit).setClickable(true);
        	ScheduleEdit.getStartTimeLabel(this.scheduleEdit).setTextColor(Color.WHITE);
        	ScheduleEdit.getEndTimeLabel(this.scheduleEdit).setTextColor(Color.WHITE);
        	ScheduleEdit.getStartTimeView(this.scheduleEdit).setTextColor(Color.WHITE);
        	ScheduleEdit.getEndTimeView(this.scheduleEdit).setTextColor(Color.WHITE);
        	ScheduleEdit.getStartTimeView(this.scheduleEdit).setText("00:00");
        	ScheduleEdit.getEndTimeView(this.scheduleEdit).setText("23:59");
        }
    }
}
