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
        if (hour < 10) {
            hourStr = new StringBuilder(String.valueOf("0")).append(hourStr).toString();
        }
        if (minute < 10) {
            minStr = new StringBuilder(String.valueOf("0")).append(minStr).toString();
        }
        if (ScheduleEdit.getHourValue(this.scheduleEdit) == 0) {
        	ScheduleEdit.getStartTimeView(this.scheduleEdit).setText(new StringBuilder(String.valueOf(hourStr)).append(":").append(minStr).toString());
        } else {
        	ScheduleEdit.getEndTimeView(this.scheduleEdit).setText(new StringBuilder(String.valueOf(hourStr)).append(":").append(minStr).toString());
        }
    }
}
