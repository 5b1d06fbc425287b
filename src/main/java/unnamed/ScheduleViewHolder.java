/*
 * Plain holder for the views of one schedule row (name, icon, days, time and switch) plus the
 * ScheduleList the row belongs to.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleViewHolder
{
    TextView nameView;
    View iconView;
    TextView daysView;
    TextView timeView;
    Switch switchView;
	final ScheduleList scheduleList;
	
	ScheduleViewHolder(ScheduleList scheduleList)
	{
		super();
		this.scheduleList = scheduleList;
	}
}
