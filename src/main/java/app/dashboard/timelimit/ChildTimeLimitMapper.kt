/*
 * Turns a profile, its usage list and a category map into time limit entries for the date given at
 * construction. Only limits whose days include that date's weekday are kept. Each one gets any
 * reward time for the same blockable and date added, and the list is sorted with
 * ChildTimeLimitComparator.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.dashboard.ChildTimeLimit
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function
import java.time.Duration
import java.time.LocalDate

/**
 * Maps triple to a list of time limits
 *
 */
class ChildTimeLimitMapper(
        private val date: LocalDate
) : Function<Triple<Profile, List<InternetUsageItem>, Map<Int, ParentalControlCategory>>, List<ChildTimeLimit>> {

    override fun apply(triple: Triple<Profile, List<InternetUsageItem>, Map<Int, ParentalControlCategory>>): List<ChildTimeLimit> {
        val (profile, internetUsage, categories) = triple
        val result = mutableListOf<ChildTimeLimit>()
        // When time limits are disabled or timeLimits is null, an empty list is returned.
        if (profile.data.isTimeLimitsEnabled) {
            profile.data.timeLimits?.filter {
                it.days.contains(date.getDayOfWeek())
            }?.forEach {
                val extra = profile.data.reward?.timeLimits?.firstOrNull { rewardLimit ->
                    (rewardLimit.blockable == it.blockable) && rewardLimit.date == date
                }?.duration ?: Duration.ZERO
                val usageDuration = internetUsage.firstOrNull { usageItem -> usageItem.id == it.blockable }
                        ?.duration ?: Duration.ZERO
                // A blockable other than "all" is parsed as a category id, and a missing id gives
                // a null title. For example, a 60-minute limit with a 15-minute reward gives a
                // total of 75 minutes.
                val categoryTitle = if (it.blockable != "all") categories[it.blockable.toInt()]?.name else null
                val total = it.duration.plus(extra)
                result += ChildTimeLimit(it.blockable, categoryTitle, total, usageDuration)
            }
        }
        return result.sortedWith(ChildTimeLimitComparator)
    }
}
