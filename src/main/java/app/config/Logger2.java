/*
 * Sends log messages to Android logcat through one static sink; clearing enabled or setting sink
 * to null silences both log methods. Each logcat entry holds at most 4000 characters, and
 * error-level exceptions go to Log.e with their throwable.
 */
package app.config;

import android.util.Log;

import java.util.TreeMap;

public final class Logger2 {
	public interface LogSink {}

	public static class LogcatLogger implements LogSink {
		public void write(int prio, String tag, String message) {
			int start = 0;
			int len = message.length();
			if (len <= 4000) {
				Log.println(prio, tag, message);
			} else {
				// Writes consecutive 4000-character pieces; a 9500-character message is printed as
				// [0,4000), [4000,8000) and [8000,9500).
				while (len > 0) {
					int bytesToWrite = Math.min(len, 4000);
					len -= bytesToWrite;
					start += bytesToWrite;
					String toWrite = message.substring(start - bytesToWrite, start);
					Log.println(prio, tag, toWrite);
				}
			}
		}
	}

	static {
		new TreeMap<>();
	}

	public static LogSink sink = new LogcatLogger();
	public static boolean enabled = true;

	public static void log(int priority, String tag, String message) {
		if (enabled && sink != null) {
			((LogcatLogger) sink).write(priority, tag, message);
		}
	}

	public static void logException(int priority, String tag, String message, Throwable tr) {
		if (enabled && sink != null) {
			LogcatLogger logger = (LogcatLogger) sink;
			// Only ERROR passes the throwable to Log.e for a stack trace; other levels log just
			// its toString text, appended after the message.
			if (priority == Log.ERROR) {
				Log.e(tag, message, tr);
			} else {
				logger.write(priority, tag, message + ": " + tr);
			}
		}
	}
}
