package app.homebase

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.R
import app.family.devices.ClientConfigurationService
import app.family.devices.DeviceService
import app.family.devices.ProfileService
import app.family.devices.RouterService
import app.firmware.upgrade.FirmwareUpgradeManager
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import homebase.service.HomeBaseService
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.Callable

class HomeBaseProvisioner(
    val homeBaseService: HomeBaseService,
    val clientConfigurationService: ClientConfigurationService,
    val profileService: ProfileService,
    val deviceService: DeviceService,
    val routerService: RouterService,
    val upgradeFirmwareManager: FirmwareUpgradeManager,
    val appResources: Resources,
) : ViewModel() {

    // Emits the device only when it is a router
    fun findRouterDevice(udid: String?): Maybe<Device> {
        val filterBuilder = Callable {
            // A null device or one that is not a router gives null, and Maybe.fromCallable then
            // completes empty.
            deviceService.fetchDevice(udid).takeIf {
                it?.type === DeviceType.Router
            }
        }
        return Maybe.fromCallable(filterBuilder)
    }

    /**
     * Looks up the home base host, retrying as FindHomeBaseRetryHandler allows. It then reads that
     * host's versions and turns them into a ProvisionBundle.
     */
    fun provisionHomeBase(profileName: String, deviceName: String, details: String?): Single<ProvisionBundle> {
        return homeBaseService
            .findHomeBase(appResources.getString(R.string.home_base_client_name))
            .retryWhen(FindHomeBaseRetryHandler())
            .flatMap { host: String ->
                homeBaseService.versions(host)
                    .flatMap(ProvisionBundleMapper(this, host, profileName, deviceName, details))
            }
    }
}
