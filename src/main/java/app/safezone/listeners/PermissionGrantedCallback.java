/*
 * Runs when the background location permission dialog is dismissed and fetches a location only if
 * the presenter now reports permission granted; a dismissal without a grant does nothing.
 */
package app.safezone.listeners;

import app.permission.dialog.BackgroundLocationPermissionDialog;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class PermissionGrantedCallback implements BackgroundLocationPermissionDialog.DismissListener
{
    public final SafeZoneManagementActivity activity;

    public PermissionGrantedCallback(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismissed()
    {
        if (activity.presenter.isLocationPermissionGranted()) {
            activity.fetchLocation();
        }
    }
}
