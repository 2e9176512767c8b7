/*
 * Contract a holder uses to report that one history entry was chosen.
 */
package app.history.slider

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry

interface HistoryItemCallback {
    fun onItemSelected(item: HistoryItemEntry)
}
