/*
 * Subscribe-time hook for the resend request. accept ignores its argument and turns the activity's
 * progress indicator on; the success and error callbacks turn it off again.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import io.reactivex.functions.Consumer;

public final class FeaturePhoneLoadingHandler implements Consumer {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void accept(Object disposable) {
        this.activity.setProgressVisible(true, null);
    }

    public FeaturePhoneLoadingHandler(FeaturePhoneConfirmCodeActivity activity2) {
        this.activity = activity2;
    }
}
