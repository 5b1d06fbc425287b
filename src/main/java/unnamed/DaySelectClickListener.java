/*
 * Toggles one weekday on the ScheduleEdit screen. The clicked view's tag gives the day index. The
 * matching dayBackgrounds entry's tag, "0" or "1", records whether that day is selected.
 * ScheduleEdit's day count tracks how many days are selected.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class DaySelectClickListener implements View.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public DaySelectClickListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	public void onClick(View view) {
		int index;
        if (view.getTag() != null) {
        	// The tag must parse as a decimal index that is valid for dayBackgrounds and
        	// dayLabels; otherwise parseInt or the array access throws. A view with no tag is
        	// ignored.
        	index = Integer.parseInt(view.getTag().toString());
        	// A day tag other than "0" or "1" matches neither branch, so the click changes
        	// nothing.
        	if (scheduleEdit.dayBackgrounds[index].getTag().toString().equals("0")) {
        		ScheduleEdit.setDayCount(this.scheduleEdit, ScheduleEdit.getDayCount(this.scheduleEdit) + 1);
        		this.scheduleEdit.dayBackgrounds[index].setTag("1");
        		this.scheduleEdit.dayBackgrounds[index].setBackgroundColor(Color.CYAN);
        		this.scheduleEdit.dayLabels[index].setTextColor(Color.WHITE);
        	} else if (this.scheduleEdit.dayBackgrounds[index].getTag().toString().equals("1")) {
        		// At least one day must stay selected
        		if (ScheduleEdit.getDayCount(this.scheduleEdit) == 1) {
        			// Example: if only day 2 is selected, clicking it lands here and returns, so
        			// the count stays at 1 and day 2 stays cyan.
        			ScheduleEdit.setDayCount(this.scheduleEdit, 1);
        			return;
        		}
        		ScheduleEdit.setDayCount(this.scheduleEdit, ScheduleEdit.getDayCount(this.scheduleEdit) - 1);
        		this.scheduleEdit.dayBackgrounds[index].setTag("0");
        		this.scheduleEdit.dayBackgrounds[index].setBackgroundColor(Color.rgb(167, 167, 167));
        		this.scheduleEdit.dayLabels[index].setTextColor(Color.rgb(167, 167, 167));
        	}
        }
    }
}
