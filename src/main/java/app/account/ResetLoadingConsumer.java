/*
 * Rx subscription callback for the reset password screen that turns the progress indicator on as
 * soon as the request is subscribed; ResetSuccessAction and ResetPasswordErrorConsumer each hide
 * it again.
 */
package app.account;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetLoadingConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final ResetPasswordActivity activity;

    public ResetLoadingConsumer(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        activity.setProgressVisible(true, null);
    }
}
