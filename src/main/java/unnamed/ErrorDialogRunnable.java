/*
 * Runs on the UI thread to report an error code, first closing whichever of the fragment's dialogs
 * exist. With Wi-Fi connected, it shows a warning whose OK button clears errorShown, logs out and
 * finishes the activity. Without Wi-Fi, it turns Wi-Fi on instead.
 */
package unnamed;

import android.app.AlertDialog;

import com.telvetor.android.networkmanager.R;

class ErrorDialogRunnable implements Runnable {
	
	final DeviceListFragment fragment;
	private final int errorCode;
    
    ErrorDialogRunnable(DeviceListFragment frag, int code) {
        this.fragment = frag;
        this.errorCode = code;
      }
	
	@Override
	public void run() {
		if (this.fragment.passwordDialog != null) {
			this.fragment.passwordDialog.dismiss();
		}
		if (this.fragment.loadingDialog != null) {
			this.fragment.loadingDialog.dismiss();
		}
		if (this.fragment.firmwareDialogBuilder != null) {
			this.fragment.firmwareDialog.dismiss();
		}
		
		// The Wi-Fi check decides between showing a dialog and turning Wi-Fi on.
		if(WifiUtils.isWifiConnected(this.fragment.getActivity()) == true)
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
			dialogBuilder.setCancelable(false);
			dialogBuilder.setTitle(R.string.dialog_title_warning);
			
			if (this.fragment.loadTask != null) {
				// cancel(true) also interrupts the loader's background thread if it is still
				// running.
				this.fragment.loadTask.cancel(true);
			}
			
			// Codes -1 to -3 share one message and -4 to -5 share another. -120 and -123 only
			// clear errorShown and return before show(). Any other code is shown as its absolute
			// value; for example, -7 becomes #7.
			switch (this.errorCode) {
			case -3:
			case -2:
			case -1:
				dialogBuilder.setMessage(this.fragment.getString(R.string.dialog_msg_error_123));
				dialogBuilder.setPositiveButton(R.string.dialog_button_ok,  new FinishActivityListener(this));
				break;
			case -4:
			case -5:
	            dialogBuilder.setMessage(this.fragment.getString(R.string.dialog_msg_error_45));
	            dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new ExitAppListener(this));
	            break;
	        case -120:
				this.fragment.logger.info("ErrorHandler.AGENT_RC4KEY: //密碼錯誤");
				fragment.errorShown = false;
				return;
			case -123:
				this.fragment.logger.info("ErrorHandler.AGENT_INTERNET_CONNECTION");
				fragment.errorShown = false;
				return;
	        default:
	          dialogBuilder.setMessage(this.fragment.getString(R.string.dialog_msg_error_agent) + " #" + Math.abs(this.errorCode));
	          dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new DefaultErrorListener(this));
			}
			
			dialogBuilder.show();
		}
		else
		{
			WifiUtils.enableWifi(this.fragment.getActivity());
			WifiUtils.isWifiEnabled(this.fragment.getActivity());
		}
	}
}
