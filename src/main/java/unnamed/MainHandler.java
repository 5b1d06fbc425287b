/*
 * Message handler for the main activity: a message whose what is 1 makes it refresh that
 * activity's screen, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telvetor.android.zconfig.ui.MainActivity;

public class MainHandler extends Handler
{
	final MainActivity mainActivity;
public MainHandler(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				MainActivity.refreshScreen(mainActivity);
				break;
			}
		}
	};
}
