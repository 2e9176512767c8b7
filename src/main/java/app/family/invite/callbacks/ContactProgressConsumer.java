/*
 * Consumer that ignores its argument and only turns on the feature-phone contact screen's progress
 * indicator.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

import io.reactivex.functions.Consumer;

public final class ContactProgressConsumer implements Consumer {
    public final FeaturePhoneInviteContactActivity activity;

    @Override
    public final void accept(Object o) {
        // The received value is never read, so this consumer works for any element type.
        activity.setProgressVisible(true, null);
    }

    public ContactProgressConsumer(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }
}
