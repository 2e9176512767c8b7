/*
 * Click handler that opens TimeLimitsWeekendActivity for the profile being edited and passes the
 * activity's profile id under EXTRA_PROFILE_ID.
 */
package app.timelimit;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

public final class OpenWeekendClickListener implements View.OnClickListener {
    public final TimeLimitsActivity activity;

    public OpenWeekendClickListener(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        TimeLimitsActivity activity = this.activity;

        {
            final Intent editIntent = new Intent(activity, TimeLimitsWeekendActivity.class);
            // profileId is read when the click happens, not when the listener is built, so the
            // intent always carries the activity's current value.
            editIntent.putExtra("EXTRA_PROFILE_ID", activity.profileId);
            activity.startActivity(editIntent);
        }
    }
}
