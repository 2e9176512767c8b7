package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.dashboard.RewardItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardTimeLimitItem
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function
import `j$`.time.LocalDate

class RewardTimeLimitMapper(
        private val profileData: ProfileData,
        private val date: LocalDate
) : Function<@JvmSuppressWildcards Map<Int, ParentalControlCategory>, List<RewardItem>> {

    override fun apply(t: @JvmSuppressWildcards Map<Int, ParentalControlCategory>): List<RewardItem> = t
            .let { categories ->
                var result: List<RewardTimeLimitItem> = emptyList()
                if (!profileData.reward?.timeLimits.isNullOrEmpty()) {
                    val items = mutableListOf<RewardTimeLimitItem>()
                    val rewardItems = profileData.reward.timeLimits.reversed().filter {
                        date == it.date && !it.duration.isZero
                    }.map {
                        val duration = it.duration
                        val category = if ("all" != it.blockable) {
                            categories[it.blockable.toInt()]?.name ?: ""
                        } else ""

                        RewardTimeLimitItem(duration, category)
                    }.toList()
                    if (rewardItems.isNotEmpty()) {
                        items.addAll(rewardItems)
                        result = items
                    }
                }
                result
            }
}
