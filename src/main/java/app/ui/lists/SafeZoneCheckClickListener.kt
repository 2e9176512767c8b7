/*
 * Handles a tap on a safe zone's checkbox. A checked box makes this row the adapter's selection
 * and an unchecked one clears it. Then the old and new rows are redrawn, and the listener learns
 * the zone and its checked state.
 */
package app.ui.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.data.model.SafeZone

class SafeZoneCheckClickListener(
    private val holder: SafeZoneListAdapter.SafeZoneViewHolder,
    private val zone: SafeZone
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(holder) {
            val previous = adapter.selectedPosition
            adapter.selectedPosition = if (binding.draleTorSafeZoneCheckBox.isChecked) {
                adapterPosition
            } else {
                RecyclerView.NO_POSITION
            }
            if (previous != adapter.selectedPosition) {
                adapter.notifyItemChanged(previous)
            }
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.listener.onSafeZoneClick(zone, binding.draleTorSafeZoneCheckBox.isChecked)
        }
    }
}
