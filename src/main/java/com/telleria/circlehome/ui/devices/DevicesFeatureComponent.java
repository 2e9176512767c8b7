package com.telleria.circlehome.ui.devices;

import android.app.Activity;
import android.content.Intent;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.ui.profile.ProfileItem;
import com.valsaro.familycontrols.R;

/** The devices row of the profile screen, while the feature is on; a tap opens the profile's devices. */
public class DevicesFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(final Activity activity) {
        if (activity instanceof ProfileActivity && FeatureFlags.isEnabled(Constants.FEATURE.DEVICES, true)) {
            ((ProfileActivity) activity).addBackingData(new ProfileItem(4, R.string.devices,
                    v -> activity.startActivity(new Intent(activity, ProfileDevicesActivity.class))));
        }
    }
}
