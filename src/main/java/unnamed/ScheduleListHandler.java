/*
 * Handler() binds to the Looper of the thread that creates it. The list uses it to receive
 * messages such as the one SaveScheduleStatusTask sends after a write.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleListHandler extends Handler {

	final ScheduleList scheduleList;

	public ScheduleListHandler(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * Message 1, sent when a change has been written to the router, reloads the list from the
	 * router. Other codes are ignored.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ScheduleList.startLoadTaskFor(this.scheduleList);
			return;
		default:
			return;
		}
	}
}
