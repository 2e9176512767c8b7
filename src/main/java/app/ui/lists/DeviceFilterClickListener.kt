/*
 * Handles a tap on one device row of the history filter: it flips that device's selected flag,
 * redraws the row and has the history screen rebuild its events from the current selection.
 */
package app.ui.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.family.history.ui.HistoryFragment

class DeviceFilterClickListener(
    private val adapter: HistoryDeviceFilterAdapter,
    private val holder: HistoryDeviceFilterAdapter.DeviceViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.adapterPosition
        // The position is NO_POSITION while the holder is unbound or waiting on layout, so such
        // taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            val item = adapter.deviceFilterItems[position]
            item.selected = !item.selected
            if (!item.selected) adapter.selectedUdids.add(item.udid)
            else adapter.selectedUdids.remove(item.udid)
            adapter.notifyItemChanged(position)
            (adapter.interactionListener as HistoryFragment).apply {
                showEvents(presenter.buildEvents(eventsByDate, profileAdapter.getSelectedProfile(),
                    adapter.getSelectedItems(), daySelector.getSelectedDay()))
            }
        }
    }
}
