/*
 * Click listener that hands straight to the activity's retry method, keeping no state beyond the
 * FamilyAlertActivity reference.
 */
package app.family.alert;

import android.view.View;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class OnRetryClickListener implements View.OnClickListener {

    public final FamilyAlertActivity activity;

    public OnRetryClickListener(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.retry();
    }
}
