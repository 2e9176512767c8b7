/*
 * Backs a profile screen. It loads a profile's devices into a shared list, dropping routers, and
 * answers plan and feature questions from that list using the price plan service's blocking
 * checks. It also builds up to three of the newest history entries from recent family events and
 * keeps them in historyEntries. loadDevices has to succeed before hasPremiumFeatures,
 * isDriveFeatureAvilable or hasProfileDevice read anything useful, because they use the cached
 * list. An empty list makes hasProfileDevice and hasPremiumFeatures false.
 */
package app.family.profile

import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository
import app.family.devices.InternetUsageService
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import app.family.devicetracking.FamilyHistoryBuilder
import app.family.devicetracking.ProfileDriveStats
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import java.time.temporal.ChronoUnit
import java.util.Calendar

class ProfileDeviceHistory(
    val profileService: ProfileRepository,
    private val internetUsageService: InternetUsageService,
    private val deviceService: DeviceRepository,
    private val profileDeviceService: ProfileDeviceRepository,
    val pricePlanService: DeviceAccessPolicy,
    private val familyEventService: FamilyEventRepository,
    private val historyHelper: FamilyHistoryBuilder,
    val schedulerProvider: DispatcherProvider,
    private val clientConfigurationService: AppSettings,
    val driveStatisticsHelper: ProfileDriveStats
) {

    /**
     * Filled only by loadDevices, whose success callback replaces the whole content. The plan
     * checks below read it.
     */
    private val devices = mutableListOf<Device>()

    /** The devices of the last successful loadDevices call. */
    val deviceList: List<Device>
        get() = devices
    var historyEntries: List<HistoryItemEntry> = emptyList()

    /**
     * True only for a non-home profile (a null profile counts as non-home) when a cached device is
     * not a ProfileDevice and at least one of assign, pause-all, pause or unblock is allowed. Each
     * check blocks the calling thread, and the checks stop at the first true.
     */
    fun hasPremiumFeatures(profile: Profile?): Boolean {
        if (hasProfileDevice() && !isHome(profile)) {
            if (!(pricePlanService.canAssignDevices(devices).blockingGet() || pricePlanService.canPauseAllDevices(devices).blockingGet() || pricePlanService.canPauseDevices(
                    devices
                ).blockingGet() || pricePlanService.canUnblockDevices(devices).blockingGet())
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Needs unblocking to be allowed and locking to be refused. Both checks block the caller.
     */
    fun isDriveFeatureAvilable(): Boolean {
        return pricePlanService.canUnblockDevices(devices).blockingGet() && !pricePlanService.canLockDevices(devices).blockingGet()
    }

    fun loadDevices(profileId: Long): Single<List<Device>> {
        // Takes only the first emission of the device stream, so it errors if the stream completes
        // empty. It drops routers, then caches the list on the io dispatcher before passing it on.
        return profileDeviceService.observeDevicesByProfile(profileId).firstOrError().map(NonRouterFilter)
            .observeOn(schedulerProvider.ioDispatcher())
            .doOnSuccess { devices -> this.devices.clear(); this.devices.addAll(devices) }
    }

    fun getProfile(profileId: Long): Profile? {
        return profileService.getProfile(profileId)
    }

    fun loadHistory(profileId: Long): Maybe<List<HistoryItemEntry>> {
        // The window ends now and starts loginAttempts × 3 seconds earlier; for example,
        // loginAttempts 20 gives 60 seconds. The trailing argument is 3. Only the first emission
        // is used.
        return familyEventService.getProfileEvents(
            profileId.toString(), HISTORY_NOTIFICATION_TYPES, Calendar.getInstance().apply {
                add(
                    Calendar.SECOND,
                    -(clientConfigurationService.loginAttempts * 3)
                )
            }.time, Calendar.getInstance().time, 3
        ).firstElement().flatMap { familyEvents ->
            var result: List<HistoryItemEntry> = emptyList()
            val profile = profileService.getProfile(profileId)
            // No events, or an unknown profile, skips building and yields an empty list.
            if (familyEvents.isNotEmpty() && profile != null) {
                var buildProfileHistory: List<HistoryItemEntry> = emptyList()
                val currentProfile = historyHelper.profileService.get()
                // If historyHelper's profile service returns null, no entries are built.
                if (currentProfile != null) {
                    val historyItems = ArrayList<HistoryItemEntry>()
                    // Counted once and written into every entry.
                    val numberOfDevices = historyHelper.deviceService.getProfileDevices(profile.id).size
                    for (event in familyEvents) {
                        // Re-applies the requested type list. The isNotEmpty guard would let every
                        // type through if the list were empty.
                        if (HISTORY_NOTIFICATION_TYPES.isNotEmpty() && !HISTORY_NOTIFICATION_TYPES.contains(event.type)) {
                            continue
                        }
                        // Events whose udid matches no device are dropped.
                        val device = historyHelper.deviceService.getDevice(event.udid) ?: continue
                        val calendar = Calendar.getInstance()
                        calendar.time = event.date
                        calendar.get(Calendar.DAY_OF_WEEK)
                        // Compares the profile from historyHelper's service with the requested
                        // profile.
                        val isOwnProfile = currentProfile.id == profile.id
                        val entry = HistoryItemEntry()
                        entry.setDeviceUdid(device.udid)
                        entry.setDeviceName(device.name)
                        entry.setDeviceType(device.type)
                        entry.setProfileId(profile.id)
                        entry.setProfileImageUrl(profile.imageUrl)
                        entry.setProfileName(profile.name)
                        entry.setOwnProfile(isOwnProfile)
                        entry.setEvent(event)
                        entry.setProfileNumberOfDevices(numberOfDevices)
                        historyItems.add(entry)
                    }
                    buildProfileHistory = historyItems
                }
                val entries = ArrayList<HistoryItemEntry>()
                entries.addAll(buildProfileHistory.filterIsInstance<HistoryItemEntry>())
                // Sorted oldest first so that reversing gives newest first. For example, entries
                // dated d1 to d5 end up as d5, d4, d3.
                if (entries.size > 1) {
                    entries.sortWith(HistoryEntryComparator())
                }
                // Newest events first
                result = entries.asReversed().take(3)
            }
            // Set on every emission, including empty ones, so it always holds the latest load.
            historyEntries = result
            Maybe.just(result)
        }
    }

    fun hasDriveData(profileId: Long): Single<Boolean> {
        // Emits true if a monthly statistic loads and false on any error. The work runs on the
        // default dispatcher and the result is delivered on ui.
        return driveStatisticsHelper.getProfileDriveStatistic(profileId, null, ChronoUnit.MONTHS)
            .map { true }.onErrorReturnItem(false)
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ui())
    }

    fun hasData(profile: Profile): Boolean {
        return profile.data != null
    }

    fun isChild(profile: Profile?): Boolean {
        return profile?.run { type == ProfileType.Child } ?: false
    }

    fun isHome(profile: Profile?): Boolean {
        return profile?.run { type == ProfileType.Home } ?: false
    }

    fun isAdmin(): Boolean {
        // False when profileService has no current profile.
        return profileService.get()?.run { type == ProfileType.Admin } ?: false
    }

    /** True if any loaded device is not of type [DeviceType.ProfileDevice]. */
    fun hasProfileDevice(): Boolean {
        return devices.any { it.type != DeviceType.ProfileDevice }
    }

    /**
     * Used by loadDevices to drop routers before caching.
     */
    private object NonRouterFilter : Function<List<Device>, List<Device>> {
        override fun apply(list: List<Device>): List<Device> {
            return list.filter { it.type != DeviceType.Router }
        }
    }

    companion object {

        /**
         * Used both as the query filter and to re-filter the returned events in loadHistory.
         */
        private val HISTORY_NOTIFICATION_TYPES = listOf(
            NotificationType.CheckInEvent,
            NotificationType.SafeZoneEvent,
            NotificationType.PlaceVisited,
            NotificationType.PanicAlertEvent,
            NotificationType.Waypoint,
            NotificationType.Trip
        )
    }
}
