package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ShowSpinnerConsumer implements io.reactivex.functions.Consumer<u2.d.c0.c> {
    public final SafeZoneManagementActivity activity;

    public ShowSpinnerConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    /**
     * Same effect as ShowProgressConsumer: shows progress and ignores the disposable.
     */
    @Override
    public final void accept(u2.d.c0.c disposable) {
        activity.setProgressVisible(true, null);
    }
}
