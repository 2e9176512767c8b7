/*
 * Fills in the MaterialDialog passed to invoke with a confirmation that saving will cancel reward
 * time for the given categories, and returns that same dialog. The Yes choice hands the captured
 * set and profile to RemoveCanceledRewardsFunction, which removes those rewards and then saves.
 * The No choice has no action, so the profile is not saved. SaveTimeLimitsClickListener creates
 * this only when the set is non-empty.
 */
package app.timelimit;

import app.resources.StringResIds;
import app.resources.StringResources;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CancelRewardsDialogFunction implements Function1 {
    public final TimeLimitsActivity activity;
    public final Set canceledRewards;
    public final Profile profile;

    public CancelRewardsDialogFunction(TimeLimitsActivity activity, Set canceledRewards, Profile profile) {
        this.activity = activity;
        this.canceledRewards = canceledRewards;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        Set canceledRewards = this.canceledRewards;
        Profile profile = this.profile;
        {
            it.title(StringResources.app_name, null);
            // The set's size picks the plural form and is also formatted into the text; in
            // English, for example, a size of 1 gives the singular wording and a size of 3 the
            // plural one with "3".
            String message = activity.getResources()
                    .getQuantityString(StringResIds.parental_control_category_cancel_rewards_message, canceledRewards.size(),
                    Integer.valueOf(canceledRewards.size()));
            it.message(null, message, null);
            // Yes sits on the negative button and No on the positive one; only Yes carries an
            // action.
            it.negativeButton(StringResources.yes, null, new RemoveCanceledRewardsFunction(activity, profile, canceledRewards));
            it.positiveButton(StringResources.no, null, null);
            return it;
        }
    }
}
