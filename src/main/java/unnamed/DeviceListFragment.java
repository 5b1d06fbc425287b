/*
 * Shows the routers found on the network and leads the user into logging in to one. onCreateView
 * takes the socket client and starts DeviceListLoader, whose result goes to populateDeviceList.
 * With no devices it shows a hint, with one it logs in at once, and with several it fills a list
 * whose clicks do the login. Passwords are read from and written to a static DeviceSettingsStore
 * created in onCreate, and a dialog asks for one when none is stored. The fragment registers
 * itself with EventForwarder in onResume, and the errorShown flag lets only one error be acted on
 * until a dialog button clears it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

public class DeviceListFragment extends Fragment implements ErrorListener {

	/**
	 * deviceNames and deviceItems run in parallel: deviceItems[i] holds deviceNames[i] with index
	 * i. The click listeners index both arrays with the row position.
	 */
	String[] deviceNames;
	EditText passwordInput;
	ListView deviceListView;
	TextView noDeviceText, noDeviceTipText, firmwareText, releaseNoteLink;
	Button firmwareOkButton;
	ProgressDialog loadingDialog, waitDialog;
	AlertDialog.Builder passwordDialogBuilder, firmwareDialogBuilder;
	AlertDialog passwordDialog, firmwareDialog;
	DeviceEntry[] deviceItems;

	RemoteDeviceClient deviceAgent;
	DeviceListLoader loadTask;

	/**
	 * This field is static, so every instance shares it, and each onCreate replaces it.
	 */
	static DeviceSettingsStore settingsStore;
	static String currentDeviceName = "";
	/**
	 * When this is set and a refresh was requested, DeviceListLoader reopens the password dialog
	 * for this entry after loading.
	 */
	public static DeviceEntry pendingDevice;
	
	boolean initialized = false;
	/**
	 * Set when onError acts on an error, after which later errors are only logged. The error
	 * dialog buttons, and the ignored codes in ErrorDialogRunnable, set it back to false.
	 */
	boolean errorShown = false;
	/**
	 * Set by requestRefresh. DeviceListLoader.handleResult reads it and then clears it.
	 */
	boolean refreshRequested = false;

	Logger logger = Logger.create("com.telvetor.android.zconfig.ui.DeviceList");

	public static String getCurrentDeviceName() {
		return currentDeviceName;
	}

	/**
	 * Builds a new dialog on every call and keeps both the dialog and its EditText in fields,
	 * which PasswordTextWatcher and PasswordOkListener then read.
	 */
	void showPasswordDialog(DeviceEntry entry) {
		passwordDialogBuilder = new AlertDialog.Builder(getActivity());
		passwordDialog = passwordDialogBuilder.create();
		passwordDialog.setTitle(R.string.dialog_title_input_routerpassword);

		View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter_login_password, null);
		passwordDialog.setView(mainView);
		passwordDialog.setCancelable(false);
		// Brings up the soft keyboard as soon as the dialog opens.
		passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		passwordInput = (EditText) mainView.findViewById(R.id.edittext_loginpassword);
		passwordDialog.setButton(this.getString(R.string.button_ok), new PasswordOkListener(this, entry));
		passwordDialog.setButton2(this.getString(R.string.button_cancel), new PasswordCancelListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		passwordDialog.show();
		// OK stays disabled until a password is typed
		passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	}

	/**
	 * Passes the outcome to the main activity, so its logged-in state matches the last attempt.
	 */
	boolean loginDevice(int id, String password) {
		boolean result = this.deviceAgent.loginDevice(id, password);
		MainActivity.getInstance().setLoggedIn(result);
		return result;
	}

	/**
	 * Any Exception or Error from the store is logged and returned as false, so callers see a
	 * failed save instead of a throw.
	 */
	boolean storePassword(String key, String value) {
		try {
			return settingsStore.savePassword(key, value);
		} catch (Exception e) {
			logger.warn("db error");
			e.printStackTrace();
			return false;
		} catch (Error error) {
			logger.error("db error");
			error.printStackTrace();
			return false;
		}
	}

	/**
	 * A store failure is read as notification off.
	 */
	final boolean isFirmwareNotificationOn(String key) {
		try {
			return settingsStore.getFirmwareNotification(key);
		} catch (Exception e) {
			logger.warn("db error");
			e.printStackTrace();
			return false;
		} catch (Error error) {
			logger.error("db error");
			error.printStackTrace();
			return false;
		}
	}

	/**
	 * A store failure yields "". Callers treat that like a missing password and answer with the
	 * password dialog.
	 */
	final String loadPassword(String key) {
		try {
			return settingsStore.getPassword(key);
		} catch (Exception e) {
			logger.warn("db error");
			e.printStackTrace();
			return "";
		} catch (Error error) {
			logger.error("db error");
			error.printStackTrace();
			return "";
		}
	}

	/**
	 * Chooses what to do by device count: zero shows the no-device texts, one logs in at once, and
	 * more builds a clickable list. Nothing happens when the list view or the names are null.
	 */
	final void populateDeviceList() {
		if ((deviceListView != null) && (deviceNames != null)
				&& (deviceNames.length == 0)) {
			noDeviceText.setVisibility(View.VISIBLE);
			noDeviceTipText.setVisibility(View.VISIBLE);
		} else if ((deviceListView != null) && (deviceNames != null)
				&& (deviceNames.length == 1)) {
			noDeviceText.setVisibility(View.INVISIBLE);
			noDeviceTipText.setVisibility(View.INVISIBLE);
			// Each entry's index equals its array position, so getIndex matches the row position a
			// click reports.
			deviceItems = new DeviceEntry[deviceNames.length];
			int n = 0;
			int m = 0;
			for (String name : deviceNames) {
				DeviceEntry item = new DeviceEntry(this, n, name);
				deviceItems[m] = item;
				n++;
				m++;
			}
			DeviceListAdapter adapter = new DeviceListAdapter(this, getActivity(), deviceItems);
			deviceListView.setAdapter(adapter);
			deviceListView.setOnItemClickListener(new DeviceClickListener(this));
			// The single device becomes the filter, which FirmwareCheckTask uses as the first part
			// of its remote path.
			MainActivity.getInstance().setFilter(deviceNames[0]);

			// No dialog is shown on this path, even without a stored password; LoginTask always
			// starts here with 4.
			String password = loadPassword(this.deviceItems[0].getName());
			if ((password != null) && !(password.equals(""))) {
				new LoginTask(this, 0, this.deviceItems[0].getName(), password, this.deviceItems[0]).execute(new Integer[] {
						4
					});
			} else {
				// no stored password: try the default one
				new LoginTask(this, 0, this.deviceItems[0].getName(), "1234", this.deviceItems[0]).execute(new Integer[] {
						4
					});
			}
		} else if ((deviceListView != null) && (deviceNames != null)
			&& (deviceNames.length > 1)) {
			noDeviceText.setVisibility(View.INVISIBLE);
			noDeviceTipText.setVisibility(View.INVISIBLE);
			deviceItems = new DeviceEntry[deviceNames.length];
			int n = 0;
			int m = 0;
			for (String name : deviceNames) {
				DeviceEntry item = new DeviceEntry(this, n, name);
				deviceItems[m] = item;
				n++;
				m++;
			}
			// Without an attached activity, no adapter or click listener is set and only an error
			// is logged.
			if(getActivity() != null)
			{
				DeviceListAdapter adapter = new DeviceListAdapter(this, getActivity(), deviceItems);
				deviceListView.setAdapter(adapter);
				deviceListView.setOnItemClickListener(new LoginDeviceClickListener(this));
			}
			else
			{
				logger.error("getActivity==null");
			}
		}
	}

	/**
	 * The firmware check runs only when the client reports the feature as enabled.
	 */
	final void checkFirmwareUpdate() {
		if (this.deviceAgent.isFeatureEnabled()) {
			FirmwareCheckTask task = new FirmwareCheckTask(this);
			task.execute(new Integer[0]);
		}
	}

	/**
	 * A whitespace-only value counts as blank; for example, "  " trims to "" and gives false.
	 */
	final boolean isNotBlank(String value) {
		return (value != null) && !(value.trim().equals(""));
	}

	/**
	 * Queries the client with NBG and logs each name returned. A null answer from the client comes
	 * back as null.
	 */
	final String[] fetchDeviceNames() {
		String[] result = this.deviceAgent.queryDevices("NBG");
		if (result != null) {
			for (String name : result) {
				this.logger.debug("Device name=" + name);
			}
			return result;
		}
		return null;
	}

	@Override
	public void onError(int errorCode) {
		this.logger.error("Device List received error, id=" + errorCode);
		// Only the first error is acted on until errorShown is cleared.
		if (errorShown == false) {
			errorShown = true;
			// Code -120 is only logged and shows no dialog.
			if (errorCode == -120) //密碼錯誤
			{
				this.logger.info("密碼錯誤");
			}
			else
			{
				// Dialogs must be built on the UI thread, so the dialog work is posted through
				// runOnUiThread.
				if (getActivity() != null) getActivity().runOnUiThread(new ErrorDialogRunnable(this, errorCode));
				else
				{
					this.logger.error("getActivity() == null");
				}
			}
		}
	}

	public void requestRefresh() {
		refreshRequested = true;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Recreates the shared store with this fragment's activity on every create.
		settingsStore = new DeviceSettingsStore(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.devicelist, container, false);
		deviceListView = (ListView) view.findViewById(R.id.listview_devicelist);
		noDeviceText = (TextView) view.findViewById(R.id.no_device);
		noDeviceTipText = (TextView) view.findViewById(R.id.no_device_tip);
		this.getActivity().getActionBar().setTitle(R.string.function_device_list);
		this.getActivity().getActionBar().setIcon(R.drawable.device_list_icon);

		isFirmwareNotificationOn("test");

		// If this returns null, DeviceListLoader creates a new RemoteDeviceClient.
		this.deviceAgent = MainActivity.getSocketClient();
		
		// The argument 0 selects the loader's device-name branch. Its onPreExecute shows
		// loadingDialog, and handleResult dismisses it.
		this.loadTask = new DeviceListLoader(this);
		this.loadTask.execute(new Integer[] {
				0
			});	      
		
		getActivity().invalidateOptionsMenu();	
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Registers this fragment as the forwarder's listener each time it resumes.
		EventForwarder.getInstance().setListener(this);
	}
}
