/*
 * Shared completion action that only logs a successful status send at info level through Timber.
 * It keeps no state, so the single INSTANCE is reused.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Action;

public final class SentStatusRunnable implements Action {
    public static final SentStatusRunnable INSTANCE = new SentStatusRunnable();

    @Override
    public final void run() {
        int defaultMode = MainActivity.DEFAULT_MODE;
        timber.log.Timber.i("Sent status successfully", new Object[0]);
    }
}
