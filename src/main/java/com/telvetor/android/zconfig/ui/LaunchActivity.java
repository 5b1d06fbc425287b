/*
 * Checks Wi-Fi on every resume. When Wi-Fi is on and connected, it shows progress and starts a
 * LoadDevicesTask. Otherwise it shows a warning with OK and settings buttons, turning Wi-Fi on
 * first if it was off. The static args and handled are shared by all instances; onCreate resets
 * handled, and consumeArgs sets it while returning args. Static accessors expose the logger and
 * the remote client.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.telvetor.android.networkmanager.R;

import unnamed.CancelExitListener;
import unnamed.LoadDevicesTask;
import unnamed.Logger;
import unnamed.RemoteDeviceClient;
import unnamed.WifiSettingsListener;
import unnamed.WifiUtils;

public class LaunchActivity extends Activity 
{
	private Logger logger;
	private RemoteDeviceClient wifiService;
	public Intent intent;
	public static String[] args;
	/**
	 * Cleared in each onCreate and set by consumeArgs, so isNotHandled stays true until args are
	 * consumed after the latest create.
	 */
	public static boolean handled = false;

	AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	LaunchActivity instance;

	public static Logger getLogger (LaunchActivity launchActivity) {
	    return launchActivity.logger;
	}
	private void showNoWifiDialog ( Activity activity )
	{
		// A warning still open from an earlier resume is replaced, not stacked.
		if ( dialog != null ) dialog.dismiss ();
		dialogBuilder = new AlertDialog.Builder ( activity );
		dialog        = dialogBuilder.create     ();

		dialogBuilder.setTitle ( R.string.dialog_title_warning );
		dialogBuilder.setMessage ( R.string.dialog_msg_no_wifi );

		dialogBuilder.setNegativeButton ( R.string.dialog_button_ok,
			 new CancelExitListener ( this, activity ) );
		dialogBuilder.setPositiveButton(R.string.dialog_button_setting,
			 new WifiSettingsListener ( this, activity ) );

		// The dialog returned by show replaces the one from create, so the dismiss on the next
		// resume closes the visible warning.
		dialog = dialogBuilder.show();

	}

	public static void setWifiService (LaunchActivity activity, RemoteDeviceClient service) {
	    activity.wifiService = service;
	}

	public static boolean isNotHandled () {
	    return !handled;
	}

	public static RemoteDeviceClient getWifiService ( LaunchActivity launchActivity ) {
	    return launchActivity.wifiService;
	}

	public static String[] consumeArgs () {
	    handled = true;
	    return args;
	}

	@Override
	public void onCreate ( Bundle savedInstance )
	{
		super.onCreate ( savedInstance );
        setContentView ( R.layout.launch );

		logger = Logger.create( "LanuchActivity" );
		instance = this;

		handled   = false;
	}


	/* 
	 * Pressed Home key will cause onPause
	 * Pressed back  key will cause onPause and then onDestroy
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}


	/*
	 * Return from home/back key to view
	 */
	@Override
	protected void onResume()
	{
		// Runs on each resume, so the check, and a new load task, repeat every time the activity
		// comes back.
		if ( WifiUtils.isWifiEnabled ( this ) )
		{
			logger.debug ( "WiFi enable" );
			if ( WifiUtils.isWifiConnected ( this ) )
			{
				logger.debug ( "WiFi connected" );
				setProgressBarVisibility(true);
                		new LoadDevicesTask(this).execute(0);			
                	}
	        	else
	        	{
				logger.debug ( "WiFi not connected" );
				showNoWifiDialog( this );
			}
		}
		else
		{
			logger.debug ( "WiFi not enable" );
			// Wi-Fi is switched on, but this pass has no connection, so the warning is still
			// shown.
			WifiUtils.enableWifi ( this );
			showNoWifiDialog( this);
		}
        	super.onResume();
	}
}
