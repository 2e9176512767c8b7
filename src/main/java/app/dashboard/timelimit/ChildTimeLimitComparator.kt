package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.dashboard.ChildTimeLimit
import java.text.Collator
import java.util.Locale

/**
 * Puts the "all" time limit first, then orders by remaining time and finally by title
 */
object ChildTimeLimitComparator : Comparator<ChildTimeLimit> {
    override fun compare(o1: ChildTimeLimit, o2: ChildTimeLimit): Int {
        return when {
            // The "all" limit always sorts before any other limit.
            o1.blockable == "all" -> -1
            o2.blockable == "all" -> 1
            // Less remaining time comes first, e.g. 10 min left before 30 min. An exceeded limit
            // has negative remaining time and sorts earliest.
            o1.total.minus(o1.used) != o2.total.minus(o2.used) -> o1.total.minus(o1.used).compareTo(o2.total.minus(o2.used))
            // Titles are compared only when both are present. Otherwise, equal entries keep their
            // mapper order because sortedWith is stable.
            !o1.title.isNullOrEmpty() && !o2.title.isNullOrEmpty() -> {
                Collator.getInstance(Locale.getDefault()).compare(o1.title, o2.title)
            }
            else -> 0
        }
    }
}
