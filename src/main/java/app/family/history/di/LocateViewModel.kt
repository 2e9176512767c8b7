/*
 * Holds the repositories and schedulers for the locate flow. profilesList zips all profiles with
 * the last device list through ProfileDeviceCombiner. sendLocateToOldLocations takes those pairs,
 * keeps the ones DeviceLocationPredicate accepts and sends each a locate command through
 * LocateOnDefaultDevice.
 */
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

    /**
     * A PublishSubject replays nothing, so only subscribers present at the time of an emission
     * receive it.
     */
    val refreshSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    var devicesByProfileId: Map<Long, List<Device>> = emptyMap()

    /**
     * True only for Child and Home profiles.
     */
    fun isChildOrHomeProfile(profile: Profile) = listOf(ProfileType.Child, ProfileType.Home).contains(profile.type)

    fun getCurrentDevice() = deviceService.get()

    /** A profile's devices are shown for every profile but the home (router) one. */
    fun canShowDevices(profile: Profile) = profile.type != ProfileType.Home

    fun profilesList(fromProfileDevices: Boolean): io.reactivex.Single<List<ProfileWithDefaultDevice>> {
        // The flag picks the device source. lastOrError makes the zip wait until that observable
        // completes. It fails if the observable completes without emitting.
        var devicesObservable = (if (fromProfileDevices) profileDeviceService.observeDevices() else deviceService.observeDevices())
        // zip emits once, after both the profile list and the last device list arrive, and fails
        // if either source fails.
        return io.reactivex.Single.zip(profileService.allAsync, devicesObservable.lastOrError(), ProfileDeviceCombiner(this))
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ui())
    }

    fun sendLocateToOldLocations(): io.reactivex.Completable {
        timber.log.Timber.d("Locate command will be sent to default devices with old locations.")
        // profilesList(false) reads devices from deviceService. Its observeOn means the filter and
        // send steps run on the ui scheduler. flatMapCompletable runs the per-profile sends
        // together and completes when all are done, and the first error that reaches it ends the
        // whole Completable.
        return Helpers.resolveWithCheck(schedulerProvider, profilesList(false).flatMapCompletable {
            io.reactivex.Flowable.fromIterable(it).filter(
                DeviceLocationPredicate(this)
            ).flatMapCompletable(LocateOnDefaultDevice(this))
        }.subscribeOn(schedulerProvider.defaultDispatcher()), "profilesList()\n         \u2026n(schedulerProvider.ui())")
    }
}
