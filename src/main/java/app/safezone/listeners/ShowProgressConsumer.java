/*
 * Consumer of a Disposable, the shape doOnSubscribe takes, that shows the activity's progress
 * indicator as a subscription starts; the Disposable itself is not used.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final SafeZoneManagementActivity activity;

    public ShowProgressConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        activity.setProgressVisible(true, null);
    }
}
