/*
 * Hosts a navigation drawer and one content frame, and swaps a fragment into that frame according
 * to functionId (100 device list, 200 settings, 300 guest WiFi, 400 network map, 500 info). Menu
 * entries are parsed from XML resources into FunctionItem lists, and applyFilter keeps only those
 * matching a filter before opening the drawer. Login state and the remote client live in static
 * fields shared by every instance, and updateDrawerLock keeps the drawer locked closed while not
 * logged in. onCreate must call bindViews and build the drawer toggle before updateDrawerLock,
 * since that method uses both.
 */
package com.telvetor.android.zconfig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.telvetor.android.networkmanager.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.DeviceListFragment;
import android.support.v4.app.ActionBarDrawerToggle;
import unnamed.FunctionItem;
import unnamed.GuestWiFiFragment;
import unnamed.InfoFragment;
import unnamed.Logger;
import unnamed.MainHandler;
import unnamed.MenuAdapter;
import unnamed.MenuDrawerListener;
import unnamed.MenuItemClickListener;
import unnamed.WifiUtils;
import unnamed.NetworkMapFragment;
import unnamed.RemoteDeviceClient;
import unnamed.SettingsFragment;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
	/**
	 * Set to true by the refresh action just before the device list is rebuilt; nothing in this
	 * class sets it back to false.
	 */
	public static boolean refreshing = false;
	public String title = "";
	public int icon = R.drawable.ic_launcher;

	private DrawerLayout drawerLayout;
	private ListView menuListView;
	private ActionBarDrawerToggle drawerToggle;
	private Logger logger;

	/**
	 * Parsed FunctionItem entries from menu_function; null until loadMenus first runs from
	 * applyFilter, then reused on later calls.
	 */
	private ArrayList menuFunctions;
	/**
	 * Stays null until the first applyFilter, so getSubFunctions returns null before then.
	 */
	private ArrayList subFunctions;

	// 100 device list, 200 settings, 300 guest WiFi, 400 network map, 500 info
	private int functionId = 100;
	private String filter = "";
	private boolean reloadNeeded = false;
	private Handler handler = new MainHandler(this);

	/**
	 * Screen last shown, set by each show method; -1 before any screen is shown. It can differ
	 * from functionId, because the refresh action shows the device list without changing
	 * functionId.
	 */
	private int currentScreen = -1;
	/**
	 * Read and cleared only in showDeviceList; nothing in this class sets it to true.
	 */
	private boolean needsRefresh = false;

	// singleton pattern
	public static MainActivity instance = null;

	/**
	 * Returns the activity last passed through onCreate, or null before the first one is created.
	 */
	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * The stored id outlives this call, so a later refreshScreen or onResume redraws the same
	 * screen.
	 */
	private void selectMenu(int functionId) {
		logger.debug("select menu_id=" + functionId);
		this.functionId = functionId;
		showSelectedScreen();
	}

	public static void refreshScreen(MainActivity main) {
		main.showSelectedScreen();
	}

	public static void selectMenuItem(MainActivity main, int functionId) {
		main.selectMenu(functionId);
	}

	public static void setSocketClient(RemoteDeviceClient socketClient) {
		MainActivity.socketClient = socketClient;
	}

	public static Logger getLogger(MainActivity main) {
		return main.logger;
	}

	/**
	 * Walks the pull-parser events one by one. currentTag remembers the last start tag, so the
	 * TEXT event that follows goes to the matching setter. For example,
	 * <item><id>200</id><text>Settings</text></item> yields one item with id 200 and name
	 * Settings. Text under an unknown tag is ignored because currentTag keeps its old value.
	 */
	private ArrayList loadMenuXml(int xmlId) {
		
		ArrayList array = new ArrayList();
		XmlResourceParser xp = getResources().getXml(xmlId);
		FunctionItem item = null;
		int currentTag = -1;
		
		if(xp == null) {
			System.out.println("null");
		}
		else {
			try {
				while(xp.getEventType() != XmlPullParser.END_DOCUMENT) {
					
					if(xp.getEventType() == XmlPullParser.START_TAG) {
						if(xp.getName().trim().equals("item")) {
							// The item is added to the list before its fields are read, and later
							// TEXT events fill it through the item reference.
							array.add(item = new FunctionItem());
							currentTag = 0;
						}
						else if(xp.getName().trim().equals("id")) currentTag = 1;
						else if(xp.getName().trim().equals("text")) currentTag = 2;
						else if(xp.getName().trim().equals("parent")) currentTag = 3;
						else if(xp.getName().trim().equals("available_device")) currentTag = 4;
					}
					
					if(xp.getEventType() == XmlPullParser.TEXT) {
						switch(currentTag) {
							case 1:
								// A non-numeric id throws NumberFormatException, which neither
								// catch clause below handles.
								item.setId(Integer.parseInt(xp.getText()));
								break;
							case 2:
								item.setName(xp.getText());
								break;
							case 3:
								item.setParentId(Integer.parseInt(xp.getText()));
								break;
							case 4:
								// A value such as "a,b" becomes the devices {"a", "b"}. These are
								// what isSupported tests in applyFilter.
								item.setAvailableDevices(xp.getText().split(","));
								break;
							default:
								break;
						}
					}
					xp.next();
				}
			} 
			catch(XmlPullParserException e) {
				e.printStackTrace();
			} 
			catch(IOException e) {
				e.printStackTrace();
			}
			xp.close();
		}

		return array;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The count is read after super.onBackPressed, so it is the depth left once the back key
		// has been handled.
		final int stackCount = getFragmentManager().getBackStackEntryCount();
		logger.debug("on_back_key_press " + stackCount);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maindrawer);

		instance = this;

		bindViews();
		logger = Logger.create("com.telvetor.android.zconfig.ui.MainActivity");
		// loggedIn is reset on every creation, so the updateDrawerLock call below always locks the
		// drawer closed.
		loggedIn = false;

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar));
		// Built after bindViews because it needs drawerLayout, and before updateDrawerLock, which
		// calls drawerToggle.
		drawerToggle = new MenuDrawerListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.action_settings, R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);
		updateDrawerLock();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		logger.debug("on_destroy");
		logout();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		logger.debug("refresh click, itemid=" + item.getItemId());
		// The drawer toggle gets the home/drawer icon first; only unhandled items reach the
		// switch.
		if(drawerToggle.onOptionsItemSelected(item)) {
			logger.debug("mDrawerToggle.onOptionsItemSelected(item)");
			return true;
		}

		switch(item.getItemId()) {
			case R.id.action_refresh:
				refreshing = true;
				showDeviceList();
				break;
			case android.R.id.home:
				if(loggedIn) logger.debug("logined");
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Refresh is hidden while the drawer is open. When it is closed, refresh shows only on the
		// device list, and with currentScreen still -1 it stays visible.
		final boolean drawerOpened = drawerLayout.isDrawerOpen(menuListView);

		menu.findItem(R.id.action_refresh).setVisible(!drawerOpened);
		if(!drawerOpened) {
			switch(currentScreen){
				case 100: menu.findItem(R.id.action_refresh).setVisible(true); break;
				case 200: menu.findItem(R.id.action_refresh).setVisible(false); break;
				case 300: menu.findItem(R.id.action_refresh).setVisible(false); break;
				case 400: menu.findItem(R.id.action_refresh).setVisible(false); break;
				case 500: menu.findItem(R.id.action_refresh).setVisible(false); break;
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// While initialized is false, each resume checks WiFi. If WiFi is on and connected and the
		// user is not logged in, the device list is shown. If WiFi is on and connected and the
		// user is logged in, nothing happens. If WiFi is on but not connected, the session is
		// dropped and a warning shown. If WiFi is off, the session is dropped, WiFi is turned on
		// and a warning shown.
		if(!isInitialized()) {
			if(WifiUtils.isWifiEnabled(this)) {
				logger.debug("WiFi enable");
				if(WifiUtils.isWifiConnected(this)) {
					logger.debug("WiFi connected");
					if(!isLoggedIn()) {
						functionId = 100;
						updateDrawerLock();
						showSelectedScreen();
					}
				}
				else {
					logger.debug("WiFi not connected");
					if(socketClient != null) logout();
					WifiUtils.showWifiWarning(this);
				}
			}
			else {
				logger.debug("WiFi not enable");
				if(socketClient != null) logout();
				WifiUtils.enableWifi(this);
				WifiUtils.showWifiWarning(this);
			}
		}
		// super.onResume runs only after the WiFi checks have finished.
		super.onResume();
	}

	/**
	 * Each show method follows the same steps: close the drawer, record currentScreen, set title
	 * and icon, then replace the frame content and push the change onto the back stack so the back
	 * key returns to the previous screen.
	 */
	private void showSettings() {
		drawerLayout.closeDrawer(menuListView);
		currentScreen = 200;
		title = getString(R.string.menu_settings);
		icon = R.drawable.settings_icon;

		SettingsFragment sf = new SettingsFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_main, sf);
		ft.addToBackStack("Settings");
		ft.commit();
	}

	private void showGuestWifi() {
		drawerLayout.closeDrawer(menuListView);
		currentScreen = 300;
		title = getString(R.string.menu_guestwifi);
		icon = R.drawable.guest_wifi_icon;

		GuestWiFiFragment gwf = new GuestWiFiFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_main, gwf);
		ft.addToBackStack("GuestWiFi");
		ft.commit();
	}

	private void showNetworkMap() {
		drawerLayout.closeDrawer(menuListView);
		currentScreen = 400;
		title = getString(R.string.menu_networkmap);
		icon = R.drawable.network_map_icon;

		NetworkMapFragment nmf = new NetworkMapFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_main, nmf);
		ft.addToBackStack("NetworkMap");
		ft.commit();
	}

	private void showInfo() {
		drawerLayout.closeDrawer(menuListView);
		currentScreen = 500;
		title = getString(R.string.menu_info);
		icon = R.drawable.info;

		InfoFragment ifm = new InfoFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_main, ifm);
		ft.addToBackStack("Info");
		ft.commit();
	}

	private void bindViews() {
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		menuListView = (ListView)findViewById(R.id.listview_menu);
	}

	/**
	 * An unknown functionId is only logged, and the current screen stays as it was.
	 */
	private void showSelectedScreen() {
		switch(functionId) {
			case 100:
				showDeviceList();
				break;
			case 200:
				showSettings();
				break;
			case 300:
				showGuestWifi();
				break;
			case 400:
				showNetworkMap();
				break;
			case 500:
				showInfo();
				break;
			default:
				logger.error("undefined function = " + functionId);
		}
	}

	/**
	 * Static, so every MainActivity instance shares one login flag, though onCreate resets it.
	 */
	private static boolean loggedIn = false;

	private static RemoteDeviceClient socketClient;

	/**
	 * Each list is parsed at most once; later calls reuse the cached lists.
	 */
	private void loadMenus() {
		if(menuFunctions == null) menuFunctions = loadMenuXml(R.xml.menu_function);
		if(subFunctions == null) subFunctions = loadMenuXml(R.xml.sub_function);
	}

	public void setLoggedIn(boolean loggedIn) {
		MainActivity.loggedIn = loggedIn;
	}

	/**
	 * Only stores the prefix and always returns true; unlike applyFilter, it does not rebuild the
	 * menu.
	 */
	public boolean setFilter(String prefix) {
		filter = prefix;
		return true;
	}

	/**
	 * A new fragment is built on each call and, unlike the other screens, is not added to the back
	 * stack. commitAllowingStateLoss lets the replace go through even when state has already been
	 * saved.
	 */
	public void showDeviceList() {
		logger.debug("showdevicelist");
		drawerLayout.closeDrawer(menuListView);
		currentScreen = 100;
		title = getString(R.string.menu_devicelist);
		icon = R.drawable.device_list_icon;
		deviceListFragment = new DeviceListFragment();
		if(needsRefresh) {
			deviceListFragment.requestRefresh();
			needsRefresh = false;
		}
		getFragmentManager().beginTransaction().replace(R.id.framelayout_main, deviceListFragment).commitAllowingStateLoss();
	}

	DeviceListFragment deviceListFragment;

	/**
	 * The old adapter is removed first, then only items whose available devices pass isSupported
	 * are listed. With menu_function holding items for devices "a,b" and "c", a filter matching
	 * "c" shows just the second item.
	 */
	public void applyFilter(String filter) {
		this.filter = filter;
		// The old adapter is dropped before the menus are (lazily) loaded, so the list is never
		// shown with a stale adapter. Only items whose available devices match the filter are
		// listed.
		menuListView.setAdapter(null);
		updateDrawerLock();
		loadMenus();
		ArrayList filterArray = new ArrayList();
		for(FunctionItem item : (ArrayList<FunctionItem>)menuFunctions) {
			if(item.isSupported(filter)) filterArray.add(item);
		}
		MenuAdapter adapter = new MenuAdapter(this, this, filterArray);
		menuListView.setAdapter(adapter);
		menuListView.setItemsCanFocus(false);
		menuListView.setOnItemClickListener(new MenuItemClickListener(this));
		drawerLayout.openDrawer(menuListView);
	}

	public void setReloadNeeded(boolean needed) {
		reloadNeeded = needed;
	}

	public String getFilter() {
		return this.filter;
	}

	/**
	 * Called after every login change and in onCreate; when logged out it also closes the drawer
	 * before locking it.
	 */
	public void updateDrawerLock() {
		if(isLoggedIn()) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			drawerToggle.setDrawerIndicatorEnabled(true);
		}
		else {
			drawerLayout.closeDrawer(menuListView);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			drawerToggle.setDrawerIndicatorEnabled(false);
		}
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static RemoteDeviceClient getSocketClient() {
		return socketClient;
	}

	/**
	 * socketClient is set to null after closing, so a second call only logs and clears the flag.
	 * onResume calls this only when a client exists.
	 */
	public void logout() {
		logger.info("MainActivity.logout");
		setLoggedIn(false);
		if(socketClient != null)
		{
			logger.debug("MainActivity.logout.closesocket");
			socketClient.closeConnection();
			socketClient = null;
		}
	}

	public ArrayList getSubFunctions() {
		return subFunctions;
	}

	/**
	 * initialized is never assigned in this class, so it stays false unless other code sets it.
	 */
	public boolean isInitialized() {
		return initialized;
	}

	boolean initialized = false;

	public boolean isReloadNeeded() {
		return reloadNeeded;
	}
}
