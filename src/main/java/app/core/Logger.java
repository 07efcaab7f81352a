/*
 * Writes log lines at four Android log levels, tagged with the calling class and prefixed with the
 * calling method and its line number. Each method checks the static enabled flag before doing any
 * work.
 */
package app.core;

import android.util.Log;

public class Logger {
	static private boolean enabled = true;

	static public void logVerbose(String msg) {
		if (enabled)
			return;

		StackTraceElement elem = new Throwable().getStackTrace()[1];

		Log.v(elem.getClassName(),
				String.format("[%s][%d]%s", elem.getMethodName(),
						elem.getLineNumber(), msg));
	}

	static public void logDebug(String msg) {
		if (enabled)
			return;
		
		StackTraceElement elem = new Throwable().getStackTrace()[1];
		Log.d(elem.getClassName(),
				String.format("[%s][%d]%s", elem.getMethodName(),
						elem.getLineNumber(), msg));
	}

	static public void logInfo(String msg) {
		if (enabled)
			return;
		
		StackTraceElement elem = new Throwable().getStackTrace()[1];
		Log.i(elem.getClassName(),
				String.format("[%s][%d]%s", elem.getMethodName(),
						elem.getLineNumber(), msg));
	}

	static public void logError(String msg) {
		if (enabled)
			return;
		
		StackTraceElement elem = new Throwable().getStackTrace()[1];
		Log.e(elem.getClassName(),
				String.format("[%s][%d]%s", elem.getMethodName(),
						elem.getLineNumber(), msg));
	}
}
