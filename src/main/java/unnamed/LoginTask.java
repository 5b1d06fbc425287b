/*
 * Logs in to a device in the background for DeviceListFragment. onPreExecute puts a non-cancelable
 * wait dialog on the fragment. The first argument picks step 4 or 5, and loginInBackground records
 * it in loginStep. onLoginDone then branches on that step to finish the login on the fragment and
 * main activity, or to report failure.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

public class LoginTask extends AsyncTask {
	private DeviceEntry device;
	
	final DeviceListFragment owner;
	private String deviceName;
	private int deviceIndex;
	private String password;
	/**
	 * Stays -1 until loginInBackground stores the step. If a step other than 4 or 5 is given,
	 * onLoginDone only dismisses the wait dialog.
	 */
	private int loginStep = -1;
	
	public LoginTask(DeviceListFragment fragment, int deviceIndex, String deviceName, String password,
			DeviceEntry device) {
		owner=fragment;
		this.deviceIndex = deviceIndex;
		this.password = password;
		this.deviceName = deviceName;
		this.device = device;
	}
	
	/**
	 * Waits two seconds before dismissing the wait dialog. Both success paths hand the fragment's
	 * deviceAgent to the main activity, store the password, check firmware only if notification is
	 * on for this device, apply the model filter and re-enable the device list. On failure, step 4
	 * reopens the password dialog and step 5 shows a login-failed warning.
	 */
	protected void onLoginDone(Boolean result) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		owner.waitDialog.dismiss();
		switch (loginStep) {
		case 4:

			if (result) {
				DeviceListFragment.currentDeviceName = deviceName;
				MainActivity.setSocketClient(owner.deviceAgent);
				owner.logger.debug("login success");
				// Step 4 takes the model name from the main activity's current filter, while step
				// 5 asks the deviceAgent for it.
				String modelname = MainActivity.getInstance().getFilter();
				owner.logger.debug("modelname=" + modelname);
				DeviceListFragment.currentDeviceName = deviceName;
				owner.storePassword(deviceName, password);
				if (owner.isFirmwareNotificationOn(deviceName)) {
					owner.logger.debug("check fw notify true");
					owner.checkFirmwareUpdate();
				} else{
					owner.logger.debug("check fw notify false");
				}
				owner.deviceListView.setEnabled(true);
				MainActivity.getInstance().applyFilter(modelname);
			} else {
				owner.showPasswordDialog(device);
				owner.deviceListView.setEnabled(true);
			}

			break;
		case 5:
		{				
			if (result) {
				MainActivity.setSocketClient(owner.deviceAgent);
				owner.logger.info("login success");
				DeviceListFragment.currentDeviceName = deviceName;
				owner.storePassword(deviceName, password);
				String modelname = owner.deviceAgent.getModelName();
				owner.logger.debug("modelname=" + modelname);
				if (owner.isFirmwareNotificationOn(deviceName)) {
					owner.logger.debug("check fw notify true");
					owner.checkFirmwareUpdate();
				} else{
					owner.logger.debug("check fw notify false");
				}
				MainActivity.getInstance().applyFilter(modelname);
				owner.deviceListView.setEnabled(true);
			} else {
				// The warning has only an OK button with no handler and cannot be cancelled, so
				// the user must tap OK to dismiss it.
				final AlertDialog.Builder buddy = new AlertDialog.Builder(owner.getActivity());
				buddy.setTitle(R.string.dialog_title_warning);
				buddy.setMessage(R.string.dialog_msg_login_fail);
				buddy.setPositiveButton(R.string.button_ok, null);
				buddy.setCancelable(false);
				buddy.show();
				owner.deviceListView.setEnabled(true);
				owner.logger.info("login fail");
			}
		}
			break;
		default:
			break;
		}

		super.onPostExecute(result);
	}
	
	protected void onLoginProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}
	
	/**
	 * progress[0] selects the step, so an empty argument array throws here. result stays null for
	 * steps other than 4 or 5. Step 5 clears refreshRequested on both outcomes and clears
	 * pendingDevice on failure, while a failed step 4 leaves pendingDevice as it was.
	 */
	protected Boolean loginInBackground(Integer... progress) {
		Boolean result = null;
		loginStep = progress[0];
		switch (progress[0]) {
		case 4: {
			boolean ret = owner.loginDevice(this.deviceIndex, password);
			if (ret) {
				DeviceListFragment.pendingDevice = device;
				result = true;
			} else {
				owner.logger.debug("login fail");
				result = false;
			}
		}
			break;
		case 5:
		{
			boolean ret = owner.loginDevice(this.deviceIndex, password);
			if (ret) {
				DeviceListFragment.pendingDevice = device;
				owner.refreshRequested = false;
				result = true;
			} else {
				DeviceListFragment.pendingDevice=null;
				owner.refreshRequested = false;
				result = false;
			}
		}break;
		default:
			break;
		}
		return result;
	}
	@Override
	protected Object doInBackground(Object... progress) {
		return loginInBackground((Integer[])progress);
	}
	
	@Override
	protected void onPostExecute(Object result){
		onLoginDone((Boolean)result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		owner.waitDialog = new ProgressDialog(owner.getActivity());
	    owner.waitDialog.setMessage(owner.getActivity().getString(
	            R.string.dialog_msg_loading));
	    owner.waitDialog.setCancelable(false);
	    owner.waitDialog.show();
	}
	
	@Override
	protected void onProgressUpdate(Object... progress){
		onLoginProgress((Integer[])progress);
	}	
}
