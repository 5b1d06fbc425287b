/*
 * Feeds the drawer list with one row per FunctionItem: getView inflates or reuses a row, sets the
 * item's name and an icon chosen by its id, and keeps the id in the row's MenuViewHolder tag,
 * which MenuItemClickListener reads back on a tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

import java.util.ArrayList;

/**
 * Adapter that supplies the function items of the drawer menu.
 */

public class MenuAdapter extends BaseAdapter{
	/**
	 * Raw list; each element is cast to FunctionItem, so any other element type fails with
	 * ClassCastException when its row or id is asked for.
	 */
	private ArrayList items  ;
	private LayoutInflater inflater ;
	
	final MainActivity activity;
	
	public MenuAdapter(MainActivity activity, Context context, ArrayList items){
		this.activity = activity;
		this.inflater = LayoutInflater.from(context) ;
		this.items = items ;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list simply shows no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int idx) {
		return items.get(idx);
	}

	@Override
	public long getItemId(int idx) {
		return ((FunctionItem)items.get(idx)).getId();
	}

	@Override
	public View getView(int idx, View convertView, ViewGroup parent) {
		MenuViewHolder holder ;
		// A row view is inflated and given a holder only when no recycled view is offered; a
		// recycled view brings its holder in the tag. Either way the holder takes this row's id.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_menu, null);
		    holder = new MenuViewHolder(activity);
			holder.label = (TextView)convertView
					.findViewById(R.id.textview_function_name) ;
			holder.icon = (ImageView)convertView
					.findViewById(R.id.imageview_function_icon);
	        convertView.setTag(holder);
		}
		else
			holder = (MenuViewHolder)convertView.getTag();
		
		// Set on every call, because a recycled row still carries the id of the item it showed
		// before.
		holder.functionId = ((FunctionItem)items.get(idx)).getId();

		holder.label.setText(((FunctionItem)items.get(idx)).getName());
		
		// Each of the ids 100 to 500, in steps of 100, maps to one drawable; for example id 300
		// gets guest_wifi_icon.
		switch(((FunctionItem)items.get(idx)).getId()){
		case 100:
			holder.icon.setImageResource(R.drawable.device_list_icon);
			break;
		case 200:
			holder.icon.setImageResource(R.drawable.settings_icon);
			break;
		case 300:
			holder.icon.setImageResource(R.drawable.guest_wifi_icon);
			break;
		case 400:
			holder.icon.setImageResource(R.drawable.network_map_icon);
			break;
		case 500:
			holder.icon.setImageResource(R.drawable.info);
			break;
		default:
			// Any other id is only logged and no image is set.
			MainActivity.getLogger(activity).error("myfni[idx].getFunctionID() = "+((FunctionItem)items.get(idx)).getId()+"is not correct");
		}
		
		return convertView;
	}
	


}
