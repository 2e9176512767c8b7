package com.telleria.circlehome.ui.features;

import android.app.Activity;
import android.view.View;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.FeatureComponent;
import com.valsaro.familycontrols.R;

/** The devices feature of the home screen: without it the devices row and icon are hidden. */
public class DeviceFeature implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
        boolean enabled = FeatureFlags.isEnabled(Constants.FEATURE.DEVICES, true);
        View devicesRow = activity.findViewById(R.id.trDevices);
        if (devicesRow != null) {
            devicesRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        View devicesImage = activity.findViewById(R.id.imgDevices);
        if (devicesImage != null && !enabled) {
            devicesImage.setVisibility(View.GONE);
        }
    }
}
