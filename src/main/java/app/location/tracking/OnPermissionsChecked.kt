/*
 * Reacts to the fine location permission result. Nothing happens when it is granted or missing
 * from the map. A denial with a rationale gets an error dialog that closes the screen, and any
 * other denial shows BackgroundLocationPermissionDialog.
 */
package app.location.tracking

import app.permission.dialog.BackgroundLocationPermissionDialog
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

internal class OnPermissionsChecked(private val activity: DraleTorMapActivity) : Consumer<Map<String, Permission>> {
    override fun accept(permissionsMap: Map<String, Permission>) {
        // Only the fine location entry is read, and every other permission in the map is ignored.
        permissionsMap["android.permission.ACCESS_FINE_LOCATION"]?.let { permission ->
            if (!permission.granted) {
                if (permission.shouldShowRequestPermissionRationale) {
                    timber.log.Timber.i("showNoLocationError")
                    val errorDialog = NoLocationErrorDialog(activity, StringResources.location_permission_feature_denied)
                    activity.showDialog(x2.o.b.l<MaterialDialog, MaterialDialog> {
                        val dialog = it as MaterialDialog
                        errorDialog(dialog)
                        dialog
                    })
                } else {
                    // Reached on a denial where the system reports no rationale to show; the
                    // dialog is added under its own TAG.
                    BackgroundLocationPermissionDialog().show(activity.supportFragmentManager, BackgroundLocationPermissionDialog.TAG)
                }
            }
        }
    }
}
