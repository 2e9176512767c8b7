/*
 * Handles a MaterialDialog callback for DeleteLocationDataActivity, with caseIndex choosing the
 * behaviour. Case 1 sends the account deletion request on the io scheduler and observes it on the
 * ui scheduler. It keeps that subscription in the activity's disposables. Case 0 only finishes the
 * activity. Both cases null-check the dialog argument and return Unit.
 */
package unnamed;

import app.settings.PasswordValidationViewModel;
import app.family.settings.delete.DeleteLocationErrorConsumer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity;

import io.reactivex.disposables.CompositeDisposable;

public final class DeleteAccountResultHandler extends x2.o.c.k implements x2.o.b.l<MaterialDialog, kotlin.Unit> {
    public final int caseIndex;
    public final Object owner;

    @Override
    public final Object d(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                // Any caseIndex other than 0 or 1 throws NullPointerException here.
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((MaterialDialog) obj, "it");

            DeleteLocationDataActivity activity = (DeleteLocationDataActivity) this.owner;
            int requestCode = DeleteLocationDataActivity.DEFAULT_CODE;
            CompositeDisposable compositeDisposable = activity.getDisposables();
            PasswordValidationViewModel viewModel = activity.getPasswordViewModel();
            // subscribeOn runs the deletion call on the io scheduler, and observeOn delivers its
            // outcome on the ui scheduler where the activity callbacks run.
            io.reactivex.Completable completable = viewModel.getAccountService().deleteAccount()
                .subscribeOn(viewModel.getSchedulerProvider().io())
                .observeOn(viewModel.getSchedulerProvider().ui());
            kotlin.jvm.internal.Intrinsics.checkNotNull(completable, "accountService.deleteAcc\u2026n(schedulerProvider.ui())");
            // doOnTerminate runs runnable 0 on both completion and error, before runnable 1 or the
            // error consumer gets the event. Adding the subscription to the composite means
            // disposing the composite cancels a pending request.
            compositeDisposable.add(completable
                .doOnTerminate(new DeleteLocationDataRunnable(0, activity))
                .subscribe(new DeleteLocationDataRunnable(1, activity), new DeleteLocationErrorConsumer(activity)));
            return unit;
        }
        // Case 0 does not touch the account at all; it only closes the activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((MaterialDialog) obj, "it");

        ((DeleteLocationDataActivity) this.owner).finish();
        return unit;

    }

    public DeleteAccountResultHandler(int i, Object o) {
        super(1);
        caseIndex = i;
        owner = o;
    }
}
