package unnamed;

import android.view.View;

import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class EndTimeClickListener implements View.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public EndTimeClickListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}
	
	@Override
	public void onClick(View view) {
		// timeField 1 sends the picked time to the end field. Any nonzero value would.
		ScheduleEdit.setTimeField(this.scheduleEdit, 1);
		this.scheduleEdit.showDialog(ScheduleEdit.TIME_DIALOG_ID);
	}

}
