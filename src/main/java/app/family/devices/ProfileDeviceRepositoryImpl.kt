/*
 * Extends the base device repository with profile-aware listing. Each account emission becomes a
 * device list, enriched with parental-control devices when the plan is active. The by-profile
 * methods filter that stream with ProfileDeviceFilter. isFeatureEnabled blocks on the access
 * policy, and observeDevices calls it inside its flatMap, so the plan check runs synchronously
 * once per account emission.
 */
package app.family.devices

import app.family.devicetracking.DeviceDataCollector
import api.DeviceApi
import api.ParentalControlApi
import app.family.repository.impl.CrudRepository
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import app.location.api.LocationGeocoder
import app.ui.util.UnsetValues
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable

class ProfileDeviceRepositoryImpl(
    private val accountRepository: CrudRepository<Any, Account>,
    deviceRepository: CrudRepository<String, Device>,
    deviceApi: DeviceApi,
    eventBus: b3.d.a.c,
    ownUdid: String,
    retrofit: c3.a0,
    geocoding: LocationGeocoder,
    clientConfigurationService: AppSettings,
    messagesService: dagger.Lazy<MessageRepository>,
    smartPhoneDataBuilder: DeviceDataCollector,
    pricePlanService: DeviceAccessPolicy,
    gson: Gson,
    private val parentalControlApi: ParentalControlApi
) : DeviceRepositoryImpl(
    accountRepository,
    deviceRepository,
    deviceApi,
    eventBus,
    ownUdid,
    retrofit,
    geocoding,
    clientConfigurationService,
    messagesService,
    smartPhoneDataBuilder,
    pricePlanService,
    gson
), ProfileDeviceRepository {

    override fun isFeatureEnabled(): Boolean = deviceAccessPolicy.isPlanActive().blockingGet()

    /**
     * Routers never count; a device counts as unknown when its profile is null or equals
     * UNKNOWN_PROFILE_ID.
     */
    override fun hasUnknownDevices(): Boolean = getAll().any {
        it.type != DeviceType.Router && (it.profile == null || it.profile == UnsetValues.UNKNOWN_PROFILE_ID)
    }

    override fun observeDevices(): Flowable<List<Device>> {
        // An error from the account stream ends the flow with one empty list.
        return accountRepository.get(null)
                .flatMap(Function<Account, Flowable<List<Device>>> { devices ->
                    val allDevices = devices.devices
                        ?.values
                        ?.toList()
                        ?: emptyList()
                    // If the parental-control fetch or merge fails, the error is logged and the
                    // plain account devices are emitted instead, so a server fault does not empty
                    // the list.
                    val h: Flowable<List<Device>> = if (isFeatureEnabled()) {
                        val profiles = devices
                            .profiles
                            ?.values
                            ?.toList()
                            ?: emptyList()
                        // Devices from all profiles are flattened into one list, so the merger can
                        // look up a saved name by id across profiles.
                        val profileDevices = mutableListOf<ProfileDevice>()
                        profiles.forEach {
                            val list = it.data?.devices ?: emptyList()
                            profileDevices.addAll(list)
                        }
                        parentalControlApi
                            .getParentalAccount()
                            .map(CircleDeviceMerger(allDevices, profiles, profileDevices))
                            .doOnError(LogErrorConsumer(LogErrorFunction.INSTANCE))
                            .onErrorReturnItem(allDevices)
                            .toFlowable()
                    } else {
                        FlowableJust(allDevices)
                    }

                    // Results of successive account emissions are merged rather than switched, so
                    // an older parental-control response can arrive after a newer one.
                    h
                }, false, Flowable.bufferSize(), Flowable.bufferSize())
                .onErrorReturn(Functions.justFunction<Throwable, List<Device>>(emptyList()))
        
    }

    /**
     * Blocks the caller until the first filtered list arrives.
     */
    override fun getDevicesByProfile(profileId: Long): List<Device> {
        return observeDevices()
            .map(ProfileDeviceFilter(profileId))
            .blockingFirst()
    }

    override fun observeDevicesByProfile(profileId: Long): Flowable<List<Device>> {
        return observeDevices()
            .map(ProfileDeviceFilter(profileId))
    }
}
