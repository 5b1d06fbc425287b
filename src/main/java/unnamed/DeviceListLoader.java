/*
 * Loads device names off the UI thread while a loading dialog is shown, then hands them to the
 * fragment. The background step makes sure a RemoteDeviceClient exists and searches again if
 * MainActivity.refreshing is set. It takes unhandled names from LaunchActivity if there are any,
 * and otherwise asks the client. The result step dismisses the dialog, reopens a pending password
 * dialog if a refresh was requested, and then either populates the list or shows the no-device
 * texts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.LaunchActivity;
import com.telvetor.android.zconfig.ui.MainActivity;

public class DeviceListLoader extends AsyncTask {
    final DeviceListFragment fragment;
	int result = 0;
	
	public DeviceListLoader(DeviceListFragment frag) {
        this.fragment = frag;
    }

	protected Integer loadDevices(Integer... params) {
		// A new client searches at once. An existing client searches again only when a refresh was
		// flagged, and clearing the flag makes that happen once.
		if (this.fragment.deviceAgent == null) {
			this.fragment.deviceAgent = new RemoteDeviceClient();
			this.fragment.deviceAgent.searchDevices();
		} else if ((this.fragment.deviceAgent != null) && MainActivity.refreshing) {
			MainActivity.refreshing = false;
			this.fragment.deviceAgent.searchDevices();
		}
		// Only 0 does any work here; any other value returns result unchanged, which is 0 for a
		// new task.
		switch (params[0]) {
		case 0: {
			try {
				if (LaunchActivity.isNotHandled()) {
					this.fragment.logger.debug("accessable");
					fragment.deviceNames = LaunchActivity.consumeArgs();
				} else {
					this.fragment.logger.debug("not accessable");
				}

				// Names that are already set, for example from LaunchActivity or an earlier load,
				// are not fetched again.
				if (this.fragment.deviceNames == null) {
					this.fragment.deviceNames = this.fragment.fetchDeviceNames();
				}
	
				if ((this.fragment.deviceNames != null) && (this.fragment.deviceNames.length > 0)) {
					this.result = 1;
				}
				else
				{
					this.fragment.logger.info("no device");
				}
				break;
			} catch (Exception e) {  
				this.fragment.logger.error("init jnicall exception");  
				e.printStackTrace();	
				break; 
			} catch (Error error) {  
				this.fragment.logger.error("init jnicall error");  
				error.printStackTrace();	
				break;
			}
		}
			
		}
		return this.result;
	}

	/**
	 * The list is chosen from deviceNames, not from the returned result.
	 */
	protected void handleResult(Integer result) {
		super.onPostExecute(result);
		// onPreExecute created loadingDialog, so it is already set when this runs.
		this.fragment.loadingDialog.dismiss();
		if (this.fragment.refreshRequested) {
			if (DeviceListFragment.pendingDevice != null) {
				this.fragment.showPasswordDialog(DeviceListFragment.pendingDevice);
			}
			this.fragment.refreshRequested = false;
		}
		if ((this.fragment.deviceNames != null) && (this.fragment.deviceNames.length > 0)) {
			this.fragment.logger.info("search device, length=" + this.fragment.deviceNames.length);
			this.fragment.populateDeviceList();
		} else {
			this.fragment.noDeviceText.setVisibility(View.VISIBLE);
			this.fragment.noDeviceTipText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDevices((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Integer) result);
	}

	@Override	
	protected void onPreExecute() {		
		super.onPreExecute();	
		this.fragment.logger.debug("onPreExecute");	
		this.fragment.loadingDialog = new ProgressDialog(this.fragment.getActivity());	
		this.fragment.loadingDialog.setMessage(this.fragment.getActivity().getString(R.string.dialog_msg_loading));	
		this.fragment.loadingDialog.setCancelable(false);	
		this.fragment.loadingDialog.show();	
	}

}
