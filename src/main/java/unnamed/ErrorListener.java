/*
 * Callback for numeric error codes, implemented by screens such as WiFiSettings, which registers
 * through EventForwarder.
 */
package unnamed;

/**
 * Receives the error codes that the core library reports through JNIEventHandler.
 */
public interface ErrorListener {
	void onError(int errorCode);
}
