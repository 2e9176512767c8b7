/*
 * Chooses which screen the start-location action opens: with more than one go device in the
 * current profile it maps the action to DeviceSelectorActivity, otherwise straight to
 * MapsActivity.
 */
package com.telleria.circlehome.ui.location;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.CircleHomeApplication;

public class FeatureLocationStartReceiver extends AbsFeatureStartReceiver {

    private static FeatureLocationStartReceiver instance;

    private FeatureLocationStartReceiver() {
    }

    /**
     * Lazily creates a single shared instance on the first call.
     */
    public static FeatureLocationStartReceiver getInstance() {
        if (instance == null) {
            instance = new FeatureLocationStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        CircleProfile currProfile = CircleProfile.getEditableInstance(CircleHomeApplication.appContext);
        int deviceCount = currProfile.getGoDeviceCount();

        // Let the user pick a device first when more than one go device exists
        Class c = (deviceCount > 1 ? DeviceSelectorActivity.class : MapsActivity.class);
        // The count is read when the map is built; for example, 2 go devices select the picker,
        // while 1 or 0 open the map directly.
        mActionMap.put("com.telleria.circlehome.ACTION_STARTLOCATION", c);
    }

}
