/*
 * Error handler for a failed status send that logs a fixed info-level message; the throwable's
 * message and stack trace are not written to the log.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

public final class LogSendFailureConsumer implements io.reactivex.functions.Consumer {
    public static final LogSendFailureConsumer INSTANCE = new LogSendFailureConsumer();

    public LogSendFailureConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int i = MainActivity.DEFAULT_MODE;
        Timber.i("Failed to send status", new Object[0]);
    }
}
