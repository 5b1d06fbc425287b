package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * click listener that handles click events on the menu items
 */

public class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity ;
	
	public MenuItemClickListener(MainActivity context){
		activity = context ;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		System.out.println("position="+position);
		// The row's tag holds the MenuViewHolder set in MenuAdapter.getView, and its functionId,
		// not the position, picks the content.
		MenuViewHolder holder = (MenuViewHolder) view.getTag();
		// tell the activity to change the activity contents based on this id
		MainActivity.selectMenuItem(activity,holder.functionId) ;
	}

}
