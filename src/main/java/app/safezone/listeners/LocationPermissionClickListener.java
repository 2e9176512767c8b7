/*
 * Click handler that decides how to get the device location. Checked in order: an already granted
 * permission fetches the location; on API level 30 or higher the picker dialog opens without
 * asking; below that, a permission that can still be requested shows the disclosure dialog first;
 * otherwise the picker dialog opens.
 */
package app.safezone.listeners;

import android.os.Build;
import android.view.View;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final SafeZoneManagementActivity activity;

    public LocationPermissionClickListener(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.presenter.isLocationPermissionGranted()) {
            activity.fetchLocation();
        } else if (Build.VERSION.SDK_INT >= 30) {
            activity.showPickerDialog();
        } else if (activity.presenter.permissions.canRequestLocationPermission(activity.presenter.context, activity.presenter.rxPermissions.get())) {
            // The location disclosure comes first; allowing it subscribes to the location (which
            // asks for the permission), denying it runs the denied action.
            activity.lifecycleHelper.showLocationDisclosureDialog(new SubscribeLocationAction(activity),
                    (kotlin.jvm.functions.Function0) new PermissionDeniedAction(activity));
        } else {
            activity.showPickerDialog();
        }
    }
}
