/*
 * Holds a menu row's label and icon views plus the function id that MenuItemClickListener reads
 * from the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * View holder for menu items.
 * 
 * @see MenuAdapter
 */

public class MenuViewHolder {
	final MainActivity activity;
	MenuViewHolder(MainActivity context){
		this.activity = context ;
	}
	int functionId ;

	TextView label ;
	ImageView icon ;
}
