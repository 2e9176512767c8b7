/*
 * Click handler for one history row. When the holder has a listener, it casts it to
 * HistoryFragment and asks it to open location history for the bound entry; with no listener the
 * click does nothing.
 */
package app.trips.history.list.holder

import android.view.View
import app.family.history.ui.HistoryFragment
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry

class HistoryItemClickListener(private val holder: HistoryItemViewHolder, private val entry: HistoryItemEntry) : View.OnClickListener {

    override fun onClick(view: View?) {
        val listener = this.holder.listener
        if (listener != null) {
            (listener as HistoryFragment).openLocationHistory(this.entry)
        }
    }
}
