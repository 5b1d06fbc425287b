/*
 * Groups the client icon, name and schedule icon views of one device row, together with its
 * NetworkMapFragment.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceViewHolder {
	ImageView clientIcon;
	TextView nameView;
	ImageView scheduleIcon;

	final NetworkMapFragment fragment;

	DeviceViewHolder(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}
}
