/*
 * Callback for the buttons of a MaterialDialog on the account deactivation password screen,
 * choosing its action from a mode fixed at construction. Mode 1 runs the account service's
 * deactivateAccount on the view model's io scheduler and observes it on the ui scheduler.
 * Completion goes to DeactivateSuccessRunnable and errors go to DeactivateErrorConsumer, both
 * bound to the activity. The subscription is added to the activity's disposables.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountPasswordActivity;

import app.settings.PasswordValidationViewModel;
import app.family.settings.deactivate.DeactivateErrorConsumer;
import app.family.settings.deactivate.DeactivateSuccessRunnable;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback: mode 0 closes the screen, mode 1 deactivates the account.
 */
public final class DeactivateAccountAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final int mode;
    public final Object holder;

    public DeactivateAccountAction(int mode, Object holder) {
        // super(1) gives the Kotlin Lambda base an arity of one, matching the single
        // MaterialDialog argument.
        super(1);
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        // Both branches return Unit.INSTANCE, which is Kotlin's equivalent of a void result.
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                // A null dialog argument throws here, before any work starts, even though the
                // argument is not used afterwards.
                Intrinsics.checkNotNullParameter(dialog, "it");
                DeactivateAccountPasswordActivity deactivateAccountPasswordActivity = (DeactivateAccountPasswordActivity) this.holder;
                int defaultFlags = DeactivateAccountPasswordActivity.DEFAULT_CODE;
                io.reactivex.disposables.CompositeDisposable compositeDisposable = deactivateAccountPasswordActivity.getDisposables();
                PasswordValidationViewModel viewModel = deactivateAccountPasswordActivity.getPasswordViewModel();
                Completable deactivation = viewModel.getAccountService().deactivateAccount().subscribeOn(viewModel.getSchedulerProvider().io()).observeOn(viewModel.getSchedulerProvider().ui());
                Intrinsics.checkNotNullExpressionValue(deactivation, "accountService.deactivat\u2026n(schedulerProvider.ui())");
                // The work runs on the io scheduler and its result is observed on the ui
                // scheduler, so the success and error handlers are called on the ui side.
                compositeDisposable.add(deactivation.subscribe(new DeactivateSuccessRunnable(deactivateAccountPasswordActivity), new DeactivateErrorConsumer(deactivateAccountPasswordActivity)));
                return unit;
            }
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(dialog, "it");
        ((DeactivateAccountPasswordActivity) this.holder).finish();
        return unit;
    }
}
