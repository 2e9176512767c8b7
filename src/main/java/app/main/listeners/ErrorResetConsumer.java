package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

/**
 * Error handler that passes the throwable to Timber.w, then turns reroute visibility off.
 */
public final class ErrorResetConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;

    public ErrorResetConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        Throwable th = (Throwable) obj;
        Timber.w(th);
        mainActivity.setBottomBarVisible(false);
    }
}
