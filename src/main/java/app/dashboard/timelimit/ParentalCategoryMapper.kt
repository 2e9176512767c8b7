/*
 * Indexes categories by id for ChildTimeLimitMapper, and with duplicate ids associateBy keeps the
 * last one.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.functions.Function

object ParentalCategoryMapper : Function<
        List<ParentalControlCategory>, Map<Int, ParentalControlCategory>
        > {

    override fun apply(category: List<ParentalControlCategory>): Map<Int, ParentalControlCategory> {
        return category.associateBy { it.id }
    }

}
