/*
 * Holds the services the home base screen uses and offers two lookups that each emit at most one
 * item.
 */
package app.account.homebase

import android.content.res.Resources
import app.client.factory.HomebaseRepository
import app.family.devices.AccountRepository
import app.family.devices.DeviceRepository
import app.family.devices.ParentalControlApi
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Maybe

class HomeBaseRepository(
    val accountService: AccountRepository,
    val deviceService: DeviceRepository,
    val profileService: ProfileRepository,
    val homeBaseService: HomebaseRepository,
    val resources: Resources,
    val parentalControlsService: ParentalControlApi
) {
    /**
     * Uses only the first emitted device list; RouterDeviceFinder then picks a confirmed router or
     * completes empty.
     */
    val routerDevice: Maybe<Device> get() = deviceService.observeDevices().firstElement().flatMap(RouterDeviceFinder)
    /**
     * Empty when no profile is the home type.
     */
    fun getHomeProfile(): Maybe<Profile> = profileService.allAsync.flatMapMaybe(HomeProfileFinder)
}
