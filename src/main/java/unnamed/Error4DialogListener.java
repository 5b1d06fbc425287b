/*
 * Error dialog button for code -4, with the same behavior as its parent class.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

/**
 * A send timeout (-4) ends the session as a connect error does (Error123DialogListener).
 */
public class Error4DialogListener extends Error123DialogListener {

	public Error4DialogListener(ScheduleList scheduleList) {
		super(scheduleList);
	}
}
