/*
 * Runs fragment actions from messages: what 1 reloads the devices, what 2 shows the error dialog
 * for arg1, and other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for incoming events.
 */
class NetworkMapHandler extends Handler {
	
	final NetworkMapFragment fragment;

	NetworkMapHandler(NetworkMapFragment context) {
		this.fragment = context;		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.loadDevices();
			break;
		case 2:
			fragment.showErrorDialog(msg.arg1);
			break;
		}
	}
}
