/*
 * Feeds DeviceEntry items into the device ListView. Each row shows the entry's name in a TextView
 * that is cached in an ItemViewHolder so recycled rows can reuse it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

class DeviceListAdapter extends BaseAdapter {
	private DeviceEntry[] devices;
	private LayoutInflater inflater;
	final DeviceListFragment fragment;
	
	public DeviceListAdapter(DeviceListFragment frag, Context ctx, DeviceEntry[] items) {
		super();
		this.fragment = frag;
		// With no context, the inflater and the array stay null, so getCount reports 0 and the
		// list shows no rows.
		if (ctx == null) {
			fragment.logger.error("ctx == null");
		} else {
			this.inflater = LayoutInflater.from(ctx);
			this.devices = items;
		}
	}

	@Override
	public int getCount() {
		return (this.devices != null) ? this.devices.length : 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return this.devices[paramInt];
	}

	@Override
	public long getItemId(int paramInt) {
		return this.devices[paramInt].getIndex();
	}

	@Override
	public View getView(int paramInt, View convertView,
			ViewGroup paramViewGroup) {
		ItemViewHolder holder;
		// A fresh row is inflated and its holder is stored as the view tag. Recycled rows read the
		// holder back from that tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_devicelist, null);
			holder = new ItemViewHolder(this.fragment);
			holder.label = ((TextView) convertView.findViewById(R.id.textview_device_name));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.label.setText(this.devices[paramInt].getName());
		// The label is tagged with the row position.
		holder.label.setTag(paramInt);
		return convertView;

	}
	
}
