/*
 * Turns the category list into a map keyed by category id. When ids repeat, the later entry in the
 * list wins.
 */
package app.timelimit.intro

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function

object CategoryListToMapMapper : Function<List<ParentalControlCategory>,
        Map<Int, ParentalControlCategory?>> {
    override fun apply(cachedList: List<ParentalControlCategory>): Map<Int, ParentalControlCategory?> {
        return cachedList.associate { it.id to it }
    }
}
