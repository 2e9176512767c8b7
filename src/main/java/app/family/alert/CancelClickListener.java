/*
 * Cancel button handler for the family alert screen: it logs "FamilyAlertCancel" and stops the
 * countdown before finishing the activity.
 */
package app.family.alert;

import android.view.View;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class CancelClickListener implements View.OnClickListener {

    public final FamilyAlertActivity activity;

    public CancelClickListener(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.analyticsTracker.logEvent("FamilyAlertCancel");
        activity.stopCountdown();
        activity.finish();
    }
}
