/*
 * Error dialog button for code -5, with the same behavior as its parent class.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

/**
 * A receive timeout (-5) ends the session as a connect error does (Error123DialogListener).
 */
public class Error5DialogListener extends Error123DialogListener {

	public Error5DialogListener(ScheduleList scheduleList) {
		super(scheduleList);
	}
}
