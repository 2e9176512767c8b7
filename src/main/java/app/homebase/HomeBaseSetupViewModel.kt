/*
 * Gathers the Home Base setup dependencies. HostVersionMapper and FirmwareUpgradeCheck reach the
 * repository and upgradeFirmwareManager through it, and fetchClientName asks the repository for a
 * device id.
 */
package app.homebase

import android.content.res.Resources
import app.resources.StringResources
import app.core.PermissionChecker
import app.family.devices.ParentalControlApi
import app.location.LocationStore
import app.firmware.upgrade.FirmwareUpgradeManager
import app.client.factory.HomebaseRepository

class HomeBaseSetupViewModel(
    val activity: s2.b.k.f,
    val homeBaseService: HomebaseRepository,
    val parentalControlsService: ParentalControlApi,
    val runtimePermissionsManager: PermissionChecker,
    val rxPermissions: dagger.Lazy<b.u.a.f>,
    val locationManager: LocationStore,
    val upgradeFirmwareManager: FirmwareUpgradeManager,
    val appResources: Resources
) : s2.s.a0() {

    fun fetchClientName(): io.reactivex.Single<String> {
        val homeBaseService = this.homeBaseService
        // The client name is the home_base_client_name string resolved through the app resources,
        // so the lookup uses whatever text those resources return.
        val clientName = appResources.getString(StringResources.home_base_client_name)
        return homeBaseService.queryDeviceId(clientName)
    }
}
