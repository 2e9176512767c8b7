/*
 * Builds the rows for a child profile's time-reward screens (off time, bedtime and per-category
 * time-limit extensions) and writes the user's edits back into that profile. Each loader stores
 * the profile id and loads the profile into the shared `profile` field. buildTimeLimitItems reads
 * that field, updateRewards edits it in place, and saveProfile sends it as a JSON patch against
 * what the repository returns for the same id, so a loader must run before those calls. Categories
 * come from ParentalControlService as an Rx Single. removedRewardTypes and updatedRewardTypes
 * collect which reward kinds changed, and trackRewardAnalytics logs one Firebase event per kind it
 * is given.
 */
package app.family.reward.listeners

import android.content.Context
import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.di.factory.RewardsWrapper
import app.family.devices.AppSettings
import app.family.devices.ParentalControlService
import app.family.devices.ProfileRepository
import app.device.settings.DeviceSettings
import app.resources.StringResources
import app.ui.util.UnsetValues
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.model.ProfileReward
import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

// RewardsWrapper view types: 3 = header, 5 = time limit, 6 = off time, 7 = bedtime
class TimeRewardPresenter(
    private val schedulerProvider: DispatcherProvider,
    private val parentalControlCategoryService: ParentalControlService,
    private val clientConfigurationService: AppSettings,
    val profileService: ProfileRepository
) {
    /** The client settings the reward screens read (the selected category and its type). */
    val clientConfig: AppSettings
        get() = clientConfigurationService

    /**
     * Must be assigned before trackRewardAnalytics runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsTracker
    /**
     * Working profile, replaced by each loader; it stays null until one of them runs.
     */
    var profile: Profile? = null
    /**
     * Keyed by the category id as a string so it can be looked up with a time limit's blockable
     * string; buildTimeLimitItems rebuilds it on each call.
     */
    private var categoriesById = mapOf<String, ParentalControlCategory>()
    /**
     * Read by saveProfile; it keeps UNKNOWN_PROFILE_ID until a loader has run.
     */
    private var profileId: Long = UnsetValues.UNKNOWN_PROFILE_ID
    /**
     * updateRewards appends one entry per change and nothing here clears the two lists, so a kind
     * can appear several times.
     */
    var removedRewardTypes = mutableListOf<RewardViewType>()
    var updatedRewardTypes = mutableListOf<RewardViewType>()

    /**
     * Returns the header plus one row for each enabled off time scheduled for today whose end is
     * still ahead, or null when no such row exists so the caller can hide the section.
     */
    fun getOffTimeRewards(context: Context, profileId: Long, isEditing: Boolean): List<RewardsWrapper>? {
        this.profileId = profileId
        profile = profileService.getProfile(profileId)
        val today = LocalDate.now()
        val now = LocalDateTime.now()

        val items = ArrayList<RewardsWrapper>()

        val headerText = if (isEditing) context.getString(StringResources.profile_reward_off_time_title)
        else context.getString(StringResources.profile_reward_off_time_header)
        items.add(RewardsWrapper(viewType = 3, title = headerText))

        // When editing, only off times whose first extension falls on today's weekday are kept;
        // otherwise off times with no extension, or whose first extension is on another weekday,
        // are kept. Only the weekday is compared, not the full date. The end filter pairs the end
        // time with today's date: an off time ending at 18:00 is kept at 17:30 and dropped at
        // 18:30.
        profile?.data?.offTimes?.let { offTimes ->
            val filteredOffTimes = offTimes
                .filter { offTime -> if (isEditing) offTime.extensions?.isNotEmpty() == true && offTime.extensions!![0].date.dayOfWeek == LocalDate.now().dayOfWeek else offTime.extensions.isNullOrEmpty() || offTime.extensions!![0].date.dayOfWeek != LocalDate.now().dayOfWeek }
                .filter { (it.type == ProfileOffTimeType.OffTime) && it.isEnabled }
                .filter { it.days.contains(today.dayOfWeek) }
                .filter { LocalDateTime.of(now.toLocalDate(), it.end).isAfter(now) }

            items.addAll(filteredOffTimes.map { it.toRewardItem(6) })
        }

        // The header is always in the list, so the check looks for view type 6; a null profile or
        // null offTimes also returns null.
        if (items.none { it.viewType == 6 }) {
            return null
        }

        return items
    }

    /**
     * Same flow as getOffTimeRewards for weekday and weekend bedtimes, but without the end-time
     * check, so a bedtime already over today still produces a row.
     */
    fun getBedTimeRewards(
        context: Context,
        profileId: Long,
        isEditing: Boolean
    ): List<RewardsWrapper>? {
        this.profileId = profileId
        profile = profileService.getProfile(profileId)

        val today = LocalDate.now()

        val items = ArrayList<RewardsWrapper>()
        val headerText = if (isEditing) context.getString(StringResources.profile_reward_bed_time_title)
        else context.getString(StringResources.profile_reward_bedtime_header)
        items.add(RewardsWrapper(viewType = 3, title = headerText))

        profile?.data?.offTimes?.let { offTimes ->
            val filteredOffTimes = offTimes
                .filter { offTime -> if (isEditing) offTime.extensions?.isNotEmpty() == true && offTime.extensions!![0].date.dayOfWeek == LocalDate.now().dayOfWeek else offTime.extensions.isNullOrEmpty() || offTime.extensions!![0].date.dayOfWeek != LocalDate.now().dayOfWeek }
                .filter { it.type == ProfileOffTimeType.BedTimeWeekday || it.type == ProfileOffTimeType.BedTimeWeekend }
                .filter { it.isEnabled }
                .filter { it.days.contains(today.dayOfWeek) }

            items.addAll(filteredOffTimes.map { it.toRewardItem(7) })
        }

        if (items.none { it.viewType == 7 }) {
            return null
        }

        return items
    }

    /**
     * The extensions list is passed to the row as it is, so updateRewards can match the row back
     * to its off time by id and write the extensions back.
     */
    private fun ProfileOffTime.toRewardItem(viewType: Int) =
        RewardsWrapper(viewType = viewType, id = id, enabled = isEnabled, name = name, start = start, end = end, extensions = extensions)

    /**
     * Also loads the profile, so it can serve as the loader before buildTimeLimitItems.
     */
    fun loadCategories(profileId: Long): Single<List<ParentalControlCategory>> {
        this.profileId = profileId
        profile = profileService.getProfile(profileId)
        return parentalControlCategoryService.getAll()
            .first(emptyList())
            .flatMap {
                // first(emptyList()) turns an empty first emission, or a stream that completes
                // without emitting, into a call to fetchAll followed by a fresh getAll read;
                // firstOrError fails the Single if that second read completes without emitting.
                if (it.isEmpty()) parentalControlCategoryService
                    .fetchAll().andThen(parentalControlCategoryService.getAll()).firstOrError()
                else Single.just(it)
            }
    }

    /*
     * Returns a header, then the total item (blockable "all") if there is one,
     * then the category items sorted by title.
     * In editing mode, time limits without a reward for filterDate are listed as well;
     * otherwise only time limits that have a reward for filterDate.
     */
    fun buildTimeLimitItems(
        context: Context,
        parentControlCategoryList: List<ParentalControlCategory>,
        filterDate: LocalDate,
        isEditing: Boolean
    ): MutableList<RewardsWrapper> {
        // A later category with a duplicate id replaces the earlier one in the map.
        categoriesById = parentControlCategoryList.map { Pair(it.id.toString(), it) }.toMap()
        val data = profile?.data
        if (data != null) {
            // Creates an empty reward container so the reads below and later edits in
            // updateRewards have a list; this changes the profile, so the next saveProfile patch
            // can include it.
            if (data.reward == null) {
                val profileRewardObj = ProfileReward()
                profileRewardObj.timeLimits = ArrayList()
                data.reward = profileRewardObj
            }

            val availableTimeLimitItems = mutableListOf<RewardsWrapper>()
            var totalItem: RewardsWrapper? = null

            // Only rewards dated filterDate are candidates for pairing.
            val profileTimeLimits = data.reward
                .timeLimits.filter { it.date == filterDate }

            // Rows come only from the profile's limits scheduled on today's weekday (from
            // LocalDate.now, not filterDate); limits with null or empty days are skipped. Each
            // limit is paired with the first reward for filterDate that has the same blockable.
            data.timeLimits?.let {
                val date = LocalDate.now()
                val dayOfWeek = date.dayOfWeek
                it.filter {
                        pl -> !pl.days.isNullOrEmpty() && pl.days.contains(dayOfWeek)
                }.map { profileTimeLimit ->
                    profileTimeLimits.find { rewardTL -> rewardTL.blockable == profileTimeLimit.blockable }
                        .let { timeLimit ->
                            if (profileTimeLimit.blockable == "all") {
                                // The "all" blockable is the total limit and goes to totalItem
                                // instead of the sorted list; if several such limits match, the
                                // last one wins. A 120-minute limit with a 30-minute reward gives
                                // setTimeLimit 120 and rewardTimeLimit 30.
                                if (timeLimit != null) {
                                    totalItem = RewardsWrapper(
                                        viewType = 5,
                                        title = context.getString(StringResources.profile_reward_time_limit_user_total_label),
                                        blockableId = "all",
                                        setTimeLimit = profileTimeLimit.duration.toMinutes().toInt(),
                                        rewardTimeLimit = timeLimit.duration.toMinutes().toInt(),
                                        rewardLocalDate = timeLimit.date
                                    )
                                } else if (isEditing) {
                                    // When editing and no reward exists, the row has no reward
                                    // minutes or date, so the user can add one.
                                    totalItem = RewardsWrapper(
                                        viewType = 5,
                                        title = context.getString(StringResources.profile_reward_time_limit_user_total_label),
                                        blockableId = "all",
                                        setTimeLimit = profileTimeLimit.duration.toMinutes().toInt()
                                    )
                                }
                            } else if (timeLimit != null) {
                                // The title comes from the category lookup; an unknown blockable
                                // leaves both category and title null.
                                availableTimeLimitItems.add(
                                    RewardsWrapper(
                                        viewType = 5,
                                        category = categoriesById[profileTimeLimit.blockable],
                                        title = categoriesById[profileTimeLimit.blockable]?.name,
                                        setTimeLimit = profileTimeLimit.duration.toMinutes().toInt(),
                                        rewardTimeLimit = timeLimit.duration.toMinutes().toInt(),
                                        rewardLocalDate = timeLimit.date
                                    )
                                )
                            } else if (isEditing) {
                                // Editing row for a category limit with no reward for filterDate
                                // yet.
                                availableTimeLimitItems.add(
                                    RewardsWrapper(
                                        viewType = 5,
                                        category = categoriesById[profileTimeLimit.blockable],
                                        title = categoriesById[profileTimeLimit.blockable]?.name,
                                        setTimeLimit = profileTimeLimit.duration.toMinutes().toInt()
                                    )
                                )
                            }
                        }
                }
            }

            // Order is header, then the optional total row, then the category rows.
            return mutableListOf<RewardsWrapper>().apply {
                add(
                    RewardsWrapper(
                        viewType = 3,
                        title = if (isEditing) context.getString(StringResources.profile_reward_time_limit_user_section_header)
                        else context.getString(StringResources.profile_reward_extend_time_limit_user_section_header)
                    )
                )
                if (totalItem != null) {
                    add(totalItem!!)
                }
                // Sorted case-insensitively by title, with null titles treated as "" so they come
                // first.
                addAll(availableTimeLimitItems.sortedWith(compareBy<RewardsWrapper, String>(String.CASE_INSENSITIVE_ORDER) { it.title ?: "" }))
            }
        }
        // With no loaded profile data, even the header is left out.
        return mutableListOf()
    }

    /**
     * The patch is the difference between the held profile and the repository's profile for
     * profileId; the work runs on the io scheduler and its result arrives on the ui scheduler.
     */
    fun saveProfile(): Completable = profileService
        .patchProfile(profileId, DeviceUtils.createJsonPatch(profile, profileService.getProfile(profileId)))
        .ignoreElement()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * An event is logged only when a delegate exists and its settings have analytics enabled; a
     * delegate that is not a FirebaseEventLogger makes the cast throw ClassCastException.
     */
    fun trackRewardAnalytics(type: RewardViewType, isRemoved: Boolean) {
        val params = Bundle()
        when (type) {
            RewardViewType.OFFTIME -> params.putString("TimeRewardType", "OffTime")
            RewardViewType.BEDTIME -> params.putString("TimeRewardType", "BedTime")
            RewardViewType.TIMELIMIT -> params.putString("TimeRewardType", "TimeLimit")
        }
        val name =
            if (isRemoved) {
                "TimeRewardRemovedSuccess"
            } else {
                "TimeRewardUpdatedSuccess"
            }
        analytics.refreshDelegate()
        analytics.delegate?.let {
            val logger = it as FirebaseEventLogger
            if (logger.settings.isAnalyticsEnabled()) {
                logger.firebaseAnalytics.logEvent(name, params)
                // Debug logging of the event name and each parameter, controlled by a
                // DeviceSettings flag.
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    Timber.d("FirebaseAnalyticsEvent %s sent", name)
                    for (key in params.keySet()) {
                        Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", name, key, params.get(key))
                    }
                }
            }
        }
    }

    /**
     * Public way to turn an edited row into a reward entry.
     */
    fun toTimeLimit(item: RewardsWrapper) = createRewardTimeLimit(item)

    /**
     * Blockable is blockableId when set ("all" for the total row), otherwise the category id as a
     * string; with both null it becomes "null". The date is always today, so a 45-minute row
     * becomes a 45-minute reward for LocalDate.now().
     */
    private fun createRewardTimeLimit(item: RewardsWrapper) = ProfileRewardTimeLimit(
        blockable = item.blockableId ?: item.category?.id.toString(),
        duration = Duration.ofMinutes(item.rewardTimeLimit.toLong()),
        date = LocalDate.now()
    )

    /**
     * Applies the edited rows to the profile in memory only; saveProfile must be called afterward
     * to persist them.
     */
    fun updateRewards(
        profileRewardTimeList: MutableList<RewardsWrapper>,
        isEditing: Boolean
    ) {
        // Time-limit rows (view type 5) go to one list and all other rows, headers included, go to
        // the other.
        val timeLimitRewards = mutableListOf<RewardsWrapper>()
        val newProfileRewardTimeLimits = mutableListOf<RewardsWrapper>()
        profileRewardTimeList.forEach {
            if (it.viewType == 5) {
                timeLimitRewards.add(it)
            } else {
                newProfileRewardTimeLimits.add(it)
            }
        }

        // In editing mode only rows marked for deletion are handled; otherwise only rows whose
        // reward value changed.
        timeLimitRewards
            .filter {
                when {
                    isEditing -> it.markForDelete
                    else -> it.isRewardValueChanged
                }
            }.forEach { reward ->
                val blockable = if (reward.category != null) reward.category.id.toString() else reward.blockableId

                // Only today's reward for the blockable is looked at; rewards on other dates are
                // left alone.
                profile?.data?.reward?.timeLimits?.let { timeLimits ->
                    val rewTimeLimit = timeLimits.filter { pl -> pl.date == LocalDate.now() }.find { it.blockable == blockable }
                    // Editing removes the reward. Outside editing, setting a reward to 0 minutes
                    // also removes it, but records the change as an update rather than a removal.
                    if (rewTimeLimit != null && (isEditing || reward.rewardTimeLimit == 0)) {
                        timeLimits.removeAt(timeLimits.indexOf(rewTimeLimit))
                        if (isEditing) removedRewardTypes.add(RewardViewType.TIMELIMIT)
                        else updatedRewardTypes.add(RewardViewType.TIMELIMIT)
                    } else if (rewTimeLimit != null && !isEditing) {
                        // The replacement entry goes back at the same index. When no reward exists
                        // today for the blockable, no new entry is created here.
                        val oldRewardLimitIndex = timeLimits.indexOf(rewTimeLimit)
                        timeLimits.remove(rewTimeLimit)
                        timeLimits.add(oldRewardLimitIndex, createRewardTimeLimit(reward))
                        updatedRewardTypes.add(RewardViewType.TIMELIMIT)
                    }
                }
            }

        // Other rows are matched to off times by id. A changed value takes precedence over a
        // delete mark when a row has both.
        newProfileRewardTimeLimits.filter { it.markForDelete || it.isRewardValueChanged }.forEach { reward ->
            profile?.data?.offTimes?.let { offTimes ->
                offTimes.forEach { offtime ->
                    if (offtime.id == reward.id) {
                        if (reward.isRewardValueChanged) {
                            // The row's extensions list is assigned directly to the off time; the
                            // type decides whether the change counts as off time or bedtime.
                            offtime.extensions = reward.extensions
                            if (offtime.type == ProfileOffTimeType.OffTime) {
                                updatedRewardTypes.add(RewardViewType.OFFTIME)
                            } else {
                                updatedRewardTypes.add(RewardViewType.BEDTIME)
                            }
                        } else {
                            // Clearing the extensions removes the reward from that off time.
                            offtime.extensions = null
                            if (offtime.type == ProfileOffTimeType.OffTime) {
                                removedRewardTypes.add(RewardViewType.OFFTIME)
                            } else {
                                removedRewardTypes.add(RewardViewType.BEDTIME)
                            }
                        }
                    }
                }
            }
        }
    }
}
