/*
 * Acts on a permission result map keyed by permission name, looking only at fine location. If
 * granted, it asks the view model for a location with the success and failure listeners. If a
 * rationale applies, it shows an error dialog. Otherwise it shows the background location
 * permission dialog.
 */
package app.draletor.location

import android.Manifest
import app.permission.dialog.BackgroundLocationPermissionDialog
import app.resources.StringResources
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

class LocationPermissionHandler<T>(private val fragment: DraleTorRequestFragment) : Consumer<T> {
    override fun accept(t: T) {
        // Unchecked cast: the emitted value must be a map from permission name to Permission.
        val permissionsMap = t as Map<String, Permission>
        // A result without a fine-location entry returns without any action.
        val locationAccuracy = permissionsMap[Manifest.permission.ACCESS_FINE_LOCATION] ?: return

        if (locationAccuracy.granted) {
            fragment.draleTorRequestViewModel.requestLocation(
                RequestSuccessListener(fragment),
                RequestFailureListener(fragment)
            )
        } else if (locationAccuracy.shouldShowRequestPermissionRationale) {
            fragment.showErrorDialog(StringResources.location_permission_feature_denied)
        } else {
            val backgroundLocationPermissionDialog = BackgroundLocationPermissionDialog()
            backgroundLocationPermissionDialog.dismissListener = UnavailableDialogCallback()
            backgroundLocationPermissionDialog.show(
                fragment.parentFragmentManager,
                BackgroundLocationPermissionDialog.TAG
            )
        }
    }
}
