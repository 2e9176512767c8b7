/*
 * Provisions the home base with router tokens and turns the result into a ProvisionBundle. Each
 * andThen step starts only after the previous one completes, and the first error stops the chain.
 * That error then goes to DeviceProvisionMapper's error handler. The first step sends the udid,
 * circle host URL, the three tokens, the device name and five parental-control base URLs. The
 * router device is then refreshed, its profile SSID is updated, and the device is confirmed.
 */
package app.homebase

import app.network.api2.ApiClient as RetrofitManager
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import com.dallenia.safepath.family.core.data.model.RouterTokenBundle
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ProvisionTokenMapper(val parent: DeviceProvisionMapper) :
    Function<RouterTokenBundle, SingleSource<ProvisionBundle>> {
    override fun apply(tokenBundle: RouterTokenBundle): SingleSource<ProvisionBundle> {
        // The updater supplies udid, deviceName, version and ssid. The provisioner supplies the
        // services and configuration.
        val updater = parent.parent
        val provisioner = updater.service
        // Each Single.zip runs findRouterDevice twice with the device name. toSingle fails with
        // NoSuchElementException when the device is missing or not a Router, so the chain errors
        // there. The final bundle pairs the udid, local token and device name with the profile id
        // taken from the parent.
        return provisioner.homeBaseService
            .provision(
                updater.udid,
                RetrofitManager.getCircleHostUrl(),
                tokenBundle.accessToken,
                tokenBundle.refreshToken,
                tokenBundle.localToken,
                updater.deviceName,
                provisioner.clientConfigurationService.parentalControlConfiguration.filterBaseUrl,
                provisioner.clientConfigurationService.parentalControlConfiguration.pauseBaseUrl,
                provisioner.clientConfigurationService.parentalControlConfiguration.bedTimeBaseUrl,
                provisioner.clientConfigurationService.parentalControlConfiguration.timeLimitBaseUrl,
                provisioner.clientConfigurationService.parentalControlConfiguration.offTimeBaseUrl
            )
            .andThen(provisioner.deviceService.refreshDevice(updater.deviceName))
            .andThen(
                Single.zip(
                    provisioner.findRouterDevice(updater.deviceName).toSingle(),
                    provisioner.findRouterDevice(updater.deviceName).toSingle(),
                    DevicePairCombiner
                ).flatMapCompletable(ProfileSsidUpdater(provisioner, updater.deviceName, updater.version, updater.ssid))
            )
            .andThen(
                Single.zip(
                    provisioner.findRouterDevice(updater.deviceName).toSingle(),
                    provisioner.findRouterDevice(updater.deviceName).toSingle(),
                    DevicePairZipper
                ).flatMapCompletable(ConfirmDeviceMapper(provisioner, updater.deviceName))
            )
            .andThen(
                Single.just(
                    ProvisionBundle(
                        updater.udid,
                        tokenBundle.localToken,
                        updater.deviceName,
                        parent.profile.id
                    )
                )
            )
    }
}
