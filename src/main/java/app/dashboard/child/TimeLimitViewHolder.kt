/*
 * Binds a history card cell. The nested list gets a vertical linear layout and the given adapter,
 * and the card clips to its outline. Both the more text and the header send clicks through
 * ActionClickListener to the listener.
 */
package app.dashboard.child

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.slider.HistorySliderAdapter
import app.ui.binding.CellHistoryCardBinding

class TimeLimitViewHolder(binding: CellHistoryCardBinding,
                          adapter: HistorySliderAdapter?,
                          listener: TimeLimitActionListener?)
    : DashboardItemViewHolder(binding.root) {

    init {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            root.clipToOutline = true
            // Show the more text and forward its clicks
            dashboardMoreTextView.visibility = View.VISIBLE
            dashboardMoreTextView.setOnClickListener(ActionClickListener(listener))
            dashboardHeaderLayout.setOnClickListener(ActionClickListener(listener))
        }
    }

    /**
     * A marker interface with no members, which ActionClickListener casts to
     * ChildDashboardFragment on click.
     */
    interface TimeLimitActionListener
}
