package app.core2;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Logging for the drive-detection code: each call names its class and method, and a message that
 * is formatted with String.format when arguments follow it.
 */
public final class Logger2 {
    private Logger2() {
    }

    /** The lowest Android log priority written; the SDK config's save level sets it (Info by default). */
    public static volatile int currentLevel = Log.INFO;

    /** Sets the lowest priority written from the SDK config's log level. */
    public static void setLogLevel(com.gallevo.sdk.detection.LogLevel level) {
        switch (level) {
            case Error:
                currentLevel = Log.ERROR;
                break;
            case Warn:
                currentLevel = Log.WARN;
                break;
            case Debug:
                currentLevel = Log.DEBUG;
                break;
            case Verbose:
                currentLevel = Log.VERBOSE;
                break;
            default:
                currentLevel = Log.INFO;
                break;
        }
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }

    private static void write(int priority, String tag, String method, String message, Object... args) {
        if (priority < currentLevel) {
            return;
        }
        Log.println(priority, tag, method + ": " + format(message, args));
    }

    public static void log(String tag, String method, String message, Object... args) {
        write(Log.DEBUG, tag, method, message, args);
    }

    public static void logFormat(String tag, String method, String message, Object... args) {
        write(Log.DEBUG, tag, method, message, args);
    }

    public static void logMessage(String tag, String method, String message, Object... args) {
        write(Log.DEBUG, tag, method, message, args);
    }

    public static void debug(String tag, String method, String message, Object... args) {
        write(Log.DEBUG, tag, method, message, args);
    }

    public static void verbose(String tag, String method, String message, Object... args) {
        write(Log.VERBOSE, tag, method, message, args);
    }

    public static void info(String tag, String method, String message, Object... args) {
        write(Log.INFO, tag, method, message, args);
    }

    public static void logInfo(String tag, String method, String message, Object... args) {
        write(Log.INFO, tag, method, message, args);
    }

    public static void logPublic(String tag, String method, String message, Object... args) {
        write(Log.INFO, tag, method, message, args);
    }

    public static void warn(String tag, String method, String message, Object... args) {
        write(Log.WARN, tag, method, message, args);
    }

    public static void logWarning(String tag, String method, String message, Object... args) {
        write(Log.WARN, tag, method, message, args);
    }

    public static void warnMessage(String message) {
        Log.w("Logger2", message);
    }

    public static void error(String tag, String method, String message, Object... args) {
        write(Log.ERROR, tag, method, message, args);
    }

    public static void error(String tag, String method, Throwable throwable, String message, Object... args) {
        Log.e(tag, method + ": " + format(message, args), throwable);
    }

    public static void logError(String tag, String method, String message, Object... args) {
        write(Log.ERROR, tag, method, message, args);
    }

    public static void logError(String tag, String method, Throwable throwable, String message, Object... args) {
        Log.e(tag, method + ": " + format(message, args), throwable);
    }

    public static void logException(String tag, String method, Throwable throwable, String message, Object... args) {
        Log.e(tag, method + ": " + format(message, args), throwable);
    }

    public static void logThrowable(String tag, String method, Throwable throwable, String message, Object... args) {
        Log.e(tag, method + ": " + format(message, args), throwable);
    }
}
