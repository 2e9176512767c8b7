/*
 * Gathers the profile, device, safe-zone, settings, price-plan and tracking services behind one
 * object, exposes them as public properties and mostly forwards calls to them. Every real-time
 * tracking call, including polling ticks, last-seen dates, retry timers and connection state, goes
 * to the same RealTimeTracker. The only logic of its own is the device-sharing check. That check
 * and the geofence check block on Rx Singles, so they run synchronously on the caller's thread.
 */
package app.family.profile

import android.content.Context
import app.family.devicetracking.DeviceHelper
import app.family.devicetracking.RealTimeTracker
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.ProfileRepository
import app.family.devices.SafeZoneRepository
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import java.util.Date
import java.util.concurrent.TimeUnit

class ProfileDeviceFacade(
    val profileService: ProfileRepository,
    val deviceService: DeviceRepository,
    val safeZoneService: SafeZoneRepository,
    val clientConfigurationService: AppSettings,
    val pricePlanService: DeviceAccessPolicy,
    val deviceHelper: DeviceHelper,
    val realTimeTrackingHelper: RealTimeTracker
) {
    /**
     * Blocks until the price plan's geofence check emits.
     */
    fun isGeofenceAllowed(): Boolean = pricePlanService.allowsGeofence().blockingGet()

    fun isRealTimeTrackingEnabled(device: Device) = realTimeTrackingHelper.canTrackContinuously(device)

    /**
     * Sharing requires all of these: the target profile has not turned sharing off, it has at
     * least one device, the current profile is Admin or Viewer, the target is not Home, and the
     * plan can restart or unlock those devices. A missing target profile still passes the share
     * and Home checks, because null is neither false nor Home.
     */
    fun isDeviceSharingAllowed(profileId: Long): Boolean {
        val family = deviceService.getDevicesByProfile(profileId)
        val firstProfile = getCurrentProfile()
        val secondaryProfile = getProfile(profileId)
        if (secondaryProfile?.data?.isShareLocationEnabled == false) {
            return false
        }

        if (family.isEmpty()) return false
        // The price-plan Singles are queried only when the profile checks pass. The unlock check
        // runs only when restart returns false.
        return ((firstProfile?.type == ProfileType.Admin || firstProfile?.type == ProfileType.Viewer)
                && secondaryProfile?.type != ProfileType.Home) &&
                (pricePlanService.canRestartDevices(family).blockingGet() ||
                        pricePlanService.canUnlockDevices(family).blockingGet())
    }

    fun getCurrentProfile(): Profile? = profileService.get()

    fun getProfile(id: Long): Profile? = profileService.findProfile(id)

    fun getDevicesByProfile(profileId: Long): List<Device> = deviceService.getDevicesByProfile(profileId)

    /**
     * For example, a weight of 10 for the type gives 10000 ms.
     */
    fun getReportIntervalMillis(deviceType: DeviceType): Long =
        TimeUnit.SECONDS.toMillis(realTimeTrackingHelper.pollingConfig.getDeviceWeight(deviceType).toLong())

    fun updateLastSeen(device: Device, date: Date?) {
        realTimeTrackingHelper.setLastPollingDate(device, date)
    }

    /** The device capability checks; the same helper as deviceHelper. */
    val deviceCapabilitiesHelper: DeviceHelper
        get() = deviceHelper

    /** The client settings; the same as clientConfigurationService. */
    val settingsService: AppSettings
        get() = clientConfigurationService

    fun createPollingTicks(): io.reactivex.Flowable<Long> = realTimeTrackingHelper.createPollingTicks()

    fun getLastPollingDate(device: Device): Date? = realTimeTrackingHelper.getLastPollingDate(device)

    fun startRealTimeTracking(device: Device): io.reactivex.Completable = realTimeTrackingHelper.requestLocation(device)

    fun startRetryTimer(device: Device, immediateRetry: Boolean, callback: RealTimeTracker.RetryCallback) {
        realTimeTrackingHelper.startRetryTimer(device, immediateRetry, callback)
    }

    fun cancelRetry(device: Device) {
        realTimeTrackingHelper.cancelRetry(device)
    }

    fun updateRealTimeConnectionState(context: Context, state: RealTimeTracker.ConnectionState, device: Device) {
        realTimeTrackingHelper.updateConnectionState(context, state, device, null)
    }

    /** Refreshes the devices of the account, which include the profile's. */
    @Suppress("UNUSED_PARAMETER")
    fun refreshDevicesByProfileId(profileId: Long): io.reactivex.Completable = deviceService.refreshAllDevices()
}
