/*
 * Fills in the dialog passed to invoke with the reward-only title and a message resource chosen by
 * the caller, then returns that same dialog. OK saves the captured profile through
 * SaveProfileFunction. Unlike DontRemindSaveFunction, it does not set the don't-remind flag, so
 * the reminder can appear again on later saves.
 */
package app.timelimit;

import app.resources.StringResources;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

import kotlin.jvm.functions.Function1;

public final class RewardOnlyDialogFunction implements Function1 {
    public final TimeLimitsActivity activity;
    /**
     * A string resource id, passed to message() as its resource argument.
     */
    public final int messageResId;
    public final Profile profile;

    public RewardOnlyDialogFunction(TimeLimitsActivity activity, int messageResId, Profile profile) {
        this.activity = activity;
        this.messageResId = messageResId;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        int messageResId = this.messageResId;
        Profile profile = this.profile;
        {
            it.title(StringResources.timelimits_time_by_reward_only, null);
            it.message(messageResId, null, null);
            it.positiveButton(StringResources.ok, null, new SaveProfileFunction(activity, profile));
            return it;
        }
    }
}
