package unnamed;

import java.util.EventObject;

public class DataEvent extends EventObject { 
	private final int code;
	private final String name;
	private final String message;
	private final boolean byName;
	
	public DataEvent(Object source, int code, String message) {
		super(source);
		this.code = code; 
		this.message = message;
		byName = false;
		this.name = null;
	}

	public DataEvent(Object source, String name, String message) {
		super(source);
		code = 0;
		this.message = message;
		byName = true;
		this.name = name; 
	}
}
