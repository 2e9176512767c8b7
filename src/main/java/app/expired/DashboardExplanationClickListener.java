/*
 * Click handler that leaves the child education screen. It logs an event, marks child education as
 * checked in the view model, opens the main screen and finishes.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.ChildEducationActivity;

public final class DashboardExplanationClickListener implements View.OnClickListener {
    public final ChildEducationActivity activity;

    public DashboardExplanationClickListener(ChildEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChildEducationActivity activity = this.activity;
        activity.analytics.logEvent("DashboardExplanationBtn");
        activity.viewModel.markChildEducationChecked();
        activity.openMainActivity();
        // Finishing after opening the main screen takes this screen off the back stack.
        activity.finish();
    }
}
