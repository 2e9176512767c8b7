/*
 * Hands a loaded list of rows for one history type to the activity for display. The cast only
 * checks that the value is a List, so a non-list value fails with a ClassCastException.
 */
package app.injection.context

import app.internet.history.InternetHistoryAdapter.ListItem
import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity
import com.dallenia.safepath.family.core.data.model.InternetHistoryType
import io.reactivex.functions.Consumer

class InternetHistoryConsumer<T>(
    private val activity: InternetHistoryActivity,
    private val type: InternetHistoryType
) : Consumer<T> {

    @Override
    override fun accept(items: T) {
        activity.showItems(type, items as List<ListItem>)
    }
}
