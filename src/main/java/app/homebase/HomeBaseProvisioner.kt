package app.homebase

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.R
import app.client.factory.HomebaseRepository
import app.family.devices.AppSettings
import app.family.devices.DeviceRepository
import app.family.devices.ProfileRepository
import app.family.devices.RouterGateway
import app.firmware.upgrade.FirmwareUpgradeManager
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.Callable

class HomeBaseProvisioner(
    val homeBaseService: HomebaseRepository,
    val clientConfigurationService: AppSettings,
    val profileService: ProfileRepository,
    val deviceService: DeviceRepository,
    val routerService: RouterGateway,
    val upgradeFirmwareManager: FirmwareUpgradeManager,
    val appResources: Resources,
) : ViewModel() {

    // Emits the device only when it is a router
    fun findRouterDevice(udid: String?): io.reactivex.Maybe<Device> {
        val filterBuilder = Callable {
            // A null device or one that is not a router gives null, and Maybe.fromCallable then
            // completes empty.
            deviceService.findDeviceByUdid(udid).takeIf {
                it?.type === DeviceType.Router
            }
        }
        return Maybe.fromCallable(filterBuilder)
    }

    /**
     * Looks up the home base host, retrying every two seconds (RetryDelayMapper). It then reads that
     * host's circle id (its udid, queryCircleId) and provisions the home profile and router device
     * for it (UdidProfileMapper), which ends in a ProvisionBundle.
     */
    fun provisionHomeBase(profileName: String, deviceName: String, details: String?): Single<ProvisionBundle> {
        return homeBaseService
            .findHomeBase(appResources.getString(R.string.home_base_client_name))
            .retryWhen { errors -> RetryDelayMapper.apply(errors as io.reactivex.Flowable<Any>) as org.reactivestreams.Publisher<*> }
            .flatMap { host: String ->
                homeBaseService.queryCircleId(host)
                    .flatMap { udid -> UdidProfileMapper(this, host, profileName, deviceName, details ?: "").apply(udid) as io.reactivex.SingleSource<ProvisionBundle> }
            }
    }
}
