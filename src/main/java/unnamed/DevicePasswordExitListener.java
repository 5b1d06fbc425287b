/*
 * Handles a dialog button on the device password screen. A click finishes that screen first and
 * then has the main activity show its device list.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.DevicePassword;
import com.telvetor.android.zconfig.ui.MainActivity;

public class DevicePasswordExitListener implements DialogInterface.OnClickListener{

	final DevicePassword screen;
	
	public DevicePasswordExitListener(DevicePassword activity){
		screen = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		
        screen.finish();
        MainActivity.getInstance().showDeviceList();
	}
}
