/*
 * Turns a profile's stored time limits into rows for a weekday or weekend screen, and turns edited
 * rows back into ProfileTimeLimit records. buildTimeLimitItems puts one all-categories row first,
 * then an optional platform section and an optional category section, each opened by a header row;
 * createCategoryItem fills each single-category row. Rows use one code for the limit: 0 means no
 * limit, 1 means blocked (stored as a zero duration), and any other value is minutes.
 * appendTimeLimits reads weekendTimeLimits or weekdayTimeLimits, so the chosen list must be set
 * before it is called.
 */
package app.timelimit

import android.content.SharedPreferences
import android.content.res.Resources
import app.resources.StringResources
import app.family.devices.AppSettings
import app.family.devices.ParentalControlService
import app.family.devices.ProfileRepository
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem
import java.time.Duration
import s2.s.a0

class TimeLimitsPresenter(
    val schedulerProvider: DispatcherProvider,
    val parentalControlCategoryService: ParentalControlService,
    val profileService: ProfileRepository,
    val clientConfigurationService: AppSettings,
    val sharedPreferences: SharedPreferences
) : a0() {
    var weekdayCategories: List<ParentalControlCategory>? = null
    var weekendCategories: List<ParentalControlCategory>? = null
    /**
     * Row lists read by appendTimeLimits according to isWeekend; while the chosen one is null,
     * nothing is appended.
     */
    var weekdayTimeLimits: List<TimeLimitItem>? = null
    var weekendTimeLimits: List<TimeLimitItem>? = null

    /**
     * Appends one record per row that has a limit; header rows and any view type other than 1 or 3
     * are ignored by the when below.
     */
    fun appendTimeLimits(
        timeLimits: MutableList<ProfileTimeLimit>,
        profileData: ProfileData,
        isWeekend: Boolean
    ) {
        // The day list for the chosen group, used both to match stored records and as the days of
        // each new record.
        val weekendDays = DeviceUtils.getWeekendDays(profileData, isWeekend)
        val viewModelTimeLimits = if (isWeekend) weekendTimeLimits else weekdayTimeLimits
        if (viewModelTimeLimits != null) {
            for (viewModelTimeLimitItem in viewModelTimeLimits) {
                // Skip items without a time limit
                val timeLimitDuration = viewModelTimeLimitItem.timeLimit
                if (timeLimitDuration == 0) {
                    continue
                }
                // View type 3: single category, view type 1: all categories
                when (viewModelTimeLimitItem.viewType) {
                    3 -> {
                        // Carries over the id of the stored limit for the same category and day
                        // list, or leaves it null when none matches. The days must hold the same
                        // set, in any order.
                        val optionalTimeLimit = profileData.timeLimits?.firstOrNull { it.blockable == viewModelTimeLimitItem.category.id.toString() && weekendDays.containsAll(it.days) && it.days.containsAll(weekendDays) }
                        val timeLimit = ProfileTimeLimit()
                        val id = optionalTimeLimit?.id
                        timeLimit.id = id
                        timeLimit.days = weekendDays
                        timeLimit.blockable = viewModelTimeLimitItem.category.id.toString()
                        // Example: a row for category 7 with 45 gives blockable "7" and 45
                        // minutes; a row with 1 gives Duration.ZERO, the stored form of blocked.
                        timeLimit.duration = if (timeLimitDuration == 1) Duration.ZERO else Duration.ofMinutes(timeLimitDuration.toLong())
                        timeLimits.add(timeLimit)
                    }
                    1 -> {
                        // Same as the single-category case, but the record is keyed by the literal
                        // "all".
                        val optionalTimeLimit = profileData.timeLimits?.firstOrNull { it.blockable == "all" && weekendDays.containsAll(it.days) && it.days.containsAll(weekendDays) }
                        val timeLimit = ProfileTimeLimit()
                        val id = optionalTimeLimit?.id
                        timeLimit.id = id
                        timeLimit.days = weekendDays
                        timeLimit.blockable = "all"
                        timeLimit.duration = if (timeLimitDuration == 1) Duration.ZERO else Duration.ofMinutes(timeLimitDuration.toLong())
                        timeLimits.add(timeLimit)
                    }
                }
            }
        }
    }

    /**
     * True when an all-categories row holds 1, the blocked code; a null list gives false.
     */
    fun hasAllCategoriesBlocked(viewModelTimeLimitItems: List<TimeLimitItem>?): Boolean {
        if (viewModelTimeLimitItems == null) {
            return false;
        }

        return viewModelTimeLimitItems
            .any { item -> item.viewType == 1
                    && item.timeLimit == 1 }
    }

    fun hasCategoryBlocked(viewModelTimeLimitItems: List<TimeLimitItem>?): Boolean {
        if (viewModelTimeLimitItems == null) {
            return false;
        }
        // True when any row other than the all-categories one holds the blocked code 1.
        return viewModelTimeLimitItems.any { item -> item.viewType != 1 && item.timeLimit == 1 }
    }

    /**
     * Returns an empty list when profileData is null; otherwise the all-categories row is always
     * first.
     */
    fun buildTimeLimitItems(
        isWeekend: Boolean,
        profileData: ProfileData?,
        resources: Resources,
        categoryListAll: List<ParentalControlCategory>,
        profileCategories: List<ParentalControlCategory>
    ): List<TimeLimitItem> {
        val results: MutableList<TimeLimitItem> = ArrayList()
        if (profileData == null) {
            return results
        }

        // View type 1: all categories
        val allCategoriesItem = TimeLimitItem(1)
        val weekendDays = DeviceUtils
            .getWeekendDays(profileData, isWeekend)
        // Stays zero, shown as no limit, when no "all" record has exactly this day set.
        var allCategoriesDuration = Duration.ZERO
        for (timeLimit in profileData.timeLimits ?: listOf()) {
            if ("all" == timeLimit.blockable && weekendDays.containsAll(timeLimit.days)
                && timeLimit.days.containsAll(weekendDays)
            ) {
                // A stored zero duration becomes 1 minute so the row shows blocked; e.g. 120
                // stored minutes shows 120.
                allCategoriesDuration =
                    if (timeLimit.duration.toMinutes().toInt() == 0) Duration.ofMinutes(1) else timeLimit.duration
                // The first matching "all" record wins.
                break
            }
        }
        allCategoriesItem.setTimeLimit(allCategoriesDuration.toMinutes().toInt())
        results.add(allCategoriesItem)

        val platforms = profileData.platforms ?: listOf()
        val categories = profileData.categories ?: listOf()
        val timeLimits = profileData.timeLimits ?: listOf()

        val catItems = mutableListOf<TimeLimitItem>()

        /* Platform items */
        if (platforms.isNotEmpty()) {
            /* Platform header */
            catItems.add(
                TimeLimitItem(
                    2,
                    resources.getString(StringResources.timelimits_section_platforms)
                )
            )

            val platformItems = mutableListOf<TimeLimitItem>()

            // Keeps known categories that match a platform in state On, or that have any stored
            // limit, whatever its days.
            categoryListAll.filter { pc -> platforms.any { it.id == pc.id.toString() && it.state == ProfileBlockableState.On } || timeLimits.any { it.blockable == pc.id.toString() } }
                .forEach { pc ->
                    platformItems.add(createCategoryItem(pc, isWeekend, timeLimits, profileData))
                }

            // Platform rows are ordered by lowercased name; category rows below keep the profile's
            // order.
            platformItems.sortWith(categoryNameComparator)

            catItems.addAll(platformItems)
        }

        /* Category items */
        if (categories.isNotEmpty()) {
            /* Category header */
            catItems.add(
                TimeLimitItem(
                    2,
                    resources.getString(StringResources.timelimits_section_categories)
                )
            )

            // Keeps categories in state On, drops privacy and safety ones, and resolves each id
            // against profileCategories, dropping ids with no match; ids must parse as integers
            // since toInt throws otherwise.
            categories.filter { it.state == ProfileBlockableState.On && !ParentalControlCategoryUtils.isPrivacyAndSafetyCategory(it.id.toInt()) }
                .mapNotNull { pc -> profileCategories.firstOrNull { it.id == pc.id.toInt() } }
                .forEach { pc ->
                    catItems.add(createCategoryItem(pc, isWeekend, timeLimits, profileData))
                }
        }

        results.addAll(catItems)

        return results
    }

    /**
     * Builds a single-category row; unlike the other matches here, a stored record applies when
     * its days include the whole day group, so a record with extra days also matches.
     */
    fun createCategoryItem(
        pc: ParentalControlCategory,
        isWeekend: Boolean,
        timeLimits: List<ProfileTimeLimit>,
        profileData: ProfileData
    ): TimeLimitItem {
        val catItem = TimeLimitItem(pc, 3, pc.name)
        timeLimits.firstOrNull {
            it.blockable == pc.id.toString() && it.days.containsAll(
                DeviceUtils.getWeekendDays(
                    profileData,
                    isWeekend
                )
            )
        }
            ?.let {
                // A zero duration maps to the blocked code 1; with no matching record the row
                // keeps the limit TimeLimitItem gives it on creation.
                if (it.duration.toMinutes().toInt() == 0) {
                    catItem.setTimeLimit(1)
                } else {
                    catItem.setTimeLimit(it.duration.toMinutes().toInt())
                }
            }

        return catItem
    }

    companion object {
        /**
         * Compares rows by lowercased category name, so names differing only in case sort as
         * equal.
         */
        @JvmField
        val categoryNameComparator: Comparator<TimeLimitItem> = java.util.Comparator
            .comparing(CategoryNameFunction())
    }
}
