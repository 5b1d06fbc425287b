package unnamed;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

public class ErrorCallbackTask implements Runnable {
	
	final JNIEventHandler eventHandler; 
	ErrorListener listener;
	int errorCode;

	/**
	 * Stores the error code on the event handler and keeps the listener
	 * to be notified when the task runs.
	 */
	public ErrorCallbackTask(JNIEventHandler eventHandler, ErrorListener listener, int errorCode) {
		this.eventHandler = eventHandler; 
		// Writes the code to the shared handler field immediately, before run is called.
		eventHandler.errorCode = errorCode;
		this.errorCode= errorCode;
		this.listener = listener;
	}
	
	/**
	 * Notifies the listener with the stored error code if the event
	 * handler's error code is negative.
	 */
	@Override
	public void run() {
		if(null!=listener)
		{
			// Reads the handler's current field, which a later task may already have overwritten.
			// This task's own code is delivered only while that field is negative.
			if(eventHandler.errorCode<0)
			{
				listener.onError(errorCode);
			}
			
		}
	}
	

}
