/*
 * Dialog button handler that closes the given activity when pressed; the dialog and the button
 * index are ignored, so any button wired to it exits.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.LaunchActivity;

public class CancelExitListener implements DialogInterface.OnClickListener
{
	final LaunchActivity launchActivity;
private final Activity activity;

	public CancelExitListener(final LaunchActivity launchActivity, final Activity activity)
	{
		this.launchActivity = launchActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}

};
