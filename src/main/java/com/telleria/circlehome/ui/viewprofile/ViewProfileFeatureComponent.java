package com.telleria.circlehome.ui.viewprofile;

import android.app.Activity;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.ui.profile.ProfileItem;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.valsaro.familycontrols.R;

/** The usage row of the profile screen, while the feature is on; a tap starts the feature. */
public class ViewProfileFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(final Activity activity) {
        if (activity instanceof ProfileActivity && FeatureFlags.isEnabled(Constants.FEATURE.USAGE, true)) {
            ((ProfileActivity) activity).addBackingData(new ProfileItem(3, R.string.usage,
                    v -> FeatureLauncher.startFeature(activity, "com.telleria.circlehome.ACTION_STARTUSAGE")));
        }
    }
}
