/*
 * Turns the raw history entries of one type into display rows and stores them in the view model's
 * itemsByType under that type. It returns them wrapped in a one-item Single.
 */
package app.injection.context

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem
import com.dallenia.safepath.family.core.data.model.InternetHistoryType
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

class InternetHistoryMapper(
    private val viewModel: InternetHistoryViewModel,
    private val type: InternetHistoryType
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val events = (t as List<InternetHistoryItem>)
        val items = viewModel.buildItems(events)
        // A later result for the same type replaces the earlier stored list.
        viewModel.itemsByType[type] = items
        return SingleJust(items)
    }
}
