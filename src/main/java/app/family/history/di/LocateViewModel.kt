package app.family.history.di

import android.content.SharedPreferences
import app.family.devicetracking.DeviceHelper
import app.family.devices.AccountRepository
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.DraleTorRepository
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import app.family.devices.RouterGateway
import app.helpers.Helpers
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice

class LocateViewModel(
    val deviceService: DeviceRepository,
    val profileDeviceService: ProfileDeviceRepository,
    val accountService: AccountRepository,
    val pricePlanService: DeviceAccessPolicy,
    val profileService: ProfileRepository,
    val draleTorService: DraleTorRepository,
    val schedulerProvider: DispatcherProvider,
    val deviceHelper: DeviceHelper,
    val clientConfigurationService: AppSettings,
    val routerService: RouterGateway,
    val sharedPreferences: SharedPreferences
) : s2.s.a0() {

    val refreshSubject: u2.d.l0.b_2<Unit> = u2.d.l0.b_2()

    /**
     * Keyed by profile id; stays empty until something assigns it.
     */
    var devicesByProfileId: Map<Long, List<Device>> = emptyMap()

    /**
     * Only Child and Home profiles match; every other type returns false.
     */
    fun isChildOrHomeProfile(profile: Profile) = listOf(ProfileType.Child, ProfileType.Home).contains(profile.type)

    fun getCurrentDevice() = deviceService.get()

    /** A profile's devices are shown for every profile but the home (router) one. */
    fun canShowDevices(profile: Profile) = profile.type != ProfileType.Home

    /**
     * fromProfileDevices picks the device source: profileDeviceService when true, deviceService
     * otherwise. ProfileDeviceCombiner merges the profiles with those devices.
     */
    fun profilesList(fromProfileDevices: Boolean): u2.d.w<List<ProfileWithDefaultDevice>> {
        var devicesObservable = (if (fromProfileDevices) profileDeviceService.observeDevices() else deviceService.observeDevices())
        return u2.d.w.F(profileService.allAsync, devicesObservable.C(), ProfileDeviceCombiner(this))
                .A(schedulerProvider.defaultDispatcher())
                .r(schedulerProvider.ui())
    }

    /**
     * Always uses profilesList(false), so devices come from deviceService. Each profile must pass
     * DeviceLocationPredicate before LocateOnDefaultDevice runs for it.
     */
    fun sendLocateToOldLocations(): u2.d.b_2 {
        timber.log.Timber.d("Locate command will be sent to default devices with old locations.")
        return Helpers.resolveWithCheck(schedulerProvider, profilesList(false).m {
            u2.d.h.u(it).l(
                DeviceLocationPredicate(this)
            ).q(LocateOnDefaultDevice(this))
        }.y(schedulerProvider.defaultDispatcher()), "profilesList()\n         \u2026n(schedulerProvider.ui())")
    }
}
