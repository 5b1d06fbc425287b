/*
 * Handles a tap on the list that populateDeviceList builds when exactly one device was found. A
 * name that is not supported gets a warning. A supported name becomes the main activity's filter
 * and logs in with its stored password, or opens the password dialog when none is stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

class DeviceClickListener implements AdapterView.OnItemClickListener {
    final DeviceListFragment fragment;
    
    DeviceClickListener(DeviceListFragment frag) {
        this.fragment = frag;
    }
	
	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The list stays disabled while a login is under way, so a second tap can't start another
		// one. In this class it is enabled again only on the warning path.
		fragment.deviceListView.setEnabled(false);
		fragment.logger.debug("device_list_view_click, position=" + paramInt + ", name=" + fragment.deviceNames[paramInt]);
		// A name is supported if it contains any of the substrings P, AMG, VMG or NBG. The check
		// is case-sensitive.
		if ((!fragment.deviceNames[paramInt].contains("P"))
				&& (!fragment.deviceNames[paramInt].contains("AMG"))
				&& (!fragment.deviceNames[paramInt].contains("VMG"))
				&& (!fragment.deviceNames[paramInt].contains("NBG"))) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
			dialogBuilder.setTitle(R.string.dialog_title_warning);
			dialogBuilder.setMessage(R.string.dialog_msg_not_support);
			dialogBuilder.setPositiveButton(R.string.button_ok, null);
			dialogBuilder.setCancelable(false);
			dialogBuilder.show();
			fragment.deviceListView.setEnabled(true);
		} else {
			MainActivity.getInstance().setFilter(fragment.deviceNames[paramInt]);
			String password = fragment.loadPassword(fragment.deviceItems[paramInt].getName());
			// loadPassword returns "" when the store fails, so a store error also leads to the
			// password dialog. Stored-password logins start LoginTask with 4, whereas the dialog's
			// OK button uses 5.
			if ((password != null) && !(password.equals(""))) {
				new LoginTask(fragment, paramInt, fragment.deviceItems[paramInt].getName(), password, fragment.deviceItems[paramInt]).execute(new Integer[] {
						4
					});
			} else {
				fragment.showPasswordDialog(fragment.deviceItems[paramInt]);
			}
		}
	}
}
