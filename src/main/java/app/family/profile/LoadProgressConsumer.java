/*
 * Rx consumer that ignores the value it receives and switches the activity's progress indicator
 * on, passing null as the second argument.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;

public final class LoadProgressConsumer implements io.reactivex.functions.Consumer {
    public final OwnProfileActivity activity;

    public LoadProgressConsumer(OwnProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
