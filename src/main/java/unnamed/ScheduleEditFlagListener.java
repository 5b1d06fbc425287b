package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleEditFlagListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public ScheduleEditFlagListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	/**
	 * Unlike the other error listeners, this one sets ScheduleEdit.initialized and keeps the main
	 * activity running. Only this screen finishes.
	 */
	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        ScheduleEdit.initialized = true;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
    }

}
