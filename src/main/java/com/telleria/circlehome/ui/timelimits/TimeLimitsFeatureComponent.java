package com.telleria.circlehome.ui.timelimits;

import android.app.Activity;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.ui.profile.ProfileItem;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.valsaro.familycontrols.R;

/** The time limits row of the profile screen, while the feature is on; a tap starts the feature. */
public class TimeLimitsFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(final Activity activity) {
        if (activity instanceof ProfileActivity && FeatureFlags.isEnabled(Constants.FEATURE.TIMELIMITS, true)) {
            ((ProfileActivity) activity).addBackingData(new ProfileItem(2, R.string.timelimits,
                    v -> FeatureLauncher.startFeature(activity, "com.telleria.circlehome.ACTION_START_TIMELIMITS_PROFILE")));
        }
    }
}
