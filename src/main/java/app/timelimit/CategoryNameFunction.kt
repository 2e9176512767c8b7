/*
 * Maps a time limit item to its category name lowercased in the default locale, the sort key of
 * categoryNameComparator.
 */
package app.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem
import java.util.Locale
import java.util.function.Function

class CategoryNameFunction : Function<TimeLimitItem, String> {
    override fun apply(t: TimeLimitItem) = t.category.name.lowercase(Locale.getDefault())
}
