/*
 * IOException subtype with a no-argument constructor and a message constructor.
 */
package unnamed;

import java.io.IOException;

public class TelnetException extends IOException {
	public TelnetException() { super(); }
	
	public TelnetException(String msg) { super(msg); }
}
