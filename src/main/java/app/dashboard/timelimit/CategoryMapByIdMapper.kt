/*
 * Turns a category list into a map keyed by category id, for use as an Rx mapping function.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function

class CategoryMapByIdMapper : Function<List<ParentalControlCategory>, Map<Int, ParentalControlCategory>> {

    /**
     * LinkedHashMap keeps list order, and a later duplicate id overwrites the earlier entry.
     */
    override fun apply(it: List<ParentalControlCategory>): Map<Int, ParentalControlCategory> = it
            .associateByTo(LinkedHashMap<Int, ParentalControlCategory>()) { it.id }

    companion object {

        val INSTANCE = CategoryMapByIdMapper()
    }
}
