/*
 * Handles ScheduleEdit's messages by code. Code 1 dismisses the progress dialog and finishes the
 * screen, either directly or, when MainActivity reports that a reload is needed, through message
 * 2. Code 3 turns Wi-Fi on and shows a warning. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleEdit;

public class ScheduleEditHandler extends Handler {

	final ScheduleEdit scheduleEdit;

	public ScheduleEditHandler(ScheduleEdit scheduleEdit) {
		this.scheduleEdit = scheduleEdit;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (ScheduleEdit.getProgressDialog(this.scheduleEdit) != null) {
				ScheduleEdit.getProgressDialog(this.scheduleEdit).dismiss();
			}
			if (!MainActivity.getInstance().isReloadNeeded()) {
				this.scheduleEdit.finish();
				return;
			}
			// When a reload is needed, the finish is sent as a second message through
			// ScheduleEdit's handler. It is queued, so it runs only after this message returns.
			Message finishMsg = new Message();
			finishMsg.what = 2;
			ScheduleEdit.getHandler(this.scheduleEdit).sendMessage(finishMsg);
			return;
		case 2:
			this.scheduleEdit.finish();
			return;
		case 3:
			WifiUtils.enableWifi(this.scheduleEdit);
			WifiUtils.showWifiWarning(this.scheduleEdit);
			return;
		default:
			return;
		}
	}
}
