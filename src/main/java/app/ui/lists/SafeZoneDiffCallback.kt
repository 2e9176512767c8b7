/*
 * Gives DiffUtil the SafeZonesAdapter's current safeZones as the old list and a list of
 * SafeZoneSortKey items as the new one. Rows are matched by safe zone id, and contents by
 * equality.
 */
package app.ui.lists

import androidx.recyclerview.widget.DiffUtil
import app.map.api.MapStyle
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter

class SafeZoneDiffCallback(private val adapter: SafeZonesAdapter, private val newList: List<*>, private val selection: MapStyle?) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return adapter.safeZones.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both checks also require the adapter's mapStyle to be the very same object as selection.
        // A style change therefore makes every pair differ, and all rows are treated as removed
        // and reinserted.
        return adapter.safeZones[oldItemPosition].safeZone.id == (newList[newItemPosition] as SafeZonesActivity.SafeZoneSortKey).safeZone.id && adapter.mapStyle === selection
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.safeZones[oldItemPosition] == (newList[newItemPosition] as SafeZonesActivity.SafeZoneSortKey) && adapter.mapStyle === selection
    }
}
