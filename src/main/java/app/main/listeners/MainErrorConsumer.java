/*
 * Shared error consumer that logs the Throwable through Timber, then forces a logout through the
 * session manager. Any error routed here therefore ends the user's session.
 */
package app.main.listeners;

import app.core.SessionManager;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

public final class MainErrorConsumer implements io.reactivex.functions.Consumer {
    public static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultMode = MainActivity.DEFAULT_MODE;
        Timber.e(throwable);
        SessionManager.INSTANCE.forceLogout();
    }
}
