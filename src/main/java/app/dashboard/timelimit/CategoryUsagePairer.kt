package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function
import `j$`.time.Duration

class CategoryUsagePairer(private val repository: OffTimeDashboardViewModel, private val profile: Profile) : Function<Map<Int, ParentalControlCategory>, List<Pair<ParentalControlCategory?, Duration>>> {

    override fun apply(t: Map<Int, ParentalControlCategory>): List<Pair<ParentalControlCategory?, Duration>> =
            repository.internetUsageService.getUsageItems(profile.id)
                    .filterTo(mutableListOf()) { it.id == "all" || t.containsKey(key = it.id.toInt()) }
                    .sortedWith(comparator = InternetUsageComparator(categories = t))
                    .take(n = 4).map {
                        if (it.id == "all") Pair<ParentalControlCategory?, Duration>(first = null, second = it.duration)
                        else Pair<ParentalControlCategory?, Duration>(first = t[it.id.toInt()], second = it.duration)
                    }
}
