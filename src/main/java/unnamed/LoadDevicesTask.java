/*
 * Startup step for the launch screen. In the background, it creates the shared RemoteDeviceClient
 * if none exists, starts a device search, waits one second and stores the query result for "NBG"
 * in LaunchActivity.args. Back on the UI thread, it opens MainActivity in either case, finishes
 * the launch activity and closes the client's connection.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.telvetor.android.zconfig.ui.LaunchActivity;
import com.telvetor.android.zconfig.ui.MainActivity;

public class LoadDevicesTask extends AsyncTask<Integer, Integer, Boolean>
{
	final LaunchActivity launchActivity;
	boolean deviceFound = false;

	public LoadDevicesTask(final LaunchActivity launchActivity)
	{
		this.launchActivity = launchActivity;
	}

	@Override
	protected Boolean doInBackground( Integer... params )
	{
		LaunchActivity.getLogger(launchActivity).debug("doInbackground");

		// The client is created once and also handed to MainActivity, so later runs reuse that
		// same instance.
		if (LaunchActivity.getWifiService(launchActivity) == null)
		{
			LaunchActivity.setWifiService(launchActivity, new RemoteDeviceClient());
			MainActivity.setSocketClient(LaunchActivity.getWifiService(launchActivity));
		}

		LaunchActivity.getWifiService(launchActivity).searchDevices();
		try
		{
			// An interrupt only prints a stack trace, and the query then runs at once.
			Thread.sleep(1000);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		LaunchActivity.args = LaunchActivity.getWifiService(launchActivity).queryDevices("NBG");
		// args must be non-null here; its length alone sets deviceFound, the flag that
		// onPostExecute reads.
		if (LaunchActivity.args.length > 0)
		{
			LaunchActivity.getLogger(launchActivity).debug("queryDeviceList().length>0");
			deviceFound = true;
		}
		else
		{
			deviceFound = false;
		}
		// The returned Boolean is always null, so onPostExecute uses the deviceFound field instead
		// of its argument.
		return null;
	}

	@Override
	protected void onPreExecute()
	{
		LaunchActivity.getLogger(launchActivity).debug("onPreExecute");
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate( Integer... values )
	{
		LaunchActivity.getLogger(launchActivity).debug("onPublishupdate");
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute( Boolean result )
	{
		LaunchActivity.getLogger(launchActivity).debug("onPostExecute");
		if (deviceFound)
		{

			Intent intent = new Intent();
			intent.setClass(launchActivity, MainActivity.class);
			launchActivity.startActivity(intent);
			launchActivity.finish();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(launchActivity, MainActivity.class);
			launchActivity.startActivity(intent);
			launchActivity.finish();
		}

		// The connection is closed only after MainActivity has been started; the client object
		// stays set on both activities.
		if (LaunchActivity.getWifiService(launchActivity) != null)
		{
			LaunchActivity.getWifiService(launchActivity).closeConnection();
		}
		super.onPostExecute(result);
	}

}
