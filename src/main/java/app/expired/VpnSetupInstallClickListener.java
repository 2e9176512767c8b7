package app.expired;

import android.view.View;

import app.core.DeviceAdminHandler;

import com.dallenia.safepath.family.core.activity.VpnSetupActivity;

public final class VpnSetupInstallClickListener implements View.OnClickListener {
    public final VpnSetupActivity activity;

    public VpnSetupInstallClickListener(VpnSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VpnSetupActivity activity = this.activity;
        activity.analyticsTracker.logEvent("InstallVPNBtn");
        // When isPrepared is false, the prepare intent is started with request code 10, which
        // onActivityResult must match. Otherwise the permission step is done at once.
        if (!DeviceAdminHandler.isPrepared(activity)) {
            activity.startActivityForResult(DeviceAdminHandler.getPrepareIntent(activity), 10);
        } else {
            // Permission already given: as after the permission dialog, device admin comes before the VPN.
            if (DeviceAdminHandler.isAdminActive2(activity)) {
                activity.startVpn();
            } else {
                activity.startActivityForResult(DeviceAdminHandler.createAddAdminIntent(activity), 10);
            }
        }
    }
}
