/*
 * Lets the user edit the router's Wi-Fi name, security type and password, and writes the changes
 * back through a RemoteDeviceClient. onCreate reads the current values into ssid, security and
 * password and copies them into newSsid, newSecurity and newPassword. The listener classes change
 * only the new* copies, through the static wrappers at the end, and updateSaveButton shows the
 * save button while any copy differs from its baseline. Saving sends only the values that differ,
 * and onSaveComplete then makes them the new baseline. Leaving while the button is visible asks
 * first, and device errors arrive through onError, which shows only one of them at a time on the
 * UI thread.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.WifiLeaveListener;
import unnamed.InputFilterConfig;
import unnamed.InputLimits;
import unnamed.Logger;
import unnamed.WifiPasswordCancelListener;
import unnamed.WifiPasswordClickListener;
import unnamed.WifiPasswordOkListener;
import unnamed.WifiPasswordTextWatcher;
import unnamed.RemoteDeviceClient;
import unnamed.WifiSaveClickListener;
import unnamed.WifiSaveOnLeaveListener;
import unnamed.WifiErrorRunnable;
import unnamed.WifiSecurityChoiceListener;
import unnamed.WifiSecurityClickListener;
import unnamed.WifiSsidCancelListener;
import unnamed.WifiSsidClickListener;
import unnamed.WifiSsidOkListener;
import unnamed.WifiSsidTextWatcher;

/**
 * Screen for the router's own Wi-Fi (REMOTE target): SSID, security type and password. It
 * registers itself with EventForwarder so device errors reach onError.
 */
public class WiFiSettings extends Activity implements ErrorListener {

	/**
	 * Created in onCreate; the listener classes reach it through getLogger.
	 */
	private Logger logger;
	/**
	 * Passed to Logger.create as this screen's log tag.
	 */
	private final String className = "com.telvetor.android.zconfig.ui.WiFiSettings";

	/**
	 * Clickable rows; findViews gives each one a listener that opens the matching dialog.
	 */
	LinearLayout nameLayout;
	LinearLayout securityLayout;
	LinearLayout passwordLayout;

	/**
	 * Public so listener classes can read and set the shown name; showSsidDialog fills its edit
	 * box from this text, not from newSsid.
	 */
	public TextView ssidText;
	TextView securityValue;
	/**
	 * showPasswordDialog fills its edit box from this text, so it must show the password currently
	 * chosen.
	 */
	public TextView passwordText;
	/**
	 * Enabled and disabled together with the password row by updatePasswordView.
	 */
	TextView passwordLabel;

	/**
	 * Its visibility also serves as the unsaved-changes flag that confirmLeave reads.
	 */
	Button saveButton;

	/* Values read from the router; the new* copies are what the dialogs edit and saveWifi sends */
	private String ssid = "";
	private String security = "";
	/**
	 * Stays "" after loadSettings whenever security is "none" or empty.
	 */
	private String password = "";

	/**
	 * Compared with String.equals in updateSaveButton and saveWifi, so a null passed to a setter
	 * would throw there.
	 */
	private String newSsid = "";
	private String newSecurity = "";
	private String newPassword = "";

	/* true while the chosen security is "none": the password row is then locked */
	private boolean securityNone = false;

	public boolean saving = false;
	public boolean errorDialogShown = false;

	/* Choices for the security dialog: index 0 is "none", index 1 is WPA2-PSK */
	private static final String[] securityNamesShort = { "No Security", "WPA2-PSK" };
	/* Display labels, in the order of securityTypes */
	private static final String[] securityNames = { "No Security", "WEP-64Bits", "WEP-128Bits",
			"WPA", "WPA2", "WPA-PSK", "WPA2-PSK" };
	/**
	 * Index i here matches securityNames[i], so both arrays must keep the same length and order;
	 * for example "WPA2PSK" is index 6 and shows as "WPA2-PSK".
	 */
	private static final String[] securityTypes = { "none", "WEP64Bits", "WEP128Bits",
			"WPA", "WPA2", "WPAPSK", "WPA2PSK" };

	/**
	 * Taken from MainActivity.getSocketClient in onCreate; every router read and write in this
	 * class goes through it.
	 */
	private RemoteDeviceClient deviceClient;

	/**
	 * Shared by confirmLeave and every show*Dialog; each call replaces it with a new builder.
	 */
	AlertDialog.Builder dialogBuilder;
	/**
	 * Holds whichever edit dialog opened last, SSID or password; public so the listener classes
	 * can reach it.
	 */
	public AlertDialog inputDialog;
	/**
	 * Replaced each time the SSID dialog opens.
	 */
	public EditText ssidEdit;
	public EditText passwordEdit;
	/**
	 * Created by showSavingDialog; public so the listener classes can reach it.
	 */
	public ProgressDialog progressDialog;

	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );

		// Must come before findViews, as findViewById only finds views once the layout is set.
		setContentView ( R.layout.wifi_settings );
		getActionBar().setBackgroundDrawable( getResources().getDrawable(
											 R.drawable.action_bar ) );
		getActionBar().setTitle ( R.string.function_settings_wifi_setting );
		getActionBar().setDisplayShowHomeEnabled ( false );
		// The up arrow arrives as android.R.id.home in onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled ( true );

		logger = Logger.create ( className );

		// Must be set before loadSettings, which reads through it.
		deviceClient = MainActivity.getSocketClient();

		// Registered before loading, so errors reported from here on reach onError.
		EventForwarder.getInstance().setListener ( this );

		findViews ();

		// Resource defaults come first; loadSettings overwrites them from the router.
		ssid     = getResources().getString ( R.string.default_wifi_ssid );
		security = getResources().getString ( R.string.default_wifi_security );
		password = getResources().getString ( R.string.default_wifi_password );

		// Must run before showWifiInfo, which shows the fields it sets and derives the label from
		// newSecurity.
		loadSettings ();
		showWifiInfo ();
		// Nothing has changed yet, so the save button starts hidden.
		updateSaveButton ();
	}

	@Override
	public boolean onOptionsItemSelected ( MenuItem item ) {

		logger.debug("item = " + item.getItemId());

		// Only the home item is handled; any other id is just logged.
		switch ( item.getItemId() ) {
		case android.R.id.home:
			confirmLeave ();
			break;
		default:
			logger.info ( "un-define item id=" + item.getItemId () );
		}

		// The superclass result is returned in every case, including home.
		return super.onOptionsItemSelected ( item );
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the screen by itself; only confirmLeave's
		// finish or its dialog can.
		confirmLeave ();
	}

	@Override
	public void onError ( final int status ) {

		logger.error ( "get Error code =" + status );

		// Only the first error is handed to WifiErrorRunnable until its dialog clears the flag.
		if ( errorDialogShown )
		{
			logger.debug ( "duplicate handling" );
		}
		else
		{
			// Set before posting, so a second error arriving before the runnable runs is dropped
			// as well.
			errorDialogShown = true;
			runOnUiThread ( new WifiErrorRunnable ( this, status ) );
		}
	}

	/**
	 * Must run after setContentView; each listener gets this activity so it can call the static
	 * wrappers.
	 */
	private void findViews()
	{
		nameLayout     = (LinearLayout) findViewById ( R.id.linearlayout_wifi_name );
		securityLayout = (LinearLayout) findViewById ( R.id.linearlayout_wifi_security );
		passwordLayout = (LinearLayout) findViewById ( R.id.linearlayout_wifi_password );

		ssidText       = (TextView) findViewById ( R.id.textview_wifi_name_value );
		securityValue  = (TextView) findViewById ( R.id.textview_wifi_security_value );
		passwordText   = (TextView) findViewById ( R.id.textview_wifi_password_value );
		passwordLabel  = (TextView) findViewById ( R.id.textview_wifi_password );

		saveButton     = (Button) findViewById ( R.id.button_wifi_save );

		nameLayout.setOnClickListener     ( new WifiSsidClickListener     ( this ) );
		securityLayout.setOnClickListener ( new WifiSecurityClickListener ( this ) );
		passwordLayout.setOnClickListener ( new WifiPasswordClickListener ( this ) );
		saveButton.setOnClickListener     ( new WifiSaveClickListener     ( this ) );
	}

	/* "none" or no security at all means no password is read */
	private void loadSettings()
	{
		// The router values replace the resource defaults set in onCreate; security must not be
		// null, as equals is called on it next.
		ssid     = deviceClient.getRemoteDeviceName();
		security = deviceClient.getRemoteHostName();

		if ( security.equals ( "none" ) || security.equals ( "" ) )
		{
			logger.debug ( "security == none" );
			password = "";
		}
		else
		{
			password = deviceClient.getRemoteUserName();
		}

		// The copies equal the baseline here, so the following updateSaveButton hides the button.
		newSsid     = ssid;
		newSecurity = security;
		newPassword = password;
		// True only for exactly "none"; an empty security leaves it false, so the password row
		// stays usable even though the password was cleared.
		securityNone = security.equals ( "none" );
	}

	private void showWifiInfo()
	{
		logger.debug ( "show" );
		// Shows the baseline values; the security label comes from newSecurity, which equals
		// security at this point.
		ssidText.setText     ( ssid );
		passwordText.setText ( password );
		showSecurity         ( getSecurityDisplay () );
		updatePasswordView   ();
	}

	/* Sends the values that differ from the router's, then flushes them. False on any failure */
	private boolean saveWifi()
	{
		boolean ret = true;
		try
		{
			// Each new* value is compared with its baseline; for example, if only the password
			// changed, only setRemoteUserName runs, followed by the flush.
			if ( !newSsid.equals ( ssid ) )
			{
				logger.debug ( "save new_wifi_ssid=" + newSsid );
				deviceClient.setRemoteDeviceName ( newSsid );
			}
			if ( !newSecurity.equals ( security ) )
			{
				logger.debug ( "save new_wifi_security=" + newSecurity );
				deviceClient.setRemoteHostName ( newSecurity );
			}
			// When the new security is "none" the password is never sent, even if newPassword
			// differs.
			if ( !newSecurity.equals ( "none" ) && !newPassword.equals ( password ) )
			{
				logger.debug ( "save new_wifi_password" );
				deviceClient.setRemoteUserName ( newPassword );
			}

			// Runs even when nothing differs.
			deviceClient.flushRequests ();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			logger.error ( "save wifi setting error" );
			ret = false;
		}
		catch ( Error e )
		{
			e.printStackTrace();
			logger.error ( "save wifi setting error" );
			ret = false;
		}
		return ret;
	}

	/* The router now holds the new values */
	private void onSaveComplete()
	{
		// After this every new* value equals its baseline, so updateSaveButton hides the button;
		// the password baseline takes newPassword even when it was not sent.
		ssid     = newSsid;
		security = newSecurity;
		password = newPassword;
		updateSaveButton ();
	}

	private void confirmLeave ()
	{
		// A visible save button means there are edits that have not been saved.
		if ( saveButton.getVisibility () == Button.VISIBLE )
		{
			logger.debug ( "dialog save before leaving" );
			// The builder does not call setCancelable, so back or a tap outside closes this dialog
			// and the screen stays open.
			dialogBuilder = new AlertDialog.Builder ( this );
			dialogBuilder.setTitle   ( R.string.dialog_title_warning );
			dialogBuilder.setMessage ( R.string.dialog_msg_leave_without_save );
			dialogBuilder.setPositiveButton ( R.string.button_ok,
							new WifiSaveOnLeaveListener ( this ) );
			dialogBuilder.setNegativeButton ( R.string.button_no,
				new WifiLeaveListener ( this ) );

			dialogBuilder.show ();
		}
		else
		{
			logger.debug ( "normal leave" );
			// No unsaved edits, so the screen closes at once.
			finish ();
		}
	}

	/* The save button is shown only while a value differs from the router's */
	private void updateSaveButton()
	{
		// For example, renaming the SSID and then typing the old name back makes all three equal
		// again and hides the button.
		if ( !newSsid.equals ( ssid ) || !newSecurity.equals ( security )
			 || !newPassword.equals ( password ) )
		{
			saveButton.setVisibility ( Button.VISIBLE );
		}
		else
		{
			// INVISIBLE, unlike GONE, keeps the button's space in the layout.
			saveButton.setVisibility ( Button.INVISIBLE );
		}
	}

	private boolean isValidSsid ( final String text )
	{
		// Null, empty and whitespace-only names are refused.
		if ( text == null || text.trim ().equals ( "" ) )
		{
			return false;
		}
		// Trimming is only for the check; for example " a " is valid and the caller keeps its
		// spaces.
		return true;
	}

	private boolean isValidPassword ( final String string )
	{
		// The length is checked after trimming and must be 8 to 64.
		if ( string == null ||
			 string.trim().equals ( "" ) ||
			 string.trim().length() < 8 ||
			 string.trim().length() > 64 )
		{
			// For example "  1234567 " trims to 7 characters and is refused.
			return false;
		}
		return true;
	}

	/* The password row is locked while the security is "none" */
	private void updatePasswordView()
	{
		// A row that is not clickable cannot open the password dialog.
		passwordLayout.setClickable ( !securityNone );
		passwordText.setEnabled     ( !securityNone );
		passwordLabel.setEnabled    ( !securityNone );
	}

	/* Label of the chosen security; an unknown value keeps the label shown */
	private String getSecurityDisplay()
	{
		for ( int i = 0; i < securityTypes.length; i++ )
		{
			if ( securityTypes[i].equals ( newSecurity ) )
			{
				return securityNames[i];
			}
		}
		// On the first call this is whatever text the layout gives the view.
		return securityValue.getText ().toString ();
	}

	private void showSecurity ( final String label )
	{
		securityValue.setText ( label );
	}

	/* Show dialog that can input wifi name */
	private void showSsidDialog()
	{
		dialogBuilder = new AlertDialog.Builder ( this );

		// The dialog is created first and then configured, so setView and setButton act on the
		// dialog rather than the builder.
		inputDialog = dialogBuilder.create ();
		inputDialog.setTitle ( R.string.dialog_title_input_guest_ssid );

		LayoutInflater inflater = LayoutInflater.from ( this );
		View dialogView         = inflater.inflate ( R.layout.dialog_enter_gwifi_ssid, null );
		inputDialog.setView ( dialogView );
		// Back and taps outside do not close it; only OK or Cancel do.
		inputDialog.setCancelable ( false );
		// Opens the keyboard as soon as the dialog appears.
		inputDialog.getWindow ().setSoftInputMode (
			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );

		ssidEdit = (EditText) dialogView.findViewById ( R.id.edittext_guest_wifi_ssid );

		// Models with a known prefix get a character-restricted filter, others a length limit.
		if ( InputFilterConfig.hasKnownPrefix ( deviceClient.getModelName () ) ) {
			// Both branches cap the name at 32 characters.
			ssidEdit.setFilters ( InputFilterConfig.createCharFilters ( InputLimits.allowedChars, 32 ) );
		} else {
			ssidEdit.setFilters ( InputFilterConfig.createLengthFilters ( 32 ) );
		}

		ssidEdit.setText      ( ssidText.getText () );
		// Puts the cursor after the prefilled text.
		ssidEdit.setSelection ( ssidEdit.getText ().length () );

		inputDialog.setButton ( this.getString ( R.string.button_ok ),
								new WifiSsidOkListener ( this ) );
		inputDialog.setButton2 ( this.getString ( R.string.button_cancel ),
								new WifiSsidCancelListener ( this ) );

		// Added after setText, so the prefill does not trigger the watcher.
		ssidEdit.addTextChangedListener ( new WifiSsidTextWatcher ( this ) );

		inputDialog.show ();
		// OK starts disabled; getButton only returns the button once show() has built it.
		inputDialog.getButton ( Dialog.BUTTON_POSITIVE ).setEnabled ( false );
	}

	private void showSecurityDialog()
	{
		// WPAPSK and WPA2PSK preselect WPA2-PSK; anything else preselects No Security.
		int position = 0;
		// Index 0 or 1 of securityNamesShort; for example "WEP64Bits" preselects No Security.
		if ( newSecurity.equals ( "WPAPSK" ) || newSecurity.equals ( "WPA2PSK" ) )
		{
			position = 1;
		}

		dialogBuilder = new AlertDialog.Builder ( this );
		dialogBuilder.setTitle ( R.string.dialog_title_input_guest_security );
		dialogBuilder.setSingleChoiceItems ( securityNamesShort, position,
										   new WifiSecurityChoiceListener ( this ) );
		// A null listener means Cancel only closes the dialog.
		dialogBuilder.setNegativeButton ( R.string.dialog_button_cancel, null );
		dialogBuilder.show ();
	}

	/* Show dialog that can input wifi password */
	private void showPasswordDialog()
	{
		dialogBuilder = new AlertDialog.Builder ( this );
		inputDialog = dialogBuilder.create ();
		inputDialog.setTitle ( R.string.dialog_title_input_guest_password );

		LayoutInflater inflater = LayoutInflater.from ( this );
		View dialogView         = inflater.inflate ( R.layout.dialog_enter_gwifi_password, null );
		inputDialog.setView ( dialogView );
		inputDialog.setCancelable ( false );
		inputDialog.getWindow ().setSoftInputMode (
			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );

		passwordEdit = (EditText) dialogView.findViewById ( R.id.edittext_gwifi_password );

		// Prefixed models allow at most 63 restricted characters, others 64 of any kind.
		if ( InputFilterConfig.hasKnownPrefix ( deviceClient.getModelName () ) ) {
			passwordEdit.setFilters ( InputFilterConfig.createCharFilters ( InputLimits.allowedChars, 63 ) );
		} else {
			passwordEdit.setFilters ( InputFilterConfig.createLengthFilters ( 64 ) );
		}

		// Prefills from the shown password and puts the cursor at its end.
		passwordEdit.setText      ( passwordText.getText () );
		passwordEdit.setSelection ( passwordEdit.getText ().length () );

		inputDialog.setButton ( this.getString ( R.string.button_ok ),
								new WifiPasswordOkListener ( this ) );
		inputDialog.setButton2 ( this.getString ( R.string.button_cancel ),
								new WifiPasswordCancelListener ( this ) );

		// Added after setText, so the prefill does not trigger the watcher.
		passwordEdit.addTextChangedListener ( new WifiPasswordTextWatcher ( this ) );

		inputDialog.show ();
		// OK starts disabled, as in showSsidDialog; the button exists only after show().
		inputDialog.getButton ( Dialog.BUTTON_POSITIVE ).setEnabled ( false );
	}

	private void showSavingDialog()
	{
		logger.debug ( "showSavingDialog" );
		// Each call creates a new dialog and replaces the field.
		progressDialog = new ProgressDialog ( this );
		progressDialog.setMessage ( getString ( R.string.dialog_msg_loading ) );
		progressDialog.show ();
		progressDialog.setCancelable ( false );
	}

	/**
	 * These static wrappers give the listener classes in package unnamed access to the private
	 * members.
	 */
	public static Logger getLogger ( WiFiSettings settings ) {
		return settings.logger;
	}
	public static void showSsidDialog ( WiFiSettings settings ) {
		settings.showSsidDialog ();
	}
	public static void showSecurityDialog ( WiFiSettings settings ) {
		settings.showSecurityDialog ();
	}
	public static void showPasswordDialog ( WiFiSettings settings ) {
		settings.showPasswordDialog ();
	}
	public static void showSavingDialog ( WiFiSettings settings ) {
		settings.showSavingDialog ();
	}
	public static boolean isValidSsid ( WiFiSettings settings, String text ) {
		return settings.isValidSsid ( text );
	}
	public static boolean isValidPassword ( WiFiSettings settings, String text ) {
		return settings.isValidPassword ( text );
	}
	/**
	 * None of these setters update the views or the save button; callers must call
	 * updateSaveButton, and updatePasswordView after setSecurityNone.
	 */
	public static void setNewSsid ( WiFiSettings settings, String text ) {
		settings.newSsid = text;
	}
	public static String getNewSsid ( WiFiSettings settings ) {
		return settings.newSsid;
	}
	public static void setNewSecurity ( WiFiSettings settings, String text ) {
		settings.newSecurity = text;
	}
	/* The security as chosen now (the router's until changed) */
	public static String getNewSecurity ( WiFiSettings settings ) {
		return settings.newSecurity;
	}
	public static void setSecurityNone ( WiFiSettings settings, boolean none ) {
		settings.securityNone = none;
	}
	public static void setNewPassword ( WiFiSettings settings, String text ) {
		settings.newPassword = text;
	}
	public static String getNewPassword ( WiFiSettings settings ) {
		return settings.newPassword;
	}
	public static String getSecurityDisplay ( WiFiSettings settings ) {
		return settings.getSecurityDisplay ();
	}
	public static void showSecurity ( WiFiSettings settings, String label ) {
		settings.showSecurity ( label );
	}
	public static void updatePasswordView ( WiFiSettings settings ) {
		settings.updatePasswordView ();
	}
	public static void updateSaveButton ( WiFiSettings settings ) {
		settings.updateSaveButton ();
	}
	public static boolean saveWifi ( WiFiSettings settings ) {
		return settings.saveWifi ();
	}
	public static void onSaveComplete ( WiFiSettings settings ) {
		settings.onSaveComplete ();
	}
}
