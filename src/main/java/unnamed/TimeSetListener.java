/*
 * Writes the time chosen in ScheduleEdit's picker into the start or end field as zero-padded
 * HH:MM. It also stores the raw hour and minute on ScheduleEdit.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final ScheduleEdit scheduleEdit;
	
	public TimeSetListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onTimeSet(TimePicker picker, int hour, int minute) {
		ScheduleEdit.setPickerHour(this.scheduleEdit, hour);
		ScheduleEdit.setPickerMinute(this.scheduleEdit, minute);
        String hourStr = Integer.toString(hour);
        String minStr = Integer.toString(minute);
        // Each part gets a leading zero below 10. Example: hour 7 and minute 5 give "07:05", while
        // hour 14 and minute 30 stay "14:30".
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (minute < 10) {
            minStr = "0" + minStr;
        }
        // A timeField of 0 writes to the start field, and any other value writes to the end field.
        if (ScheduleEdit.getTimeField(this.scheduleEdit) == 0) {
        	ScheduleEdit.getStartTimeView(this.scheduleEdit).setText(hourStr + ":" + minStr);
        } else {
        	ScheduleEdit.getEndTimeView(this.scheduleEdit).setText(hourStr + ":" + minStr);
        }
    }
}
