/*
 * Dialog callback that saves the captured profile. The dialog argument is only cast, so an
 * argument that is not a MaterialDialog throws ClassCastException. RewardOnlyDialogFunction uses
 * it as its OK action.
 */
package app.timelimit;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

import kotlin.jvm.functions.Function1;

public final class SaveProfileFunction implements Function1 {
    public final TimeLimitsActivity activity;
    public final Profile profile;

    public SaveProfileFunction(TimeLimitsActivity activity, Profile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        Profile profile = this.profile;
        {
            activity.saveProfile(profile);
        }
        return null;
    }
}
