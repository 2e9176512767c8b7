/*
 * Success handler for the family alert: it records "FamilyAlertSuccess" with both the analytics
 * tracker and the event logger, vibrates for 1000 ms, then passes AlertDialogSetup to the
 * activity's transform so the success dialog appears.
 */
package app.family.alert;

import android.content.Context;
import android.os.Vibrator;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertSuccessAction implements io.reactivex.functions.Action {

    public final FamilyAlertActivity activity;

    public AlertSuccessAction(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.analyticsTracker.logEvent("FamilyAlertSuccess");
        activity.eventLogger.logEvent("FamilyAlertSuccess", null);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000L);
        activity.transform(new AlertDialogSetup(activity));
    }
}
