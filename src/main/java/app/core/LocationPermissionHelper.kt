/*
 * Decides whether a location disclosure should be shown and shows it as a dialog.
 * shouldShowLocationDisclosure first blocks on the plan check. On Android R and later it then
 * looks only at a once-flag and the current permission. On older releases it also passes an
 * interval from the client settings and asks whether a request is still possible.
 * showLocationDisclosureDialog hands the user's choice to its two callbacks.
 */
package app.core

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.resources.StringResources
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.LocationPermission
import java.util.concurrent.TimeUnit

class LocationPermissionHelper(
    val activity: AppCompatActivity,
    val clientConfigurationService: AppSettings,
    val runtimePermissionsManager: PermissionChecker,
    val rxPermissions: b.u.a.f,
    val pricePlanService: DeviceAccessPolicy
) {
    fun shouldShowLocationDisclosure(): Boolean {
        // blockingGet waits on the calling thread, and && short-circuits, so no permission checks
        // run when the plan denies location.
        return pricePlanService.allowsLocation(DeviceType.SmartPhone).blockingGet()
                && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            !w2.a.d.c("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
                    && runtimePermissionsManager.getLocationPermission() != LocationPermission.Always
        } else {
            // The settings interval is passed as seconds, together with the same key that the R
            // branch checks.
            !w2.a.d.d(TimeUnit.SECONDS, clientConfigurationService.get().general.runtimePermissionsInterval.toLong(), "ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
                    && runtimePermissionsManager.getLocationPermission() != LocationPermission.Always
                    && runtimePermissionsManager.canRequestLocationPermission(activity, rxPermissions)
        }
    }

    fun showLocationDisclosureDialog(onLocationDisclosureDialogAllowed: () -> Unit, onLocationDisclosureDialogDenied: () -> Unit) {
        // Nothing is shown on a finishing activity, and neither callback runs.
        if (activity.isFinishing) return
        MaterialDialog(activity).apply {
            cornerRadius(6f)
            title(res = StringResources.location_disclosure_dialog_title)
            message(res = StringResources.location_disclosure_dialog_description)
            positiveButton(res = StringResources.location_disclosure_dialog_allow) {
                onLocationDisclosureDialogAllowed.invoke()
            }
            negativeButton(res = StringResources.location_disclosure_dialog_deny) {
                onLocationDisclosureDialogDenied.invoke()
            }

            show()
        }
    }
}
