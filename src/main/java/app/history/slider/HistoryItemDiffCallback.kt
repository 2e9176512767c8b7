/*
 * Compares list items by casting both to HistoryItemEntry and using its equality, so both
 * overridden checks give the same answer, and any item of another type throws ClassCastException.
 */
package app.history.slider

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import s2.w.e.n

class HistoryItemDiffCallback : n.d<Any>() {

    override fun a(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as HistoryItemEntry) == newItem as HistoryItemEntry
    }

    override fun b(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as HistoryItemEntry) == newItem as HistoryItemEntry
    }
}
