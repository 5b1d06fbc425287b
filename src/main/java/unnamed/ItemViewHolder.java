/*
 * Holds the label view of one device list row, together with the DeviceListFragment that created
 * it.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder {
	TextView label;
	final DeviceListFragment owner; 

	ItemViewHolder(DeviceListFragment fragment) {
		owner=fragment;
	}
}
