/*
 * Handles a click on the weekend time limits screen. When the current profile has data, a
 * selection of zero or all seven days asks for confirmation before saving, and any other selection
 * saves the weekend days at once.
 */
package app.schedule;

import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

public final class WeekendDaysClickListener implements View.OnClickListener {
    public final TimeLimitsWeekendActivity activity;

    public WeekendDaysClickListener(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final void onClick(View view) {
        TimeLimitsWeekendActivity timeLimitsWeekendActivity = this.activity;
        // Looks up the profile by the activity's profileId; if there is no profile or it has no
        // data, the click does nothing.
        Profile profile = timeLimitsWeekendActivity.viewModel.getProfileService().getProfile(timeLimitsWeekendActivity.profileId);
        if ((profile != null ? profile.getData() : null) != null) {
            // No day or every day selected: confirm before removing the weekend
            if (timeLimitsWeekendActivity.daySelector.selector.getDaysSelected().size() == 0 || timeLimitsWeekendActivity.daySelector.selector.getDaysSelected().size() == 7) {
                // The dialog's yes button also ends in saveWeekendDays, so both branches reach the
                // same save; choosing no leaves the selection unsaved.
                timeLimitsWeekendActivity.showDialog(new RemoveWeekendDialogFunction(timeLimitsWeekendActivity));
            } else {
                // Reached for 1 to 6 selected days; for example, selecting only Saturday and
                // Sunday gives size 2 and saves with no prompt.
                timeLimitsWeekendActivity.saveWeekendDays();
            }
        }
    }
}
