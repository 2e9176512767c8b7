/*
 * When run, asks the holder's parent adapter to rebind the row at the holder's current adapter
 * position.
 */
package app.ui.lists

import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter

class NotifyItemChangedRunnable(private val holder: SafeZonesAdapter.SafeZoneProfilesViewHolder) : Runnable {
    override fun run() {
        holder.parentAdapter.notifyItemChanged(holder.adapterPosition)
    }
}
