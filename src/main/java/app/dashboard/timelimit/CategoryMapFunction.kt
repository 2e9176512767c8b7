/*
 * Produces categories keyed by id. A non-empty list is mapped directly, while an empty one
 * triggers a service refresh and then reads the first list the service emits.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.Single
import io.reactivex.functions.Function

class CategoryMapFunction(private val categorySource: TimeLimitViewModel) : Function<List<ParentalControlCategory>, Single<Map<Int, ParentalControlCategory>>> {

    override fun apply(categoryList: List<ParentalControlCategory>): Single<Map<Int, ParentalControlCategory>> {
        return if (categoryList.isEmpty()) {
            // A failed read falls back to an empty list and so gives an empty map, but a failed
            // refresh still errors the Single.
            categorySource.parentalControlCategoryService.refresh()
                    .andThen(categorySource.parentalControlCategoryService.getAll().firstOrError()
                            .onErrorReturnItem(emptyList()))
                    .map(CategoryMapByIdMapper.INSTANCE)
        } else {
            Single.just<Map<Int, ParentalControlCategory>>(
                    categoryList.associateByTo(LinkedHashMap<Int, ParentalControlCategory>()) { it.id })
        }
    }
}
