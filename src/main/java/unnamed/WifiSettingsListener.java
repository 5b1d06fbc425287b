/*
 * Dialog button handler that opens the system Wi-Fi settings screen, keeping the intent in the
 * launch activity's intent field, then finishes the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.telvetor.android.zconfig.ui.LaunchActivity;

public class WifiSettingsListener implements DialogInterface.OnClickListener
{
	final LaunchActivity launchActivity;
private final Activity activity;

	public WifiSettingsListener(final LaunchActivity launchActivity, final Activity activity)
	{
		this.launchActivity = launchActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		launchActivity.intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		// The new-task flag puts the settings screen in its own task, separate from the activity
		// that is finished next.
		launchActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchActivity.startActivity(launchActivity.intent);

		activity.finish();
	}

};
