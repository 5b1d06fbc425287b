/*
 * Supplies NetworkMapFragment's device rows to a list view. Each row shows a device name, a
 * schedule icon and a block/unblock icon, and clicks are forwarded to the fragment's
 * scheduleDialogListener and blockDialogListener. The adapter keeps no rows of its own and reads
 * fragment.pendingList on every call, so replacing that list changes what it reports. Positions
 * are written into view tags as decimal strings so the shared listeners can tell which row was
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

/**
 * Adapter over fragment.pendingList. Every getView rebinds the row from its DeviceRow, recycled
 * views included.
 */
class NetworkMapAdapter extends BaseAdapter {
	/**
	 * Created from fragment.activity. The context argument to the constructor is never used.
	 */
	private LayoutInflater inflater;

	final NetworkMapFragment fragment;

	public NetworkMapAdapter(NetworkMapFragment fragment, Context context) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(fragment.activity);
	}

	public int getCount() {
		// A null list counts as empty, so nothing is shown before loading fills it.
		if (this.fragment.pendingList != null) {
			return this.fragment.pendingList.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		// Expects pendingList to be set; positions come from below getCount.
		return this.fragment.pendingList.get(position);
	}

	/**
	 * The position doubles as the id, since rows carry no id of their own.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder deviceHolder;
		// Only fresh rows inflate and look up their child views. Recycled rows reuse the holder
		// kept in their tag.
		if (convertView == null) {
			// With a null root, layout parameters on the XML root element are not applied.
			convertView = this.inflater.inflate(R.layout.list_networkmap, null);
			// The holder caches the three child views so that later calls for a recycled row skip
			// findViewById.
			deviceHolder = new DeviceViewHolder(this.fragment);
			deviceHolder.nameView = (TextView) convertView.findViewById(R.id.textview_client_name);
			deviceHolder.scheduleIcon = (ImageView) convertView
					.findViewById(R.id.imageview_schedule_icon);
			deviceHolder.clientIcon = (ImageView) convertView.findViewById(R.id.imageview_client_icon);
			convertView.setTag(deviceHolder);
		} else {
			deviceHolder = (DeviceViewHolder) convertView.getTag();
		}
		deviceHolder.nameView
				.setText(((DeviceRow) this.fragment.pendingList.get(position)).deviceName);
		// Its MAC is compared below to spot this phone's own entry.
		WifiInfo wifiInfo = ((WifiManager) this.fragment.getActivity().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo();
		// Only scheduled, unblocked rows make the schedule icon clickable. In the other three
		// cases only the name is wired, and a recycled row's icon drops the listener it held. Tags
		// hold the position as a decimal string, which the listeners parse back.
		deviceHolder.scheduleIcon.setOnClickListener(null);
		// The four branches cover every combination of scheduled and unblocked. For example, a
		// scheduled but blocked device gets the off icon, and only its name is clickable.
		if (((DeviceRow) this.fragment.pendingList.get(position)).scheduled
				&& ((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			deviceHolder.scheduleIcon.setImageResource(R.drawable.scheduling_icon);
			deviceHolder.scheduleIcon.setVisibility(View.VISIBLE);
			// Row 3, for example, gets the tag "3", which tells scheduleDialogListener which
			// pendingList entry was tapped.
			deviceHolder.scheduleIcon.setTag(Integer.toString(position));
			deviceHolder.scheduleIcon.setOnClickListener(this.fragment.scheduleDialogListener);
			deviceHolder.nameView.setTag(Integer.toString(position));
			deviceHolder.nameView.setOnClickListener(this.fragment.scheduleDialogListener);
		} else if (((DeviceRow) this.fragment.pendingList.get(position)).scheduled
				&& !((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			deviceHolder.scheduleIcon.setImageResource(R.drawable.scheduling_icon_off);
			deviceHolder.scheduleIcon.setVisibility(View.VISIBLE);
			deviceHolder.nameView.setTag(Integer.toString(position));
			deviceHolder.nameView.setOnClickListener(this.fragment.scheduleDialogListener);
		} else if (!((DeviceRow) this.fragment.pendingList.get(position)).scheduled
				&& ((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			// INVISIBLE, so the icon keeps its space in the row.
			deviceHolder.scheduleIcon.setVisibility(View.INVISIBLE);
			deviceHolder.nameView.setTag(Integer.toString(position));
			deviceHolder.nameView.setOnClickListener(this.fragment.scheduleDialogListener);
		} else if (!((DeviceRow) this.fragment.pendingList.get(position)).scheduled
				&& !((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			deviceHolder.scheduleIcon.setVisibility(View.INVISIBLE);
			deviceHolder.nameView.setTag(Integer.toString(position));
			deviceHolder.nameView.setOnClickListener(this.fragment.scheduleDialogListener);
		}
		// A second pass that depends only on unblocked: it sets the name's colour and enabled
		// state and the client icon's image and listener.
		if (((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			deviceHolder.nameView.setEnabled(true);
			deviceHolder.nameView.setTextColor(Color.WHITE);
			deviceHolder.clientIcon.setImageResource(R.drawable.unblock_icon_large);
			// Tagged even for this phone's own row, which gets no listener.
			deviceHolder.clientIcon.setTag(Integer.toString(position));
			// The device running this app cannot block itself
			if (((DeviceRow) this.fragment.pendingList.get(position)).macAddress
					.equalsIgnoreCase(wifiInfo.getMacAddress())) {
				// This phone's own entry gets no block listener; a recycled row's one is dropped.
				deviceHolder.clientIcon.setOnClickListener(null);
				this.fragment.logger.debug("Find Device It Self MAC = "
						+ ((DeviceRow) this.fragment.pendingList.get(position)).deviceName);
			} else {
				// getParent() returns a ViewParent; the cast expects the parent to be a View.
				NetworkMapFragment.postExpandTouchArea((View) deviceHolder.clientIcon.getParent(),
						deviceHolder.clientIcon, 50);
				deviceHolder.clientIcon.setOnClickListener(this.fragment.blockDialogListener);
			}
		} else if (!((DeviceRow) this.fragment.pendingList.get(position)).unblocked) {
			deviceHolder.nameView.setEnabled(false);
			// Grey marks the blocked device.
			deviceHolder.nameView.setTextColor(Color.GRAY);
			deviceHolder.clientIcon.setImageResource(R.drawable.block_icon_large);
			deviceHolder.clientIcon.setTag(Integer.toString(position));
			NetworkMapFragment.postExpandTouchArea((View) deviceHolder.clientIcon.getParent(),
					deviceHolder.clientIcon, 50);
			deviceHolder.clientIcon.setOnClickListener(this.fragment.blockDialogListener);
		}
		return convertView;
	}
}
