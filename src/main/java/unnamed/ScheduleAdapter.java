/*
 * Feeds the schedule ListView from ScheduleList's static accessors, so the count and every row
 * reflect that shared list when the row is bound. Each row is inflated once and then reused
 * through a view holder kept in the view's tag. Each bind reads the profile at the position and
 * derives the on state from its status. It then fills the texts and icon and hooks the switch to
 * the enable or disable listener, with the row position in the switch's tag for those listeners to
 * read back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.android.zconfig.ui.ScheduleList;

/**
 * Adapter over ScheduleList's static schedule list: one row per schedule with its name, days,
 * times and an on/off switch showing its Enable value ("1" is on).
 */
public class ScheduleAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	final ScheduleList scheduleList;

	public ScheduleAdapter(Context context, ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return ScheduleList.getScheduleProfiles().size();
	}

	public Object getItem(int position) {
		return ScheduleList.getScheduleProfile(position);
	}

	/**
	 * The position doubles as the id, so after a reload the same id can refer to a different
	 * schedule.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;
		// A null convertView means no recycled row is available. A new row is inflated and its
		// child views are looked up once and cached in the holder.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_schedule, parent, false);
			holder = new ScheduleViewHolder(this.scheduleList);
			holder.iconView = convertView.findViewById(R.id.imageview_schedule_state);
			holder.nameView = (TextView) convertView.findViewById(R.id.textview_schedule_name);
			holder.daysView = (TextView) convertView.findViewById(R.id.textview_schedule_days);
			holder.timeView = (TextView) convertView.findViewById(R.id.textview_schedule_time);
			holder.switchView = (Switch) convertView.findViewById(R.id.switch_schedule);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}
		ParentalControlProfile profile = ScheduleList.getScheduleProfile(position);
		// Only the exact string "1" counts as on. "0", null or any other value gives the off icon
		// and an unchecked switch.
		boolean on = "1".equals(profile.getStatus());
		holder.nameView.setText(profile.getProfileName());
		holder.daysView.setText(profile.getSchedulingDays());
		// Hours and minutes are joined as the profile returns them, with no padding or formatting
		// added here.
		holder.timeView.setText(profile.getSchedulingTimeStartHour() + ":" + profile.getSchedulingTimeStartMin()
				+ " - " + profile.getSchedulingTimeStopHour() + ":" + profile.getSchedulingTimeStopMin());
		((ImageView) holder.iconView).setImageResource(on ? R.drawable.scheduling_icon : R.drawable.scheduling_icon_off);
		// The listener is dropped while the switch shows the router's state, so binding writes
		// nothing. An enabled schedule's switch turns it off, a disabled one's turns it on.
		holder.switchView.setOnCheckedChangeListener(null);
		holder.switchView.setChecked(on);
		// Both listeners cast this tag back to Integer to find the schedule, so it must be the
		// boxed row position.
		holder.switchView.setTag(position);
		holder.switchView.setOnCheckedChangeListener(on ? ScheduleList.getDisableListener(this.scheduleList)
				: ScheduleList.getEnableListener(this.scheduleList));
		return convertView;
	}
}
