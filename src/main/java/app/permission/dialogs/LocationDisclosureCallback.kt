/*
 * Set-later choice in the background location dialog: requests nothing and routes on through
 * routeAfterPermission.
 */
package app.permission.dialogs

import app.permission.dialog.BackgroundLocationPermissionDialog
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity

class LocationDisclosureCallback(
    private val activity: LocationPermissionActivity
) : BackgroundLocationPermissionDialog.SetLaterListener {
    override fun onSelected() {
        activity.routeAfterPermission()
    }
}
