/*
 * Ranks internet usage items and uses the id-keyed category map only to break duration ties by
 * name. Every id other than "all" must parse as an Int, or toInt throws NumberFormatException.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import java.util.Comparator

class InternetUsageComparator(private val categories: Map<Int, ParentalControlCategory>) : Comparator<InternetUsageItem> {

    // "all" goes first, then non-category items, then longer durations; equal durations are ordered by category name.
    override fun compare(o1: InternetUsageItem, o2: InternetUsageItem): Int = when {
        o1.id == "all" -> -1
        o2.id == "all" -> 1
        // Non-category items come before categories whatever their durations.
        !ParentalControlCategoryUtils.isCategory(o1.id.toInt())
                && ParentalControlCategoryUtils.isCategory(o2.id.toInt()) -> -1
        ParentalControlCategoryUtils.isCategory(o1.id.toInt())
                && !ParentalControlCategoryUtils.isCategory(o2.id.toInt()) -> 1
        o1.duration == o2.duration -> {
            val categoryName1 = categories[o1.id.toInt()]?.name
            val categoryName2 = categories[o2.id.toInt()]?.name
            // A missing name counts as the empty string, which sorts before any name; for example,
            // names null and "Games" give a negative result.
            if (categoryName1.isNullOrEmpty() || categoryName2.isNullOrEmpty()) {
                (categoryName1 ?: "").compareTo(categoryName2 ?: "")
            } else {
                categoryName1.compareTo(categoryName2)
            }
        }
        else -> o2.duration.compareTo(o1.duration)
    }

}
