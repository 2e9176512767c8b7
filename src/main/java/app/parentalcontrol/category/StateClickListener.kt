/*
 * Sends a state button tap to the adapter's listener with the item at the holder's current
 * position, and ignores taps while the holder has no position.
 */
package app.parentalcontrol.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StateClickListener(val adapter: CustomFilterAdapter, val holder: CustomFilterAdapter.CustomFilterViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos = holder.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            adapter.listener.onItemClicked(adapter.blockables[pos], pos)
        }
    }
}
