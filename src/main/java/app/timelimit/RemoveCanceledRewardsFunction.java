/*
 * Yes action of the cancel-rewards dialog. It removes entries from the profile's reward time
 * limits according to the canceled category set, then saves the profile.
 */
package app.timelimit;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileReward;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class RemoveCanceledRewardsFunction implements Function1 {
    public final TimeLimitsActivity activity;
    public final Profile profile;
    public final Set canceledRewards;

    public RemoveCanceledRewardsFunction(TimeLimitsActivity activity, Profile profile, Set canceledRewards) {
        this.activity = activity;
        this.profile = profile;
        this.canceledRewards = canceledRewards;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        Profile profile = this.profile;
        Set canceledRewards = this.canceledRewards;
        {
            // No null checks here: CancelRewardsDialogFunction is built only after the save path
            // found a non-null reward with entries.
            ProfileData profileData = profile.getData();
            ProfileReward reward = profileData.getReward();
            // removeIf changes the reward list on this profile object in place and drops each
            // entry for which the predicate built from the set returns true.
            reward.getTimeLimits().removeIf(new BlockableSetPredicate<>(canceledRewards));
            // The save comes after the removal, so the profile passed to saveProfile no longer
            // holds those entries.
            activity.saveProfile(profile);
            return null;
        }
    }

}
