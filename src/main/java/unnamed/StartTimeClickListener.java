package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class StartTimeClickListener implements View.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public StartTimeClickListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onClick(View view) {
		// timeField 0 makes TimeSetListener fill the start field. Both time fields open the time dialog.
		ScheduleEdit.setTimeField(this.scheduleEdit, 0);
		this.scheduleEdit.showDialog(ScheduleEdit.TIME_DIALOG_ID);
	}
}
