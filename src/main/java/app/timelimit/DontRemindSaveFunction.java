/*
 * Dialog callback that sets the don't-remind flag in shared preferences and then saves the
 * captured profile, so later saves skip the reward-only reminder.
 */
package app.timelimit;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

import kotlin.jvm.functions.Function1;

public final class DontRemindSaveFunction implements Function1 {
    public final TimeLimitsActivity activity;
    public final Profile profile;

    public DontRemindSaveFunction(TimeLimitsActivity activity, Profile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        Profile profile = this.profile;
        {
            // The flag is written before the save. SaveTimeLimitsClickListener reads this key and
            // goes straight to saveProfile once it is true; apply() writes in the background.
            activity.presenter.getSharedPreferences().edit().putBoolean("PREFS_REWARD_ONLY_DONT_REMIND_AGAIN_KEY", true).apply();
            activity.saveProfile(profile);
        }
        return null;
    }
}
