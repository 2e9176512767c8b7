/*
 * Builds the dashboard view of a profile's off-time and bedtime schedules and the rewards granted
 * for today. buildOffTimeDashboardItem turns each matching enabled schedule into candidate windows
 * for yesterday's overnight spill-over and for today, keeps the earliest, and reports it as
 * active, pending or off with the time to show. getRewards runs three Singles in order (category
 * rewards built on getCategoriesById, off-time extensions dated today, bedtime extensions for
 * today) and flattens their lists into one. isProfileVisibleForDevice combines location
 * availability with the plan's smartphone allowance, blocking on the plan checks.
 */
package app.dashboard.timelimit

import app.family.devicetracking.OffTimes
import app.family.devicetracking.DeviceHelper
import app.family.devicetracking.ProfileDriveStats
import app.core.PermissionChecker
import app.family.devices.ParentalControlService
import app.family.devices.ParentalControlApi
import app.family.devices.InternetUsageService
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import app.family.devices.AccountRepository
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeDashboardItemDataModel
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeStatus
import com.dallenia.safepath.family.core.data.model.dashboard.RewardBedtimeItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardOffTimeItem
import com.dallenia.safepath.family.core.data.model.dashboard.ViewType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo
import io.reactivex.Single
import io.reactivex.functions.Function
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList

/**
 * The repository and policy objects are exposed as fields, while runtimePermissionsManager is a
 * plain constructor parameter that is not kept as a property.
 */
class OffTimeDashboardViewModel(
    @JvmField val profileService: ProfileRepository,
    private val parentalControlCategoryService: ParentalControlService,
    val internetUsageService: InternetUsageService,
    @JvmField val deviceService: ProfileDeviceRepository,
    @JvmField val pricePlanService: DeviceAccessPolicy,
    @JvmField val accountService: AccountRepository,
    @JvmField val clientConfigurationService: AppSettings,
    @JvmField val driveStatisticsHelper: ProfileDriveStats,
    private val deviceHelper: DeviceHelper,
    runtimePermissionsManager: PermissionChecker,
    @JvmField val parentalControlsService: ParentalControlApi
) : s2.s.a0() {


    /**
     * A member extension, so it is callable only with an instance of this class in scope; it keeps
     * every device whose type is not Router.
     */
    fun List<Device>.withoutRouterDevices() = filter { it.type != DeviceType.Router }

    /** The given devices without the HomeBase routers, for Java callers of withoutRouterDevices. */
    fun filterHomebase(devices: List<Device>): List<Device> = devices.withoutRouterDevices()

    /**
     * Reads the first category list, with an error turned into an empty list, and keys it by id,
     * where a duplicate id keeps the last entry. If that list is empty, the cache is cleared and
     * the list is read once more through ParentalCategoryMapper; there is no further retry if the
     * second read is also empty.
     */
    fun getCategoriesById(): Single<Map<Int, ParentalControlCategory>> {
        return parentalControlCategoryService.getAll().firstOrError().onErrorReturnItem(emptyList())
                .flatMap { categories: List<ParentalControlCategory> ->
                    categories.takeIf { list ->
                        list.isEmpty()
                    }
                            ?.let {
                                // andThen subscribes to the reload only after clearCache
                                // completes, so the second read cannot come before the clear.
                                parentalControlCategoryService.clearCache()
                                        .andThen(parentalControlCategoryService.getAll().firstOrError().onErrorReturnItem(emptyList()))
                                        .map(ParentalCategoryMapper)
                            } ?: Single.just(categories.associateBy { it.id })
                }
    }

    /**
     * zonedDateTime is the clock used for dates and for deciding past or future, while currentTime
     * is used only to test whether yesterday's bedtime extension has begun.
     */
    fun buildOffTimeDashboardItem(profile: Profile, viewTypes: List<ProfileOffTimeType>,
                                  currentTime: LocalDateTime,
                                  zonedDateTime: LocalDateTime,
                                  timeZoneInfo: ParentalControlTimeZoneInfo): OffTimeDashboardItem {

        // Any OffTime entry in viewTypes makes the item an OFFTIME view, even when bedtime types
        // are also requested.
        val viewType = if (viewTypes.contains(ProfileOffTimeType.OffTime)) ViewType.OFFTIME else ViewType.BEDTIME

        // Returns OFF with no times when the profile has no data, off-times are switched off, or
        // the list is null or empty; ZoneId.of throws for an unknown zone id.
        if (profile.data == null || profile.data!!.isOffTimesEnabled.not()
                || profile.data!!.offTimes.isNullOrEmpty()) {
            return OffTimeDashboardItem(OffTimeStatus.OFF, null, null, null, ZoneId.of(timeZoneInfo.timezone), viewType)
        }

        // Each enabled schedule of a requested type yields zero, one or two candidates.
        // minByOrNull keeps the one with the earliest display start, or null when there are none.
        val offTimeConfigurations = profile.data!!.offTimes
                .orEmpty()
                .filter { offTime: ProfileOffTime ->
                    offTime.isEnabled && offTime.type in viewTypes
                }
                .foldIndexed(ArrayList<OffTimeDashboardItemDataModel>()) { _: Int, result: ArrayList<OffTimeDashboardItemDataModel>, profileOffTime: ProfileOffTime ->

                    result += ArrayList<OffTimeDashboardItemDataModel>().apply {

                        // Display and duration times start out identical and anchored on the date
                        // of zonedDateTime; they diverge only in which one the result reports.
                        var startDisplayDateTime = LocalDateTime.of(zonedDateTime.toLocalDate(), profileOffTime.start)
                        var endDisplayDateTime = LocalDateTime.of(zonedDateTime.toLocalDate(), profileOffTime.end)

                        var startDurationDateTime = LocalDateTime.of(zonedDateTime.toLocalDate(), profileOffTime.start)
                        var endDurationDateTime = LocalDateTime.of(zonedDateTime.toLocalDate(), profileOffTime.end)

                        // An overnight schedule ends on the next day, so 21:00 to 07:00 on day D
                        // becomes D 21:00 to D+1 07:00. Equal start and end stay a zero-length
                        // window.
                        if (profileOffTime.start.isAfter(profileOffTime.end)) {
                            endDisplayDateTime = endDisplayDateTime.plusDays(1)
                            endDurationDateTime = endDurationDateTime.plusDays(1)
                        }

                        val isExtensionBedtime = profileOffTime.type == ProfileOffTimeType.BedTimeWeekday ||
                                profileOffTime.type == ProfileOffTimeType.BedTimeWeekend
                        // True when yesterday's start shifted by the first extension's offset is
                        // already before currentTime; for example, a 21:00 start with a one-hour
                        // offset is true once currentTime is past yesterday 22:00.
                        val hasActiveExtensionBedtime = if (isExtensionBedtime && profileOffTime.extensions.orEmpty().isNotEmpty()) {
                            (startDisplayDateTime.minusDays(1) + profileOffTime.extensions!![0].start).isBefore(currentTime)
                        } else false

                        //check the previous day
                        if (profileOffTime.days.contains(zonedDateTime.dayOfWeek.minus(1)) && profileOffTime.start.isAfter(profileOffTime.end) && endDurationDateTime.minusDays(1).isAfter(zonedDateTime)) {

                            // This branch needs yesterday to be a scheduled day, an overnight
                            // window, and yesterday's window still running. For example, at
                            // Tuesday 06:00 a Monday 21:00 to 07:00 window ends Tuesday 07:00 and
                            // is kept; DayOfWeek.minus wraps Monday back to Sunday. A schedule
                            // with extensions that have not yet begun adds nothing here.
                            if (profileOffTime.extensions.isNullOrEmpty()) {
                                add(OffTimeDashboardItemDataModel(
                                        profileOffTime,
                                        startDisplayDateTime.minusDays(1), endDisplayDateTime.minusDays(1),
                                        startDurationDateTime.minusDays(1), endDurationDateTime.minusDays(1)
                                ))
                            } else if (hasActiveExtensionBedtime) {
                                // Only the start moves by the extension offset; the end of
                                // yesterday's window is unchanged.
                                add(OffTimeDashboardItemDataModel(
                                        profileOffTime,
                                        startDisplayDateTime = startDisplayDateTime.minusDays(1) + profileOffTime.extensions!![0].start,
                                        endDisplayDateTime = endDisplayDateTime.minusDays(1),
                                        startDurationDateTime = startDurationDateTime.minusDays(1) + profileOffTime.extensions!![0].start,
                                        endDurationDateTime = endDurationDateTime.minusDays(1)
                                ))
                            }
                        }

                        //check the current day
                        if (profileOffTime.days.contains(zonedDateTime.dayOfWeek)
                                && (startDurationDateTime.isAfter(zonedDateTime) || startDurationDateTime.isBefore(zonedDateTime) && endDurationDateTime.isAfter(zonedDateTime))) {

                            // Today counts when the window has not started or is in progress; a
                            // start exactly equal to zonedDateTime matches neither test. Without
                            // an extension for today the plain window is used.
                            if (profileOffTime.extensions.isNullOrEmpty() || !OffTimes.hasExtensionToday(profileOffTime)) {
                                add(OffTimeDashboardItemDataModel(
                                        profileOffTime,
                                        startDisplayDateTime, endDisplayDateTime, startDurationDateTime, endDurationDateTime
                                ))
                            } else if (isExtensionBedtime) {
                                // Only bedtime types take today's extension; an OffTime with an
                                // extension today adds no candidate. For example, a 21:00 start
                                // with a one-hour offset begins at 22:00.
                                add(OffTimeDashboardItemDataModel(profileOffTime,
                                        startDisplayDateTime + profileOffTime.extensions!![0].start,
                                        endDisplayDateTime,
                                        startDurationDateTime + profileOffTime.extensions!![0].start,
                                        endDurationDateTime
                                ))
                            }
                        }
                    }
                    // The per-schedule list was already appended to result, so the accumulator is
                    // passed on unchanged.
                    result
                }.minByOrNull { it.startDisplayDateTime }

        with(offTimeConfigurations) {
            // A null winner skips this block and falls through to the OFF result at the end.
            this?.let {
                // Unpacks the winner in the order its constructor arguments were given: schedule,
                // display start and end, duration start and end.
                val (configuration, startDisplayDate, endDisplayDate, startDurationDate, endDurationDate) = it

                // A start strictly before zonedDateTime means the window is running; any other
                // start means it is still to come.
                val viewStatus = when {
                    startDurationDate.isBefore(zonedDateTime) -> OffTimeStatus.ACTIVE
                    else -> OffTimeStatus.PENDING
                }

                // A bedtime window of zero length, or an off-time whose schedule carries any
                // extension, is shown as OFF whatever the clock says.
                val status = when {
                    viewType == ViewType.BEDTIME && startDurationDate == endDurationDate -> OffTimeStatus.OFF

                    viewType == ViewType.OFFTIME && !configuration.extensions.isNullOrEmpty() -> OffTimeStatus.OFF

                    else -> viewStatus
                }

                // An active window reports when it ends, any other status reports when it begins.
                // At 22:00 a 21:00 to 07:00 window is ACTIVE and shows next-day 07:00; at 20:00 it
                // is PENDING and shows 21:00.
                val startDisplayDateTime = when (status) {
                    OffTimeStatus.ACTIVE -> endDisplayDate
                    else -> startDisplayDate
                }

                val endDurationDateTime = when (status) {
                    OffTimeStatus.ACTIVE -> endDurationDate
                    else -> startDurationDate
                }

                return OffTimeDashboardItem(offTimeStatus = status,
                        profileOffTime = configuration,
                        endDateTime = startDisplayDateTime,
                        endDateTimeDuration = endDurationDateTime,
                        timeZoneId = ZoneId.of(timeZoneInfo.timezone),
                        viewType = viewType)
            }
        }

        // Reached only when no candidate window was found.
        return OffTimeDashboardItem(OffTimeStatus.OFF, null, null, null, ZoneId.of(timeZoneInfo.timezone), viewType)
    }

    fun getDevice() = deviceService.get()

    fun getProfile(): Profile? = profileService.get()

    /**
     * Requires profile.data to be non-null, since all three sources dereference it while the
     * Singles are built. concatArray runs the sources one after another, so the flattened list
     * keeps the order category, off-time, then bedtime rewards.
     */
    fun getRewards(profile: Profile, currentDate: LocalDate, timeZoneInfo: ParentalControlTimeZoneInfo): Single<List<RewardItem>> =

            Single.concatArray<List<RewardItem>>(
                    getCategoriesById()
                            .map(RewardTimeLimitMapper(profile.data!!, currentDate)),

                    profile.data!!.let { data ->
                        if (data.offTimes.isNullOrEmpty()) {
                            Single.just<List<RewardItem>>(emptyList())
                        } else {
                            val result = ArrayList<RewardItem>()
                            // Picks OffTime schedules whose first extension is dated currentDate,
                            // in reverse list order, and turns each into a reward carrying only
                            // the schedule's name.
                            val offTimeRewards = data.offTimes
                                    ?.filter { profileOffTime: ProfileOffTime ->
                                        profileOffTime.type == ProfileOffTimeType.OffTime &&
                                                !profileOffTime.extensions.isNullOrEmpty() &&
                                                profileOffTime.extensions!![0].date == currentDate
                                    }
                                    ?.asReversed()
                                    ?.map { profileOffTime: ProfileOffTime -> RewardOffTimeItem(profileOffTime.name) }
                                    ?.toList()
                                    .orEmpty()
                            if (offTimeRewards.isEmpty()) Single.just<List<RewardItem>>(emptyList())
                            else Single.just<List<RewardItem>>(result.apply { addAll(offTimeRewards) })
                        }
                    },

                    profile.data!!.let { data ->
                        if (data.offTimes.isNullOrEmpty()) {
                            Single.just<List<RewardItem>>(emptyList())
                        } else {
                            val result = ArrayList<RewardItem>()
                            // hours is the whole-hour gap between the wall clock in the profile's
                            // zone and the device's default zone; a profile zone two hours behind
                            // gives 2.
                            val zonedDateTime = LocalDateTime.now(ZoneId.of(timeZoneInfo.timezone))
                            val localDateTime = LocalDateTime.now()
                            val hours = Duration.between(zonedDateTime, localDateTime).toHours()

                            // Keeps enabled bedtime schedules that run on currentDate's weekday
                            // and have an extension today, in reverse list order.
                            val bedTimeRewards = data.offTimes
                                    ?.filter { profileOffTime: ProfileOffTime ->
                                        (profileOffTime.type == ProfileOffTimeType.BedTimeWeekday || profileOffTime.type == ProfileOffTimeType.BedTimeWeekend) &&
                                                profileOffTime.isEnabled &&
                                                profileOffTime.days.contains(currentDate.dayOfWeek) &&
                                                profileOffTime.extensions.isNullOrEmpty().not()
                                    }
                                    ?.filter { offTime -> OffTimes.hasExtensionToday(offTime) }
                                    ?.asReversed()
                                    ?.map { profileOffTime: ProfileOffTime ->
                                        val currentStart = profileOffTime.start.plusHours(hours)
                                        // LocalTime.plusHours wraps past midnight, so 23:00
                                        // shifted by 2 hours becomes 01:00.
                                        val currentEnd = profileOffTime.end.plusHours(hours)
                                        // The extension offset is passed on without the zone shift
                                        // applied to the schedule times.
                                        val extensionStart = profileOffTime.extensions!![0].start
                                        return@map RewardBedtimeItem(currentStart, currentEnd, extensionStart)
                                    }
                                    ?.toList()
                                    .orEmpty()
                            if (bedTimeRewards.isEmpty()) Single.just<List<RewardItem>>(emptyList())
                            else Single.just<List<RewardItem>>(result.apply { addAll(bedTimeRewards) })
                        }
                    })
                    .toList()
                    .map(CategoryListFlattener)

    /**
     * False when there is no stored profile.
     */
    fun isUnmanagedProfile() = getProfile()?.type == ProfileType.Unmanaged

    /**
     * Returns false for a null device or when location is unavailable. The stored profile's own
     * device needs only canLocateOwnDevice, while other profiles also need location sharing on.
     * The plan checks block the calling thread, and the companion check runs only when the primary
     * check is false; only then is profile.isVisible returned.
     */
    fun isProfileVisibleForDevice(profile: Profile, device: Device?): Boolean {
        if (device != null) {
            val isLocationAvailable = if (profile.id == profileService.get()?.id) {
                deviceHelper.canLocateOwnDevice(device)
            } else {
                profile.data!!.isShareLocationEnabled && deviceHelper.canLocateSharedDevice(device)
            }
            if (isLocationAvailable) {

                if (pricePlanService.allowsPrimaryDeviceType(DeviceType.SmartPhone).blockingGet() ||
                        pricePlanService.allowsCompanionDeviceType(DeviceType.SmartPhone).blockingGet()) {

                    return profile.isVisible
                }
            }
        }
        return false
    }

    /**
     * Joins the per-source reward lists into one list, keeping their order.
     */
    private object CategoryListFlattener : Function<List<List<RewardItem>>, List<RewardItem>> {
        override fun apply(t: List<List<RewardItem>>) = t.flatten()
    }
}
