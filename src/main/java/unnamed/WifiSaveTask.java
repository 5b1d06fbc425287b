/*
 * Saves the Wi-Fi settings off the UI thread. onPreExecute shows the saving dialog, and
 * doInBackground sets the screen's saving flag and calls saveWifi. onPostExecute dismisses the
 * progress dialog, then reports success or clears the flag.
 */
package unnamed;

import android.os.AsyncTask;

import com.telvetor.android.zconfig.ui.WiFiSettings;

public class WifiSaveTask extends AsyncTask<Integer, Void, Boolean>{

	final WiFiSettings wifiSettings;

	WifiSaveTask(WiFiSettings settings){
		wifiSettings = settings;
	}
	
	@Override
	protected  Boolean  doInBackground(Integer... params) {
		// Set before the save call. onPostExecute resets it only on failure, so after a success it
		// stays true.
		wifiSettings.saving = true;
		return WiFiSettings.saveWifi(wifiSettings);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (wifiSettings.progressDialog != null) {
			wifiSettings.progressDialog.dismiss();
		}
		if (result) {
			WiFiSettings.getLogger(wifiSettings).info("save wifi true");

			WifiUtils.showWifiWarning(wifiSettings);

			WiFiSettings.onSaveComplete(wifiSettings);
		} else {
			wifiSettings.saving = false;
			WiFiSettings.getLogger(wifiSettings).info("save wifi false");
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		WiFiSettings.showSavingDialog(wifiSettings);
		super.onPreExecute();
	}
}
