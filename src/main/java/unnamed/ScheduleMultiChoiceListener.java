/*
 * Drives the schedule list's contextual action bar and keeps scheduleList.checkedProfiles in step
 * with the checked rows until the mode ends.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.ScheduleList;

/**
 * A long press starts multi-choice mode: the checked rows' schedules are kept in the list's
 * checkedProfiles, and Delete removes them from the router (DeleteSchedulesTask).
 */
public class ScheduleMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	final ScheduleList scheduleList;

	public ScheduleMultiChoiceListener(ScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.schedule_list_delete, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed, so the delete item
		// inflated at creation stays as it is.
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		if (checked) {
			// Profiles are looked up by position in the static list as it stands when each row is
			// checked.
			this.scheduleList.checkedProfiles.add(ScheduleList.getScheduleProfile(position));
		} else {
			this.scheduleList.checkedProfiles.remove(ScheduleList.getScheduleProfile(position));
		}
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.menu_delete) {
			// mode.finish triggers onDestroyActionMode, which clears checkedProfiles. The delete
			// is therefore started first, while the set still holds the checked schedules.
			ScheduleList.startDeleteTaskFor(this.scheduleList);
			mode.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// This runs on every exit, whether delete or cancel, so the next selection starts from an
		// empty set.
		this.scheduleList.checkedProfiles.clear();
	}
}
