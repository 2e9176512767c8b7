/*
 * Subscribe-time consumer that ignores its argument. On the confirm-code activity it first
 * restores the regular view and then shows progress, so whatever content was on screen is replaced
 * before the spinner appears.
 */
package app.family.invite.callbacks;

import activitybase.BaseActivity;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import io.reactivex.functions.Consumer;

public final class FeaturePhoneVerifyingHandler implements Consumer {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void accept(Object disposable) {
        // Both calls resolve through the BaseActivity type.
        BaseActivity featurePhoneConfirmCodeActivity = this.activity;
        featurePhoneConfirmCodeActivity.showRegularView();
        featurePhoneConfirmCodeActivity.setProgressVisible(true, null);
    }

    public FeaturePhoneVerifyingHandler(FeaturePhoneConfirmCodeActivity activity2) {
        this.activity = activity2;
    }
}
