/*
 * Handles clicks on the change-password screen. Pattern 1 logs "ForgotPasswordBtn" and opens the
 * activity registered under the ForgotPasswordActivity string resource. Pattern 0 reads the
 * current and new passwords from the view model's fields and checks the new one locally. Only when
 * those checks pass does it subscribe to the validator's changePassword Completable. The
 * subscription is kept in the activity's CompositeDisposable, and success and error are passed to
 * callbacks bound to the activity.
 */
package unnamed;

import android.view.View;

import app.family.client.core.common.R;
import app.analytics.userprops.AnalyticsTracker;
import app.account.factory.CompletableActionWrapper;
import app.account.factory.ErrorConsumerWrapper;
import app.account.factory.NewChangePasswordErrorFunction;
import app.account.factory.NewChangePasswordProgressConsumer;
import app.account.factory.NewChangePasswordSuccessAction;

import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public ChangePasswordClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                NewChangePasswordActivity newChangePasswordActivity = (NewChangePasswordActivity) this.$receiver;
                AnalyticsTracker analyticsTracker = newChangePasswordActivity.analytics;
                if (analyticsTracker != null) {
                    analyticsTracker.logEvent("ForgotPasswordBtn");
                    newChangePasswordActivity.startActivityById(R.string.ForgotPasswordActivity);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            throw null;
        }
        NewChangePasswordActivity newChangePasswordActivity2 = (NewChangePasswordActivity) this.$receiver;
        int i = NewChangePasswordActivity.REQUEST_CODE;
        String password = newChangePasswordActivity2.getViewModel().currentPasswordField.getPassword();
        String password2 = newChangePasswordActivity2.getViewModel().newPasswordField.getPassword();
        // Rejects a new password shorter than minLength() or containing a space. For example, with
        // a minimum of 8, "abc 12345" fails on the space even though it has 9 characters.
        if (password2.length() < newChangePasswordActivity2.getPasswordValidator().minLength() || kotlin.text.StringsKt.contains(password2, " ", false)) {
            newChangePasswordActivity2.showError(newChangePasswordActivity2.getString(R.string.account_invalid_password), newChangePasswordActivity2.getString(R.string.register_user_short_password, Integer.valueOf(newChangePasswordActivity2.getPasswordValidator().minLength())));
            // Clears only the new-password field and focuses its edit text so the user can retype
            // at once; the current-password field is left as entered.
            newChangePasswordActivity2.getViewModel().newPasswordField.setPassword("");
            newChangePasswordActivity2.getViewModel().newPasswordField.getBinding().editText.requestFocus();
        } else if (Intrinsics.areEqual(password, password2)) {
            newChangePasswordActivity2.showError(newChangePasswordActivity2.getString(R.string.account_invalid_password), newChangePasswordActivity2.getString(R.string.account_same_password));
            newChangePasswordActivity2.getViewModel().newPasswordField.setPassword("");
            newChangePasswordActivity2.getViewModel().newPasswordField.getBinding().editText.requestFocus();
        } else {
            CompositeDisposable disposables = newChangePasswordActivity2.disposables;
            // doOnSubscribe fires when the subscription starts, so the progress consumer runs as
            // the request begins; nothing is sent until subscribe is called on the next line.
            io.reactivex.Completable completable = newChangePasswordActivity2.getPasswordValidator().changePassword(password, password2).doOnSubscribe(new NewChangePasswordProgressConsumer<>(newChangePasswordActivity2));
            // Adding the Disposable to the activity's container ties the request's lifetime to it.
            // Completion goes to NewChangePasswordSuccessAction and any error goes to
            // NewChangePasswordErrorFunction.
            disposables.add(completable.subscribe(new CompletableActionWrapper(new NewChangePasswordSuccessAction(newChangePasswordActivity2)), new ErrorConsumerWrapper(new NewChangePasswordErrorFunction(newChangePasswordActivity2))));
        }
    }
}
