/*
 * Error dialog button for agent errors, with the same behavior as its parent class.
 */
package unnamed;

import com.telvetor.android.zconfig.ui.ScheduleList;

/**
 * Any other error code ends the session as a connect error does (Error123DialogListener).
 */
public class AgentErrorDialogListener extends Error123DialogListener {

	public AgentErrorDialogListener(ScheduleList scheduleList) {
		super(scheduleList);
	}
}
