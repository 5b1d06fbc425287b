/*
 * Writes tagged messages to Android's log and also appends each one to a single StringBuffer
 * shared by every Logger. Levels rise from debug 0 to error 3. A message is kept when the instance
 * level is at or below the message's level, and since the level stays 0 here, every call passes.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

public class Logger{
	private String tag;
	private int level = 0;
	private static final StringBuffer logBuffer = new StringBuffer();
	private String logDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	private String logFileName = "log.txt";

	private Logger(String tag) {
		if (tag == null) {
			this.tag = "";  
		}else {
			this.tag = tag;
		}
	}

	public static Logger create(String tag) {
		return new Logger(tag);
	}

	public void debug(String msg) {
		if (this.level <= 0) {
			logBuffer.append(msg);
			logBuffer.append("\n");
			Log.d(tag, msg);
		}
	}

	public void info(String msg) {
		if (this.level <= 1) {
			logBuffer.append(msg);
			logBuffer.append("\n");
			Log.i(tag, msg);
		}
	}

	public void warn(String msg) {
		if (this.level <= 2) {
			logBuffer.append(msg);
			logBuffer.append("\n");
			Log.w(tag, msg);
		}
	}

	public void error(String msg) {
		if (this.level <= 3) {
			logBuffer.append(msg);
			logBuffer.append("\n");
			Log.e(this.tag, msg);
		}
	}


}
