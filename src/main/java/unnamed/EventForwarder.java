/*
 * Lazily created singleton that registers itself with the JNIEventHandler singleton when it is
 * built, and passes each error code on to one replaceable listener, dropping codes while no
 * listener is set.
 */
package unnamed;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

public class EventForwarder implements ErrorListener{
	private ErrorListener listener;

	private static EventForwarder instance;

	public static EventForwarder getInstance() {
		if (instance == null)
			instance = new EventForwarder();
		return instance;
	}

	private EventForwarder(){
		JNIEventHandler.getJNIEventHandler().addListener(this);
	}

	@Override
	public void onError(int errorCode) {
		if(listener != null)
			listener.onError(errorCode);
	}

	public void setListener(ErrorListener l) {
		listener = l;
	}
}
