/*
 * Rx error consumer for failed profile registration, which reports the failure to the user through
 * the activity.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;

public final class ProfileRegistrationErrorConsumer implements io.reactivex.functions.Consumer {
    public final OwnProfileActivity activity;

    public ProfileRegistrationErrorConsumer(OwnProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        OwnProfileActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        // The event is logged first, then the progress indicator is hidden, and then an error is
        // shown with text built from the throwable.
        activity.analytics.logEvent("ProfileRegistrationError");
        activity.setProgressVisible(false, null);
        activity.showError(b.l.e.x.h.k0(throwable));
    }
}
