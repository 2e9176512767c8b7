package app.draletor.location

import app.permission.dialog.BackgroundLocationPermissionDialog

/**
 * Dismiss listener set on the permission dialog by LocationPermissionHandler. Dismissing needs no
 * further work here (calling itself again would never return).
 */
class UnavailableDialogCallback : BackgroundLocationPermissionDialog.DismissListener {
    override fun onDismissed() {
    }
}
