package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

/**
 * Shows progress each time it is invoked. The disposable passed in is never used.
 */
public final class ShowProgressConsumer implements io.reactivex.functions.Consumer<u2.d.c0.c> {
    public final SafeZoneManagementActivity activity;

    public ShowProgressConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(u2.d.c0.c disposable) {
        activity.setProgressVisible(true, null);
    }
}
