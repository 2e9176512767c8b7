/*
 * Consumer that ignores its argument and turns on the smartphone-or-feature-phone screen's
 * progress indicator. SmartPhoneTapListener attaches it with doOnSubscribe, so progress shows as
 * the work starts.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

import io.reactivex.functions.Consumer;

public final class SmartPhoneProgressConsumer implements Consumer {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    public SmartPhoneProgressConsumer(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        SmartPhoneOrFeaturePhoneActivity screen = this.activity;
        screen.setProgressVisible(true, null);
    }
}
