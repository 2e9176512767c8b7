package unnamed;

import app.permission.dialog.BackgroundLocationPermissionDialog;

import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity;

/**
 * Once the background location dialog of the location permission screen closes (granted in the
 * settings, or put off), the screen moves on to its next step.
 */
public final class LocationPermissionDialogAction implements BackgroundLocationPermissionDialog.DismissListener {
    private final LocationPermissionActivity activity;

    public LocationPermissionDialogAction(LocationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.routeAfterPermission();
    }
}
