package app.draletor.location

import app.permission.dialog.BackgroundLocationPermissionDialog

/**
 * Dismiss listener set on the permission dialog by LocationPermissionHandler.
 */
class UnavailableDialogCallback : BackgroundLocationPermissionDialog.DismissListener {
    override fun onDismissed() {
        onDismissed()
    }
}
