/*
 * Handles the permission request's result map, keyed by permission name, and acts only on the
 * fine-location entry. Depending on that entry's flags, it starts the location flow, shows the
 * feature-denied error, or opens the explanation dialog, whose dismissal re-checks permission in
 * ForegroundPermissionCallback.
 */
package app.checkin.listeners;

import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class LocationPermissionConsumer implements Consumer {
    public final CheckInActivity activity;

    public LocationPermissionConsumer(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CheckInActivity checkInActivity = this.activity;
        Map map = (Map) obj;
        b.u.a.a permission = (b.u.a.a) map.get("android.permission.ACCESS_FINE_LOCATION");
        // With no fine-location entry in the map, nothing further happens: no location request, no
        // error and no dialog.
        if (permission != null) {
            // b is tested before c, so an entry with both flags set still starts the location
            // request.
            if (permission.b) {
                checkInActivity.presenter.requestLocation(new StartLocationSuccessListener(checkInActivity), new LocationFailureListener(checkInActivity));
            } else if (permission.c) {
                checkInActivity.showNoLocationError(StringResources.location_permission_feature_denied);
            } else {
                // Denied without rationale: explain via dialog, then re-check on dismiss
                BackgroundLocationPermissionDialog dialog = new BackgroundLocationPermissionDialog();
                dialog.setDismissListener(new ForegroundPermissionCallback(checkInActivity));
                dialog.show(checkInActivity.getSupportFragmentManager(), BackgroundLocationPermissionDialog.Companion.getTAG());
            }
        }
    }
}
