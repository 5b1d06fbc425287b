package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * Listener that handles the open and close states of the drawer menu.
 * 
 * <p>While the drawer is open the action bar shows the menu title and the
 * launcher icon; when it is closed again the activity's own title and icon
 * are restored.</p>
 */
public class MenuDrawerListener extends ActionBarDrawerToggle {

	final MainActivity activity;

	/**
	 * context is the MainActivity whose action bar is changed; the separate activity argument is
	 * only handed to the superclass.
	 */
	public MenuDrawerListener(MainActivity context, Activity activity,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activity = context;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// set the ActionBar to show the drawer menu content
		activity.getActionBar().setTitle(
				R.string.menu_title);
		activity.getActionBar().setIcon(R.drawable.ic_launcher);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// Puts back the title and icon stored on the activity, replacing the menu title and
		// launcher icon set when the drawer opened.
		activity.getActionBar().setTitle(activity.title);
		activity.getActionBar().setIcon(activity.icon);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

}
