/*
 * Handles the OK button of the editor's password-changed dialog by resetting the editor's error
 * flag, raising a static flag and logging out before the editor closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class SchedulePasswordChangedListener implements DialogInterface.OnClickListener {
	
	final ScheduleEdit scheduleEdit;
	
	public SchedulePasswordChangedListener(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	/**
	 * Unlike the other error listeners, this one sets ScheduleEdit.passwordChanged and keeps the main
	 * activity running. Only this screen finishes.
	 */
	public void onClick(DialogInterface dialog, int which) {
        this.scheduleEdit.errorShown = false;
        // The flag is static, so it outlives this editor instance and stays visible after finish.
        ScheduleEdit.passwordChanged = true;
        MainActivity.getInstance().logout();
        this.scheduleEdit.finish();
    }

}
