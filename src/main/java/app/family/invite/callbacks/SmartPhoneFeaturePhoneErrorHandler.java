/*
 * Error consumer for the smartphone-or-feature-phone choice screen. It hides progress, logs the
 * Throwable as a warning, and lets findByRequest react to its ErrorType. It then re-enables the
 * primary button.
 */
package app.family.invite.callbacks;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

import io.reactivex.functions.Consumer;

public final class SmartPhoneFeaturePhoneErrorHandler implements Consumer {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    @Override
    public final void accept(Object o) {
        SmartPhoneOrFeaturePhoneActivity smartPhoneOrFeaturePhoneActivity = this.activity;
        Throwable it = (Throwable) o;
        int i = SmartPhoneOrFeaturePhoneActivity.DEFAULT_CODE;
        smartPhoneOrFeaturePhoneActivity.setProgressVisible(false, null);
        timber.log.Timber.w(it);
        smartPhoneOrFeaturePhoneActivity.findByRequest(DateFormatter.toErrorType(it));
        // Re-enabling the button on every failure type lets the user try again.
        smartPhoneOrFeaturePhoneActivity.binding.primaryButton.setEnabled(true);
    }

    public SmartPhoneFeaturePhoneErrorHandler(SmartPhoneOrFeaturePhoneActivity activity2) {
        this.activity = activity2;
    }
}
