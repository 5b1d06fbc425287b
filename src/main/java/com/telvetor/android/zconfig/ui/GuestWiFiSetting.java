/*
 * Shows and edits a remote device's guest Wi-Fi on/off state, SSID, security type and password.
 * Each value is kept twice: once as a saved copy read through the shared RemoteDeviceClient, and
 * once as a working copy. The dialogs and the switch change the working copies, and saveSettings
 * writes them back and then flushes. Loading happens in onCreateOptionsMenu, after onCreate has
 * found the views, because the on/off switch lives in the action bar menu. The save button's
 * visibility marks unsaved edits, and confirmLeave reads it before leaving. Public fields and
 * static access methods expose this state and the private helpers to code outside the class.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

import java.util.Arrays;

import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.InputFilterConfig;
import unnamed.InputLimits;
import unnamed.Logger;
import unnamed.GuestPasswordCancelListener;
import unnamed.GuestPasswordClickListener;
import unnamed.GuestPasswordOkListener;
import unnamed.GuestPasswordTextWatcher;
import unnamed.GuestLeaveListener;
import unnamed.RemoteDeviceClient;
import unnamed.GuestSaveClickListener;
import unnamed.GuestSaveOnLeaveListener;
import unnamed.GuestErrorRunnable;
import unnamed.GuestSecurityClickListener;
import unnamed.GuestSecurityChoiceListener;
import unnamed.GuestSsidCancelListener;
import unnamed.GuestSsidClickListener;
import unnamed.GuestSsidOkListener;
import unnamed.GuestSsidTextWatcher;
import unnamed.GuestSwitchListener;

public class GuestWiFiSetting extends Activity implements ErrorListener {

	/**
	 * Created in onCreate, so it is null before that; it is public so that holders of this
	 * activity can log under the same tag.
	 */
	public  Logger logger;
	/**
	 * Tag passed to Logger.create in onCreate.
	 */
	private final String className = "com.telvetor.android.zconfig.ui.GuestWiFiSetting";

	LinearLayout nameLayout;
	LinearLayout securityLayout;
	LinearLayout passwordLayout;

	public TextView nameValue;
	TextView securityValue;
	public TextView passwordValue;

	TextView nameLabel;
	TextView securityLabel;
	TextView passwordLabel;

	ImageView nameIcon;
	ImageView securityIcon;
	ImageView passwordIcon;

	Button saveButton;

	/* Original Data get form machine */
	private boolean savedEnabled  = false;
	/**
	 * The saved copies first take resource defaults in onCreateOptionsMenu, and loadSettings then
	 * overwrites them with the device's values. accessHasChanges compares against them, and
	 * onSaveSucceeded replaces them.
	 */
	private String savedSsid  = "";
	private String savedSecurity = "";
	private String savedPassword = "";

	/**
	 * Working copies, changed by the dialogs and the switch and sent by saveSettings. loadSettings
	 * starts them equal to the saved copies, except that a device security of "N/A" leaves
	 * security empty.
	 */
	public boolean enabled = false;
	public String  ssid = "";
	public String  security = "";
	public String  password = "";
	public String  newSecurityLabel = "";
	
	/**
	 * Read and written only through accessGetPendingPassword and accessSetPendingPassword; nothing
	 * else in this class uses it.
	 */
	private String pendingPassword = "";

	public boolean saving = false;
	public boolean errorHandled = false;

	/**
	 * Choices offered by showSecurityDialog: position 0 is no security and position 1 is WPA2-PSK.
	 */
	private static final String[] securityNamesShort = { "No Security", "WPA2-PSK" };
	/**
	 * Display names in the same order as the codes none, WEP64Bits, WEP128Bits, WPA, WPA2, WPAPSK,
	 * WPA2PSK. updateSecurityLabel and getSecurityLabel index it by that order, so the two lists
	 * must change together.
	 */
	private static final String[] securityNames = { "No Security", "WEP-64Bits", "WEP-128Bits",
			"WPA", "WPA2", "WPA-PSK", "WPA2-PSK" };

	/**
	 * Taken from MainActivity in onCreate; every read in loadSettings and every write in
	 * saveSettings goes through it.
	 */
	private RemoteDeviceClient settingsManager;

	AlertDialog.Builder dialogBuilder;
	/**
	 * Replaced each time an SSID or password dialog opens, so it refers to the most recently
	 * opened one.
	 */
	public AlertDialog dialog;
	public EditText ssidEditText;
	public EditText passwordEditText;
	/**
	 * Set by showProgressDialog and null until that runs.
	 */
	public ProgressDialog progressDialog;

	/**
	 * Null until onCreateOptionsMenu finds it in the action bar, which is why showGuestWifiInfo
	 * checks it before use.
	 */
	private Switch switchOnOff;

	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );

		setContentView ( R.layout.guest_wifi_settings );
		getActionBar().setBackgroundDrawable( getResources().getDrawable(
											 R.drawable.action_bar ) );
		getActionBar().setTitle ( R.string.function_guest_wifi_settings );
		getActionBar().setDisplayShowHomeEnabled ( false );
		getActionBar().setDisplayHomeAsUpEnabled ( true );

		logger = Logger.create ( className );

		// Only the client is fetched here; the settings are read later, in onCreateOptionsMenu.
		settingsManager = MainActivity.getSocketClient();

		/*
		 * Register event listener
		 */
		EventForwarder.getInstance().setListener ( this );

		// findViews depends on the layout set above. The save button starts hidden because nothing
		// has been edited yet.
		findViews                        ();
		hideSaveButton                   ();
	}
	
	@Override
	public boolean onCreateOptionsMenu ( Menu menu ) {
		/**
		 * put the action bar on the activity
		 */
		System.out.println ( "onCreateOptionsMenu" );

		getMenuInflater().inflate(R.menu.menu_guest_wifi_setting, menu);
		MenuItem item = menu.findItem ( R.id.switch_guest_wifi_onoff );
		View actionSwitchOnOffItem = item.getActionView();
		// The switch sits inside the menu item's action view, so it exists only once the menu has
		// been inflated here.
		switchOnOff = (Switch) actionSwitchOnOffItem.findViewById(R.id.switch_at_ActionBar);
		if (switchOnOff != null) {
			switchOnOff.setOnCheckedChangeListener ( new GuestSwitchListener ( this ) );
		} else {
			logger.error ( "switchoff not found" );
		}
		
		// loadSettings always replaces the SSID and security defaults but the password only on
		// some paths. For example, with security "WPA2PSK" and guest Wi-Fi off, this default
		// password stays.
		savedSsid      = getResources().getString(R.string.default_gwifi_ssid);
		savedSecurity  = getResources().getString(R.string.default_gwifi_security);
		savedPassword  = getResources().getString(R.string.default_gwifi_password);

		// Loading happens here so that showGuestWifiInfo can set the switch found above. Android's
		// setChecked notifies the change listener when the state changes, and hiding runs last, so
		// the save button starts hidden even if that listener reacts.
		loadSettings           ();
		showGuestWifiInfo      ();
		hideSaveButton         ();

		return super.onCreateOptionsMenu ( menu );

	}

	@Override
	public boolean onOptionsItemSelected ( MenuItem item ) {

		logger.debug("item = " + item.getItemId());

		switch ( item.getItemId() ) {
		// The up arrow goes through the same unsaved-changes check as the back key.
		case android.R.id.home:
			confirmLeave ();
			break;
		default:
			logger.info ( "un-define item id=" + item.getItemId () );
		}

		return super.onOptionsItemSelected ( item );
	}

	@Override
	public void onBackPressed() {
		
		// super.onBackPressed is not called, so the back key never finishes directly; confirmLeave
		// decides.
		confirmLeave ();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	public void onError ( final int status ) {

		logger.error ( "get Error code =" + status );
		
		// Only the first error is handed to GuestErrorRunnable. Nothing in this class clears the
		// flag, so later errors are only logged.
		if ( errorHandled )
		{
			logger.debug ( "duplicate handling" );
		}
		else
		{
			errorHandled = true;
			// runOnUiThread makes the handling run on the UI thread whichever thread reports the
			// error.
			runOnUiThread ( new GuestErrorRunnable ( this, status ) );
		}
	}

	/**
	 * Requires setContentView to have run, since every lookup searches the current layout.
	 */
	private void findViews()
	{
		nameLayout          = (LinearLayout) findViewById ( R.id.linearlayout_guest_wifi_name );
		securityLayout      = (LinearLayout) findViewById ( R.id.linearlayout_guest_wifi_security );
		passwordLayout      = (LinearLayout) findViewById ( R.id.linearlayout_guest_wifi_password );

		nameValue           = (TextView) findViewById ( R.id.textview_guest_wifi_name_value );
		securityValue       = (TextView) findViewById ( R.id.textview_guest_wifi_security_value );
		passwordValue       = (TextView) findViewById ( R.id.textview_guest_wifi_password_value );

		nameLabel           = (TextView) findViewById ( R.id.textview_guest_wifi_name );
		securityLabel       = (TextView) findViewById ( R.id.textview_guest_wifi_security );
		passwordLabel       = (TextView) findViewById ( R.id.textview_guest_wifi_password );

		nameIcon            = (ImageView) findViewById ( R.id.imageview_guest_wifi_name );
		securityIcon        = (ImageView) findViewById ( R.id.imageview_guest_wifi_security );
		passwordIcon        = (ImageView) findViewById ( R.id.imageview_guest_wifi_password );

		saveButton          = (Button) findViewById ( R.id.button_guestwifi_save );

		// Each row and the save button get a listener built with this activity.
		nameLayout.setOnClickListener     ( new GuestSsidClickListener     ( this ) );
		securityLayout.setOnClickListener ( new GuestSecurityClickListener ( this ) );
		passwordLayout.setOnClickListener ( new GuestPasswordClickListener ( this ) );
		saveButton.setOnClickListener     ( new GuestSaveClickListener     ( this ) );
	}

	/**
	 * Reads the flag, SSID and security in that order. The password is read only for a security
	 * other than "N/A" or "none" while guest Wi-Fi is on.
	 */
	private void loadSettings()
	{
		// Handle SSID, ENABLE, SECURITY, PASSWORD
		savedEnabled  = settingsManager.isFlagSet();
		enabled = savedEnabled;

		savedSsid     = settingsManager.getDeviceName();
		savedSecurity = settingsManager.getDeviceHostName();

		ssid          = savedSsid;
		security      = savedSecurity;

		// "N/A" clears the password and the working security but leaves savedSecurity as "N/A".
		if ( savedSecurity.equals ( "N/A" ) )
		{
			savedPassword = "";
			security   = "";
			// Passing true always greys the password row, whatever the values of enabled and
			// security.
			updatePasswordFieldsEnabled ( true );
		}
		else
		{
			if ( savedSecurity.equals ( "none" ) )
			{
				savedPassword = "";
				logger.debug("security == none");
				updatePasswordFieldsEnabled ( true );
			}
			else
			{
				// With guest Wi-Fi off the password is not read, so savedPassword keeps the value
				// set in onCreateOptionsMenu.
				if ( enabled == true )
				{
					savedPassword = settingsManager.getDeviceUserName();
				}
			}
		}

		password      = savedPassword;

	}

	/**
	 * Fills the name and password rows from the saved copies but builds the security label from
	 * the working security.
	 */
	private void showGuestWifiInfo()
	{
		logger.debug("show");
		nameValue.setText ( savedSsid );
		passwordValue.setText ( savedPassword );
		if ( switchOnOff != null) {
			logger.debug("switchonoff != null at showGuestWifiInfo");
			switchOnOff.setChecked(savedEnabled);
		} else {
			logger.debug("switchonoff == null at showGuestWifiInfo");

		}

		updateSecurityLabel();
		// Example: savedEnabled false gives updateFieldsEnabled(true), which greys all three rows.
		updateFieldsEnabled(!savedEnabled);
	}

	/* Private Method : Issue a save request for changes */
	private boolean saveSettings()
	{
		// Returns true once flushRequests completes. Any Exception or Error from a setter or from
		// the flush is logged and gives false.
		boolean ret = true;
		try
		{
			logger.debug("save new_gwifi_enable=" + enabled);
			// The on/off value is always sent, but the SSID, security and password only when guest
			// Wi-Fi is on, so turning it off sends none of them.
			settingsManager.setEnabled ( enabled );
			
			if (enabled)
			{
				logger.debug("save new_gwifi_ssid=" + ssid);
				settingsManager.setDeviceName ( ssid );

				logger.debug("save new_gwifi_security=" + security);
				settingsManager.setDeviceHostName ( security );

				// No password is sent when security is "none".
				if (security.equals("none"))
	        		    ;
				else {
					logger.debug("save new_gwifi_password");
					settingsManager.setDeviceUserName (password);
				}
			}

			// Runs after all the setters, whether or not guest Wi-Fi is on.
			settingsManager.flushRequests ();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			logger.error ( "save guest wifi setting error" );
			ret = false;
		}
		catch ( Error e )
		{
			e.printStackTrace();
			logger.error ( "save guest wifi setting error" );
			ret = false;
		}
		return ret;
	}

	private void confirmLeave ()
	{
		// A visible save button is the only sign of unsaved edits. If it is shown, the user
		// chooses between saving and leaving; otherwise the activity finishes at once.
		if ( saveButton.getVisibility () == Button.VISIBLE )
		{
			logger.debug ( "dialog save before leaving" );
			dialogBuilder = new AlertDialog.Builder ( this );
			dialogBuilder.setTitle   ( R.string.dialog_title_warning );
			dialogBuilder.setMessage ( R.string.dialog_msg_leave_without_save );
			dialogBuilder.setPositiveButton ( R.string.button_ok,
							new GuestSaveOnLeaveListener ( this ) );
			dialogBuilder.setNegativeButton ( R.string.button_no,
				new GuestLeaveListener ( this ) );

			dialogBuilder.show ();
		}
		else
		{
			logger.debug ( "normal leave" );
			finish ();
		}
	}

	private boolean isNonBlank ( final String text )
	{
		// Returns false for null or whitespace-only text such as "   "; any other character makes
		// it true.
		if ( text == null || text.trim ().equals ( "" ) )
		{
			return false;
		}
		return true;
	}

	/**
	 * Visibility doubles as the unsaved-changes flag that confirmLeave reads.
	 */
	private void showSaveButton()
	{
		saveButton.setVisibility(Button.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the layout.
	 */
	private void hideSaveButton()
	{
		saveButton.setVisibility(Button.INVISIBLE);
	}
	/**
	 * Length is measured after trimming, so 8 to 64 characters pass. For example, "  abcdefg "
	 * trims to 7 and fails, while eight letters pass. The string itself is not trimmed here.
	 */
	private boolean isValidPassword ( final String string )
	{
		if ( string == null ||
			 string.trim().equals ( "" ) ||
			 string.trim().length() < 8 ||
			 string.trim().length() > 64 )
		{
			return false;
		}
		return true;
	}

	/**
	 * The row becomes usable only when guest Wi-Fi is on, the working security is "WPA2PSK" and
	 * disabled is false. Every other case greys it, so the argument matters only in that one case.
	 */
	private void updatePasswordFieldsEnabled ( final boolean disabled )
	{
		if ( enabled == true &&  security.equals ( "WPA2PSK" ) )
		{
			passwordLayout.setClickable ( !disabled );
			passwordIcon.setEnabled     ( !disabled );
			passwordValue.setEnabled    ( !disabled );
			passwordLabel.setEnabled    ( !disabled );
		}
		else
		{
			if ( enabled == false )
			{
				passwordLayout.setClickable ( false );
				passwordIcon.setEnabled     ( false );
				passwordValue.setEnabled    ( false );
				passwordLabel.setEnabled    ( false );
			}
			else
			{
				passwordLayout.setClickable ( false );
				passwordIcon.setEnabled     ( false );
				passwordValue.setEnabled    ( false );
				passwordLabel.setEnabled    ( false );
			}
		}
	}

	/**
	 * The name and security rows follow disabled directly. The password row is greyed when
	 * disabled is true or security is "none", and is otherwise left to
	 * updatePasswordFieldsEnabled's own checks.
	 */
	private void updateFieldsEnabled ( final boolean disabled )
	{
		if ( disabled == true )
		{
			updatePasswordFieldsEnabled ( disabled );
		}
		else
		{
			if ( security.equals ( "none" ) )
			{
				updatePasswordFieldsEnabled ( true );
			}
			else
			{
				updatePasswordFieldsEnabled ( false );
			}
		}

		nameLayout.setClickable     (!disabled );
		nameIcon.setEnabled         (!disabled );
		nameLabel.setEnabled        (!disabled );
		nameValue.setEnabled        (!disabled );

		securityLayout.setClickable (!disabled );
		securityIcon.setEnabled     (!disabled );
		securityLabel.setEnabled    (!disabled );
		securityValue.setEnabled    (!disabled );
	}

	/* Show dialog that can input guest wifi name */
	private void showSsidDialog()
	{
		dialogBuilder = new AlertDialog.Builder ( this );

		dialog = dialogBuilder.create ();
		dialog.setTitle ( R.string.dialog_title_input_guest_ssid );

		LayoutInflater inflater =  LayoutInflater.from ( this );
		View dialogView		    = inflater.inflate ( R.layout.dialog_enter_gwifi_ssid, null );
		dialog.setView ( dialogView );
		// Not cancelable, so the back key and taps outside do not close it; it ends through its
		// buttons.
		dialog.setCancelable ( false );
		dialog.getWindow ().setSoftInputMode (
			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );

		ssidEditText = (EditText) dialogView.findViewById ( R.id.edittext_guest_wifi_ssid );

		
		// Models whose name has a known prefix get the character filter with
		// InputLimits.allowedChars, and others only a length filter; both use 32 as the limit.
		if (InputFilterConfig.hasKnownPrefix(MainActivity.getSocketClient().getModelName())) {
			logger.debug("yes, dsl device");
			ssidEditText.setFilters ( InputFilterConfig.createCharFilters (InputLimits.allowedChars, 32) );
		} else {
			ssidEditText.setFilters ( InputFilterConfig.createLengthFilters(32) );
			logger.debug("no, not dsl device");
		}

		// Starts from the SSID shown on screen, with the cursor at its end.
		ssidEditText.setText     ( nameValue.getText() );
		ssidEditText.setSelection ( ssidEditText.getText ().length () );

		dialog.setButton ( this.getString ( R.string.button_ok ),
								  new GuestSsidOkListener ( this ) );
		dialog.setButton2 ( this.getString (R.string.button_cancel ),
								  new GuestSsidCancelListener ( this ) );

		ssidEditText.addTextChangedListener ( new GuestSsidTextWatcher ( this ) );

		dialog.show ();
		// getButton is called after show because AlertDialog builds its buttons only when shown;
		// OK starts disabled.
		dialog.getButton ( Dialog.BUTTON_POSITIVE ).setEnabled ( false );
	}

	private void updateSecurityLabel()
	{
		// This first call enables the password row only when guest Wi-Fi is on and security is
		// "WPA2PSK", and each other known type greys it again. For example, "WEP64Bits" shows
		// "WEP-64Bits" with the row greyed. An unknown value keeps the current label.
		updatePasswordFieldsEnabled ( false );

		if ( security.equals ( "none" ) )
		{
			securityValue.setText ( securityNames[0] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WEP64Bits" ) )
		{
			securityValue.setText ( securityNames[1] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WEP128Bits" ) )
		{
			securityValue.setText ( securityNames[2] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WPA" ) )
		{
			securityValue.setText ( securityNames[3] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WPA2" ) )
		{
			securityValue.setText ( securityNames[4] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WPAPSK" ) )
		{
			securityValue.setText ( securityNames[5] );
			updatePasswordFieldsEnabled ( true );
		}
		else if ( security.equals ( "WPA2PSK" ) )
		{
			securityValue.setText ( securityNames[6] );
		}
	}

	private void showSecurityDialog()
	{
		// Preselected entry: "none" gives 0, "WPAPSK" and "WPA2PSK" give 1, and any other value
		// logs an error and stays at 0.
		int position = 0;

		dialogBuilder = new AlertDialog.Builder ( this );
		dialogBuilder.setTitle ( R.string.dialog_title_input_guest_security );

		if ( security.equals ( "none" ) )
		{
			// No Security stays at position 0
		}
		else
		{
			if ( security.equals ( "WPAPSK" ) )
			{
				position = 1; // WPA2-PSK
			}
			else
			{
				if ( security.equals ( "WPA2PSK" ) )
				{
					position = 1; //WPA2-PSK
				}
				else
				{
					logger.error ( "undefine security" );
				}
			}
		}

		dialogBuilder.setSingleChoiceItems ( securityNamesShort, position,
										   new GuestSecurityChoiceListener ( this ) );

		// A null listener makes Cancel simply close the list.
		dialogBuilder.setNegativeButton( R.string.dialog_button_cancel, null );

		dialogBuilder.show ();
	}

	/* Show dialog that can input guest wifi password */
	private void showPasswordDialog()
	{
		dialogBuilder = new AlertDialog.Builder ( this );
		dialog = dialogBuilder.create  ();
		dialog.setTitle ( R.string.dialog_title_input_guest_password );

		LayoutInflater inflater  = LayoutInflater.from ( this );
		View dialogView			 = inflater.inflate ( R.layout.dialog_enter_gwifi_password, null );
		dialog.setView ( dialogView );
		dialog.setCancelable ( false );
		dialog.getWindow().setSoftInputMode (
			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );

		passwordEditText = (EditText) dialogView.findViewById ( R.id.edittext_gwifi_password );

		// Known-prefix models get the character filter with 63, and others a length filter of 64,
		// the same upper bound isValidPassword checks.
		if (InputFilterConfig.hasKnownPrefix(MainActivity.getSocketClient().getModelName())) {
			passwordEditText.setFilters ( InputFilterConfig.createCharFilters(InputLimits.allowedChars, 63));
		}
		else {
			passwordEditText.setFilters(InputFilterConfig.createLengthFilters(64));
		}

		passwordEditText.setText ( passwordValue.getText() );
		passwordEditText.setSelection(passwordEditText.getText ().length ());

		dialog.setButton ( this.getString(R.string.button_ok),
								  new GuestPasswordOkListener ( this ) );
		dialog.setButton2 ( this.getString(R.string.button_cancel),
								  new GuestPasswordCancelListener ( this ) );

		passwordEditText.addTextChangedListener ( new GuestPasswordTextWatcher ( this ) );

		dialog.show ();
		// As in showSsidDialog, OK is disabled right after show.
		dialog.getButton ( Dialog.BUTTON_POSITIVE ).setEnabled ( false );
	}
        /**
         * Shows a loading message that the back key cannot dismiss. It stays reachable through the
         * public progressDialog field.
         */
        private void showProgressDialog()
	{
		logger.debug("showProgressDialog");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.dialog_msg_loading));
		progressDialog.show();
		progressDialog.setCancelable(false);

	}
        /**
         * The static access methods from here on let callers outside the class reach a given
         * activity's private helpers and pendingPassword.
         */
        public static void accessHideSaveButton ( GuestWiFiSetting setting) {
	    setting.hideSaveButton();
	}
	public static boolean accessIsNonBlank ( GuestWiFiSetting setting, final String text ) {
	    return setting.isNonBlank(text);
	}
	public static boolean accessSaveSettings ( GuestWiFiSetting setting)
	{
	    return setting.saveSettings();
	}
	public static void accessUpdateFieldsEnabled ( GuestWiFiSetting setting,
		final boolean disabled ) 
	{
	    setting.updateFieldsEnabled(disabled);
	}
	public static void accessShowProgressDialog ( GuestWiFiSetting setting)
	{
	    setting.showProgressDialog();
	}
	public static void accessShowSsidDialog ( GuestWiFiSetting setting)
	{
	    setting.showSsidDialog();
	}
	public static void accessSetPendingPassword (GuestWiFiSetting setting, String password)
	{
		setting.pendingPassword = password;
	}
	public static void accessShowPasswordDialog(GuestWiFiSetting setting)
	{
	    setting.showPasswordDialog();
	}
	public static void accessShowSecurityDialog(GuestWiFiSetting setting)
	{
	    setting.showSecurityDialog();
	}
	public static void accessShowSaveButton ( GuestWiFiSetting setting) {
	    setting.showSaveButton();
	}
	public static void accessUpdateSecurityLabel(GuestWiFiSetting setting) {
	    setting.updateSecurityLabel();
	}
	public static String accessGetPendingPassword(GuestWiFiSetting setting) {
	    return setting.pendingPassword;
	}
	public static boolean accessIsValidPassword(GuestWiFiSetting setting, String p) {
		return setting.isValidPassword(p);
	}
	/**
	 * Forwards to updatePasswordFieldsEnabled, the password-row toggle.
	 */
	public static void accessUpdateSecurityFieldsEnabled(GuestWiFiSetting setting, boolean b) {
		setting.updatePasswordFieldsEnabled(b);
	}
	/**
	 * The label updateSecurityLabel shows for the working security; a value matching no type keeps
	 * the label shown now.
	 */
	public static String getSecurityLabel(GuestWiFiSetting setting) {
		// The list order must match securityNames; for example, "WPAPSK" is at index 5 and yields
		// "WPA-PSK".
		int index = Arrays.asList("none", "WEP64Bits", "WEP128Bits", "WPA", "WPA2",
				"WPAPSK", "WPA2PSK").indexOf(setting.security);
		return index < 0 ? setting.securityValue.getText().toString() : securityNames[index];
	}
	/**
	 * True when a working value differs from the one read from the device.
	 */
	public static boolean accessHasChanges(GuestWiFiSetting setting) {
		// Example: if only the switch moved from off to on, enabled differs from savedEnabled and
		// the result is true.
		return setting.enabled != setting.savedEnabled || !setting.ssid.equals(setting.savedSsid)
				|| !setting.security.equals(setting.savedSecurity)
				|| !setting.password.equals(setting.savedPassword);
	}
	/**
	 * After a save the written values are the device's, so nothing is left to save.
	 */
	public static void onSaveSucceeded(GuestWiFiSetting setting) {
		setting.savedEnabled  = setting.enabled;
		setting.savedSsid     = setting.ssid;
		setting.savedSecurity = setting.security;
		setting.savedPassword = setting.password;
		// With the button hidden, confirmLeave finishes without asking.
		setting.hideSaveButton();
	}

}
