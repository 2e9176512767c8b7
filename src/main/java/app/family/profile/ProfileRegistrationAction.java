/*
 * Rx action, run on completion, that tells the activity to finish registration with a null
 * argument.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;

public final class ProfileRegistrationAction implements io.reactivex.functions.Action {
    public final OwnProfileActivity activity;

    public ProfileRegistrationAction(OwnProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finishRegistration(null);
    }
}
