/*
 * Click handler for the home base router card that opens one of two Wi-Fi screens from the host
 * activity. Both modes build the same extras: the router's local token, its device UDID, and
 * EXTRA_HOME_BASE_FLOW set to false. They pass these to startActivityWithExtras. Mode 0 targets
 * HomeBaseUpdateWiFiCredentialsActivity and mode 1 targets HomeBasePairWiFiBackupActivity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import activitybase.BaseActivity;

import app.account.homebase.HomeBaseStatusUpdater;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.RouterData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Home base router buttons: 0 updates the Wi-Fi credentials, 1 pairs the backup Wi-Fi.
 */
public final class DeviceWifiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object routerHolder;
    public final Object routerData;
    public final Object device;

    public DeviceWifiClickListener(int mode, Object routerHolder, Object routerData, Object device) {
        this.mode = mode;
        this.routerHolder = routerHolder;
        this.routerData = routerData;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                // The activity comes from the HomeBaseStatusUpdater, not from the clicked view, so
                // it is whichever activity that updater holds at click time.
                BaseActivity baseActivity = ((HomeBaseStatusUpdater) this.routerHolder).activity;
                String localToken = ((RouterData) this.routerData).getLocalToken();
                // A null local token, device or UDID throws here, before the bundle is built.
                Intrinsics.checkNotNullExpressionValue(localToken, "routerData.localToken");
                Device routerDevice = (Device) this.device;
                Intrinsics.checkNotNullExpressionValue(routerDevice, "routerDevice");
                String udid = routerDevice.getUdid();
                Intrinsics.checkNotNullExpressionValue(udid, "routerDevice.udid");
                boolean toggleInProgress = AccountSettingsActivity.toggleInProgress;
                // A null host activity throws NullPointerException, and no screen is started.
                if (baseActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_LOCAL_TOKEN", localToken);
                    bundle.putString("EXTRA_DEVICE_UDID", udid);
                    bundle.putBoolean("EXTRA_HOME_BASE_FLOW", false);
                    baseActivity.startActivityWithExtras(StringResources.HomeBasePairWiFiBackupActivity, bundle, -1);
                    return;
                }
                throw null;
            }
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
        // Mode 0 repeats the mode 1 steps, with the credentials screen as the target.
        BaseActivity hostActivity = ((HomeBaseStatusUpdater) this.routerHolder).activity;
        String routerLocalToken = ((RouterData) this.routerData).getLocalToken();
        Intrinsics.checkNotNullExpressionValue(routerLocalToken, "routerData.localToken");
        Device router = (Device) this.device;
        Intrinsics.checkNotNullExpressionValue(router, "routerDevice");
        String routerUdid = router.getUdid();
        Intrinsics.checkNotNullExpressionValue(routerUdid, "routerDevice.udid");
        boolean inProgress = AccountSettingsActivity.toggleInProgress;
        if (hostActivity != null) {
            Bundle extras = new Bundle();
            extras.putString("EXTRA_LOCAL_TOKEN", routerLocalToken);
            extras.putString("EXTRA_DEVICE_UDID", routerUdid);
            extras.putBoolean("EXTRA_HOME_BASE_FLOW", false);
            hostActivity.startActivityWithExtras(StringResources.HomeBaseUpdateWiFiCredentialsActivity, extras, -1);
            return;
        }
        throw null;
    }
}
