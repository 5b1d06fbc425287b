/*
 * Screen for changing the router admin password. onCreate binds the three password fields, using
 * length filters chosen from MainActivity's filter string. It loads the stored password for the
 * current device from DeviceSettingsStore and gives the save button a PasswordSubmitListener. The
 * static wrappers let code outside the class reach the private validation, save, confirm and
 * logger members. Device errors reach onError only after onResume registers the activity with
 * EventForwarder, which it does only while WiFi is connected.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvetor.android.networkmanager.R;

import unnamed.DeviceListFragment;
import unnamed.DevicePasswordExitListener;
import unnamed.DeviceSettingsStore;
import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.InputFilterConfig;
import unnamed.InputLimits;
import unnamed.Logger;
import unnamed.PasswordSubmitListener;
import unnamed.RemoteDeviceClient;
import unnamed.ShowResultDialogRunnable;
import unnamed.WifiUtils;

public class DevicePassword extends Activity implements ErrorListener{
	private Logger logger;
	private RemoteDeviceClient deviceManager;
	
	private EditText newPasswordEdit;
	private EditText reenterPasswordEdit;
	private EditText oldPasswordEdit;
	public String newPassword;
	String oldPassword;
	String reenteredPassword;
	public String savedPassword;
	private Button saveButton;
	public boolean errorShown = false;

	DeviceSettingsStore passwordDatabase;
	public String errorMessage = "";	
	public Toast toast;
	public AlertDialog alertDialog;
	public ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;	
	/**
	 * The alertDialog field gets a dialog created before the title, message and OK button are set;
	 * the dialog actually displayed is a separate one built by dialogBuilder.show(), and its OK
	 * button runs DevicePasswordExitListener.
	 */
	private void showConfirmDialog() {
		dialogBuilder = new AlertDialog.Builder(this);
		alertDialog = dialogBuilder.create();		
		
		dialogBuilder.setTitle(R.string.dialog_title_warning);
		dialogBuilder.setMessage(R.string.dialog_msg_save_router_admin_password);
		dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new DevicePasswordExitListener(this));		
		dialogBuilder.show();
	}	
	public static boolean isInputValid(DevicePassword activity){
		return activity.validateInputs();
	}
	public static boolean savePassword(DevicePassword activity, String newPassword){
		return activity.savePasswordToDevice(newPassword);
	}
	/**
	 * Sends the new password and then flushes queued requests so it goes out to the device; any
	 * Exception or Error yields false instead of propagating. Neither savedPassword nor the
	 * database is updated here.
	 */
	private boolean savePasswordToDevice(String newPassword) {
		try {
			logger.debug("save password to device");
			deviceManager.setAdminPassword(newPassword);
			deviceManager.flushRequests();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("DevicePassword saved to Device failed");
			return false;
		} catch (Error e) {
			e.printStackTrace();
			logger.error("DevicePassword saved to Device failed");
			return false;
		}		
	}
	/**
	 * Any failure from the store is logged and turned into an empty string, so the caller never
	 * sees an exception from the lookup.
	 */
	private String getPasswordFromDb(String info){
		try {
			String p = passwordDatabase.getPassword(info);
			logger.debug("password loaded from db");
			return p;
		} catch (Exception e) {
			logger.warn("db error when get passwor from db");
			e.printStackTrace();
		} catch (Error e) {
			logger.error("db error when get passwor from db");
			e.printStackTrace();

		}
		return "";

	}
	public static void showConfirmDialog(DevicePassword activity){
		activity.showConfirmDialog();
	}
	/**
	 * Checks run in order and stop at the first failure, leaving its text in errorMessage. First
	 * all three fields must be non-empty after trimming, and with a VMG filter the new password
	 * needs at least 6 characters. Then the old password must match savedPassword, the new one
	 * must match the re-entry and must differ from the saved one. Example: saved "admin1", old
	 * "admin1", new and re-entry "admin1" fails with the no-change message. If savedPassword is
	 * empty or null, the old-password check always fails, because an empty entry is rejected
	 * first.
	 */
	private boolean validateInputs(){
		oldPassword = this.oldPasswordEdit.getText().toString().trim();
		newPassword = this.newPasswordEdit.getText().toString().trim();
		reenteredPassword = this.reenterPasswordEdit.getText().toString().trim();
		if(oldPassword.equals("")||(newPassword.equals(""))||(reenteredPassword.equals(""))){
			this.errorMessage = getString(R.string.toast_admin_password_empty);
		}else{
			if(MainActivity.getInstance().getFilter().contains("VMG")){
				if(newPassword.length() < 6){
					this.errorMessage = "Password must at least 6 characters";
					return false;
				}
			}
			if(!oldPassword.equals(savedPassword)){
				this.errorMessage = getString(R.string.toast_admin_password_wrong);
			}else if(!newPassword.equals(reenteredPassword)){
				this.errorMessage = getString(R.string.toast_admin_password_newpassword_not_same);
			}else if(newPassword.equals(savedPassword)){
				this.errorMessage = getString(R.string.toast_admin_password_no_change);
			}else{
				return true;
			}
		}
		
		return false;

	}
	/**
	 * Keyed by whatever DeviceListFragment.getCurrentDeviceName() returns at call time.
	 */
	private String loadSavedPassword(){
		return getPasswordFromDb(DeviceListFragment.getCurrentDeviceName());
	} 
	public static Logger getLogger(DevicePassword activity){
		return activity.logger;
	}
	private void bindViews(){
		oldPasswordEdit=(EditText)findViewById(R.id.edittext_old_password);
		newPasswordEdit=(EditText)findViewById(R.id.edittext_new_password);		
		reenterPasswordEdit=(EditText)findViewById(R.id.edittext_reenter_password);
		// Only the new and re-entry fields get filters: up to 20 allowed characters for a VMG
		// filter with a known prefix, 63 for other known prefixes, and 30 when the prefix is not
		// known.
		if(InputFilterConfig.hasKnownPrefix(MainActivity.getInstance().getFilter())){			
			if(MainActivity.getInstance().getFilter().contains("VMG")){
				reenterPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 20));
				newPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 20));
			}else{
				reenterPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 63));
				newPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 63));
			}
		}else{
			reenterPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 30)); 
			newPasswordEdit.setFilters(InputFilterConfig.createCharFilters(InputLimits.allowedChars, 30));			
		}		
		saveButton = (Button)findViewById(R.id.button_save);		
	}

	/**
	 * errorShown lets only the first error produce a dialog; later codes are just logged while it
	 * stays true. runOnUiThread keeps the dialog work on the UI thread whichever thread delivers
	 * the error.
	 */
	@Override
	public void onError(int errorCode) {
		logger.error("received error, id=" +errorCode);
		if(!errorShown){
			errorShown=true;
			runOnUiThread(new ShowResultDialogRunnable(this, errorCode));
		}
	}


	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger = Logger.create("com.telvetor.android.zconfig.ui.DevicePassword");
		setContentView(R.layout.settings_device_password);
		deviceManager=MainActivity.getSocketClient();
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar)); 
		getActionBar().setTitle(R.string.actionbar_title_device_password);
		getActionBar().setDisplayShowHomeEnabled(false); 
		getActionBar().setDisplayHomeAsUpEnabled(true); 
		
		bindViews();
		
		passwordDatabase = new DeviceSettingsStore(this);
		
		// Must follow the creation of passwordDatabase, since the lookup goes through it.
		savedPassword = loadSavedPassword(); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		saveButton.setOnClickListener(new PasswordSubmitListener(this));	
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		logger.debug("item = " + item.getItemId());
		// Home finishes the activity; in every case the item is still passed on to the superclass.
		switch (item.getItemId()) {			
            case android.R.id.home:
            	logger.debug("normal leave");
            	finish();
        		break;
			default:
				logger.info("un-define item id=" + item.getItemId());
		}
		return super.onOptionsItemSelected(item);
	}		
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
	
		// The activity registers as EventForwarder's listener only when WiFi is both enabled and
		// connected. Otherwise a warning is shown, after WiFi is first switched on if it was off,
		// and no listener is registered.
		if(WifiUtils.isWifiEnabled(this)){
			logger.debug("WiFi enable");
			if(WifiUtils.isWifiConnected(this)){
				logger.debug("WiFi connected");
				EventForwarder.getInstance().setListener(this);
			}else{
				WifiUtils.showWifiWarning(this);
			}
		}
		else{
			logger.debug("WiFi not enable");
			WifiUtils.enableWifi(this);
			WifiUtils.showWifiWarning(this);
		}
		super.onResume();
	}

}
