/*
 * When location is allowed, requests the location permission and sends the result to
 * LocationPermissionHandler and errors to LogErrorHandler. The subscription is tracked in the
 * activity's disposables.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

class LocationAllowedReference(private val activity: HomeBaseConnectHotspotActivity) : () -> Unit {
    override fun invoke() {
        activity.disposables.add(activity.viewModel.runtimePermissionsManager
                .requestLocationPermission(activity.viewModel.rxPermissions.get())
                .subscribe(LocationPermissionHandler(activity), FunctionConsumer(LogErrorHandler.instance)))
    }
}
