/*
 * Handles a tap on the feature-phone option. After logging the tap, it asks the device-type
 * repository whether a feature phone may be added. It then shows either the location-permission
 * dialog or the upgrade popup.
 */
package app.family.invite.callbacks;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;
import com.dallenia.safepath.family.core.data.model.DeviceType;

public final class FeaturePhoneTapListener implements View.OnClickListener {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    @Override
    public final void onClick(View view) {
        SmartPhoneOrFeaturePhoneActivity screen = this.activity;
        screen.analytics.trackEvent("FeaturePhoneTapped");
        // blockingGet waits for the repository's answer before the click handler continues, so the
        // choice between dialog and popup is made synchronously.
        if (((Boolean) screen.deviceTypeRepository.canAddDeviceType(DeviceType.FeaturePhone).blockingGet()).booleanValue()) {
            screen.showDialog(new LocationPermissionDialogFunction(screen));
        } else {
            screen.showUpgradePopup();
        }
    }

    public FeaturePhoneTapListener(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }
}
