/*
 * Runs after the location-permission explanation dialog closes and checks foreground location
 * permission again. If it is still missing the activity finishes; if it is granted, the tracker
 * requests a single fix and hands success and failure to the activity's listeners.
 */
package app.checkin.listeners;

import app.core.PermissionChecker;
import app.permission.dialog.BackgroundLocationPermissionDialog;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class ForegroundPermissionCallback implements BackgroundLocationPermissionDialog.DismissListener {
    public final CheckInActivity activity;

    public ForegroundPermissionCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        CheckInActivity checkInActivity = this.activity;
        PermissionChecker permissionChecker = checkInActivity.presenter.config;
        // Reading the permission now reflects whatever the user chose while the dialog was open.
        if (!permissionChecker.getLocationPermission().isForegroundLocationGranted()) {
            checkInActivity.finish();
        } else {
            checkInActivity.presenter.requestLocation(new StartLocationSuccessListener(checkInActivity), new LocationFailureListener(checkInActivity));
        }
    }
}
