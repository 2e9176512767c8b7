/*
 * Error handler for the family alert request: it logs the throwable at warning level, records a
 * "FamilyAlertError" event and shows an error dialog for the resulting ErrorType, whose dismissal
 * finishes the activity through FinishOnDismissListener.
 */
package app.family.alert;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final FamilyAlertActivity activity;

    public AlertErrorConsumer(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.w(th);
        activity.analyticsTracker.logEvent("FamilyAlertError");
        final ErrorType error = b.l.e.x.h.k0(th);
        activity.showErrorDialog(error, new FinishOnDismissListener(activity));
    }
}
