/*
 * Fans out numeric error codes to registered ErrorListener objects. eventFromJNI records the code
 * and passes it to the process-wide instance, whose receivedNotify starts one new thread per
 * listener, each running an ErrorCallbackTask built from the handler, that listener and the code.
 * Listeners must be added through addListener on that same shared instance to be reached.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ErrorCallbackTask;
import unnamed.ErrorListener;

public class JNIEventHandler {

	private static JNIEventHandler jniEventHandler;	
	private ArrayList listenerList = new ArrayList ();    
    public int errorCode;
    
	public static JNIEventHandler getJNIEventHandler(){
		if ( jniEventHandler==null)
			jniEventHandler=new JNIEventHandler();
		return jniEventHandler;
	}

    public void addListener(ErrorListener listener)
    {
        listenerList.add(listener);
    }

    public void removeListener(ErrorListener listener)
    {
        listenerList.remove(listener);
    }
    
    /**
     * Goes through getJNIEventHandler() rather than this, so the shared instance's listener list
     * is the one notified.
     */
    public void eventFromJNI( int errorcode )
	{	
    	Log.d("JNIEventHandler", "Receive Error Code = "+errorcode);
    	
        errorCode=errorcode;

        getJNIEventHandler().receivedNotify(errorCode);

	}	

    public void receivedNotify( int errorCode )
    {

        if ( listenerList.size() > 0 )
        {

        	
            Iterator iterator = listenerList.iterator();
            while(iterator.hasNext())
            {
                ErrorListener errorListener = (ErrorListener)iterator.next();
                ErrorCallbackTask task =new ErrorCallbackTask(this,errorListener,errorCode);
                new Thread(task).start();  
            }
        }
    }
}
