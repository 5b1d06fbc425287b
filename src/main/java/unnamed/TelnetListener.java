/*
 * Callback for received text and for error codes: -1 for a failed connect, 0 for a read failure.
 */
package unnamed;

public  interface TelnetListener {  
	void onReceive(String response);
		  
	void onError(int code);
}
