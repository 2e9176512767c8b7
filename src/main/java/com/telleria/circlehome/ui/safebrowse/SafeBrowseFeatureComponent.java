package com.telleria.circlehome.ui.safebrowse;

import android.app.Activity;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.ui.profile.ProfileItem;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.valsaro.familycontrols.R;

/** The filter row of the profile screen, while the feature is on; a tap starts the feature. */
public class SafeBrowseFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(final Activity activity) {
        if (activity instanceof ProfileActivity && FeatureFlags.isEnabled(Constants.FEATURE.FILTER, true)) {
            ((ProfileActivity) activity).addBackingData(new ProfileItem(1, R.string.filter,
                    v -> FeatureLauncher.startFeature(activity, "com.telleria.circlehome.ACTION_STARTFILTER")));
        }
    }
}
