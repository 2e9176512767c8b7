package logger.core;

import timber.log.Timber;

/**
 * Logger of the sign-up web view code. DEFAULT writes through Timber; trace and verbose are the
 * verbose level.
 */
public class Logger {

    public static final Logger DEFAULT = new Logger();

    public void trace(String message) {
        Timber.v(message);
    }

    public void verbose(String message) {
        Timber.v(message);
    }

    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public void e(Throwable throwable) {
        Timber.e(throwable);
    }
}
