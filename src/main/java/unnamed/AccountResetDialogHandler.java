/*
 * Runs the reset or cancel step of the account reset dialog once the user presses one of its
 * buttons. With kind 0 it starts a reset through the account service of the host activity's view
 * model and ties the subscription to that activity's disposables. With kind 1 it only logs a
 * cancellation event. The host must be a ResetDialogInitializer whose activity supplies the
 * disposables, the view model and the analytics used here.
 */
package unnamed;

import app.account.settings.AccountErrorHandler;
import app.account.settings.AccountLoadingShower;
import app.account.settings.AccountViewModel;
import app.account.settings.ResetDialogInitializer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Dialog callback for the account reset dialog; {@code kind} selects confirm (0) or cancel (1).
 */
public final class AccountResetDialogHandler extends x2.o.c.k implements x2.o.b.l<MaterialDialog, kotlin.Unit> {
    public final int kind;
    /**
     * Must be a ResetDialogInitializer, because d casts it to that type for both kinds and would
     * throw ClassCastException otherwise.
     */
    public final Object host;
    public final Object extra;

    public AccountResetDialogHandler(int n, Object object, Object object2) {
        super(1);
        this.kind = n;
        this.host = object;
        this.extra = object2;
    }

    @Override
    public final Object d(Object object) {
        // Both kinds return Unit, as the function type implemented here requires.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int n = this.kind;
        if (n == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((MaterialDialog) object, "it");
            TmobileAccountSettingsActivity activity = ((ResetDialogInitializer) this.host).getActivity();
            CompositeDisposable disposables = activity.disposables;
            AccountViewModel viewModel = (AccountViewModel) activity.viewModelDelegate.getValue();
            // The reset is subscribed on the IO scheduler and observed on the UI scheduler, so the
            // callbacks chained below run on the UI thread.
            io.reactivex.Completable completable = viewModel.getTmobileAccountService().resetAccount().subscribeOn(viewModel.getSchedulerProvider().io()).observeOn(viewModel.getSchedulerProvider().ui());
            kotlin.jvm.internal.Intrinsics.checkNotNull(completable, "tmobileAccountService.re\u2026n(schedulerProvider.ui())");
            // The loading shower runs on subscribe and runnable kind 0 runs on either completion
            // or error; then runnable kind 1 runs on success, or the error handler runs on
            // failure.
            disposables.add(completable.doOnSubscribe(new AccountLoadingShower<>(activity)).doOnTerminate(new AccountResetRunnable(0, activity)).subscribe(new AccountResetRunnable(1, activity), new AccountErrorHandler<>(activity)));
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException, since throwing null does
            // so.
            if (n != 1) {
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((MaterialDialog) object, "it");
            ((ResetDialogInitializer) this.host).getActivity().analytics.logEvent("AccountResetCancelledSuccess");
        }
        return unit;
    }
}
