/*
 * Behaves like ShowProgressConsumer: on receiving a Disposable, such as from doOnSubscribe, it
 * shows the activity's progress indicator and ignores the Disposable.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ShowSpinnerConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final SafeZoneManagementActivity activity;

    public ShowSpinnerConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        activity.setProgressVisible(true, null);
    }
}
