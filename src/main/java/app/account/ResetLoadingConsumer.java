package app.account;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetLoadingConsumer implements io.reactivex.functions.Consumer<u2.d.c0.c> {

    public final ResetPasswordActivity activity;

    public ResetLoadingConsumer(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on subscribe and only shows progress. The success and error handlers each hide it
     * again.
     */
    @Override
    public final void accept(u2.d.c0.c disposable) {
        activity.setProgressVisible(true, null);
    }
}
