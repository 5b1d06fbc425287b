/*
 * Wraps TimePickerDialog so that minutes snap to a step taken from the editor. onCreate rebuilds
 * the platform's minute NumberPicker, when one is found, so its values become step indexes
 * labelled with real minutes. onClick turns the chosen value back into minutes and calls the
 * listener itself for OK. Every other button, and every case with a step of 1 or less, goes to the
 * base dialog.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

/**
 * A time picker whose minutes step by ScheduleEdit.getMinuteStep: the spinner's minute wheel
 * shows only the multiples of the step, and OK reports the minute that is shown.
 */
public class ScheduleTimePickerDialog extends TimePickerDialog {

	final ScheduleEdit scheduleEdit;

	/**
	 * Kept here because onClick calls the listener directly instead of going through the base
	 * class.
	 */
	private final TimePickerDialog.OnTimeSetListener listener;

	private TimePicker picker;

	/**
	 * True once the minute wheel holds steps instead of minutes.
	 */
	private boolean stepped = false;

	public ScheduleTimePickerDialog(Context context, ScheduleEdit scheduleEdit,
			TimePickerDialog.OnTimeSetListener listener, int hour, int minute, boolean is24HourView) {
		super(context, listener, hour, minute, is24HourView);
		this.scheduleEdit = scheduleEdit;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int step = ScheduleEdit.getMinuteStep(this.scheduleEdit);
		// Both ids are looked up by name in the android package. If no minute NumberPicker is
		// found, the wheel is left as it is and stepped stays false.
		picker = (TimePicker) findViewById(getContext().getResources().getIdentifier("timePicker", "id", "android"));
		NumberPicker minutes = (NumberPicker) picker.findViewById(getContext().getResources().getIdentifier("minute", "id", "android"));
		if (step > 1 && minutes != null) {
			int minute = picker.getCurrentMinute().intValue();
			// The array has 60 / step entries. For example, a step of 15 gives 00, 15, 30, 45 at
			// indexes 0 to 3. A step that does not divide 60 drops the remainder: a step of 7
			// gives 8 entries, up to 49.
			String[] values = new String[60 / step];
			for (int i = 0; i < values.length; i++) {
				values[i] = String.format("%02d", i * step);
			}
			// The old labels are dropped before the range changes and the new ones are set after
			// it, so labels and range always match in size.
			minutes.setDisplayedValues(null);
			minutes.setMinValue(0);
			minutes.setMaxValue(values.length - 1);
			minutes.setDisplayedValues(values);
			// The current minute is turned into its step index by rounding down. For example,
			// minute 40 with step 15 gives index 2, which shows as 30.
			picker.setCurrentMinute(Integer.valueOf(minute / step));
			stepped = true;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int step = ScheduleEdit.getMinuteStep(this.scheduleEdit);
		// With a step of 1 or less, or no listener, the base dialog handles the click unchanged.
		if (which == BUTTON_POSITIVE && step > 1 && listener != null) {
			// clearFocus commits any value still being typed into the wheel before it is read.
			picker.clearFocus();
			int minute = picker.getCurrentMinute().intValue();
			// A clock-style picker gives real minutes, which are rounded down to the step.
			minute = stepped ? minute * step : minute / step * step;
			// For example, index 3 with step 15 reports minute 45 to the listener.
			listener.onTimeSet(picker, picker.getCurrentHour().intValue(), minute);
		} else {
			super.onClick(dialog, which);
		}
	}
}
