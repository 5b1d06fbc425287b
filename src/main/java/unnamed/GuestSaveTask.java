/*
 * Saves the guest Wi-Fi settings off the UI thread. AsyncTask calls onPreExecute, doInBackground
 * and onPostExecute in that order: a progress dialog is shown, accessSaveSettings runs on a worker
 * thread, and its result decides whether the screen closes or stays open.
 */
package unnamed;

import android.os.AsyncTask;

import com.telvetor.android.zconfig.ui.GuestWiFiSetting;

public class GuestSaveTask extends AsyncTask<Integer, Integer, Boolean>
{
	final GuestWiFiSetting guestWiFiSetting;

	GuestSaveTask(final GuestWiFiSetting guestWiFiSetting)
	{
		this.guestWiFiSetting = guestWiFiSetting;
	}

	@Override
	protected Boolean doInBackground( Integer... params )
	{

		// saving is set before the save runs and is reset to false only if the save fails.
		guestWiFiSetting.saving = true;
		// This return value becomes the result that onPostExecute receives on the UI thread.
		return GuestWiFiSetting.accessSaveSettings(guestWiFiSetting);
	}

	@Override
	protected void onPreExecute()
	{
		GuestWiFiSetting.accessShowProgressDialog(guestWiFiSetting);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute( Boolean result )
	{

		// The progress dialog shown in onPreExecute is closed before either outcome is handled.
		if (guestWiFiSetting.progressDialog != null)
		{
			guestWiFiSetting.progressDialog.dismiss();
		}

		if (result)
		{
			guestWiFiSetting.logger.info("save g_wifi true");
			WifiUtils.finishSetting(guestWiFiSetting);
			// Runs after finishSetting, so the screen has already been told to finish when
			// onSaveSucceeded is called.
			GuestWiFiSetting.onSaveSucceeded(guestWiFiSetting);
		}
		else
		{
			guestWiFiSetting.saving = false;
			guestWiFiSetting.logger.info("save g_wifi false");
		}
		super.onPostExecute(result);
	}

}
