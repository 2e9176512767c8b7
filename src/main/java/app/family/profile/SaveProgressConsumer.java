/*
 * Rx consumer that discards its input and shows the activity's progress indicator, passing null
 * for the second argument.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;

public final class SaveProgressConsumer implements io.reactivex.functions.Consumer {
    public final OwnProfileActivity activity;

    public SaveProgressConsumer(OwnProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
