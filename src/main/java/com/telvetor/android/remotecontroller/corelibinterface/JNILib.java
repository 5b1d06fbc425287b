/*
 * Java side of a native library. The static initializer loads "gl2jni" once when the class is
 * first used, and every method except getInstance is a native declaration whose body comes from
 * that library. Callers take the single lazily created instance from getInstance and invoke the
 * requests on it.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import android.util.Log;

import java.util.ArrayList;

public class JNILib {
    
    private static JNILib instance=null;
    
    static 
    {
        // A load failure is only logged, so the class still initializes; the first native call
        // after that would throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("gl2jni");  

        } catch (UnsatisfiedLinkError e) {
            Log.d("JNILib.java",e.toString());
        }
    }  


    public native void search( );
    
    public native String[] queryDeviceList( String deviceName);
    
    public native String queryModelName();

    public static JNILib getInstance(){
    	if(instance == null){
    	   instance = new JNILib();
    	}
    	return instance;
    }
    
    /*login router*/
    public native boolean loginDevice(  int action,String password);
    
    /*parameter get function*/
    public native String parameterGetRequest( int action, int id );
    
    /*connect close function*/
    public native void closeSocket();
    
    /*parameter set function*/
    public native void parameterSetRequest( int action, int id, String temp );
    
    public native void parameterSetWithIndexRequest( int action, int id, String temp, int count );
    
    public native void objectParameterSetRequest( int action, int id, ArrayList parameters );
    
    public native ArrayList objectParameterGetRequest( int action, int id,int count );
    
    /*add object*/
    public native void objectAddRequest( int action, int id, ArrayList parameters);
    
    /*delete object*/
    public native void objectDeleteRequest( int action, int id, ArrayList parameters);
    
    public native void sendBuffer( );
    
}
