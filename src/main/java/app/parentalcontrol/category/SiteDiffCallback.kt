/*
 * Compares the adapter's current blockables with a new list for DiffUtil. Rows match by id, and a
 * matched row counts as unchanged only if the whole item is equal. The old list is read live from
 * the adapter, so the diff must run before blockables is reassigned.
 */
package app.parentalcontrol.category

import androidx.recyclerview.widget.DiffUtil
import com.dallenia.safepath.family.core.data.model.ProfileBlockable

class SiteDiffCallback(private val adapter: CustomFilterAdapter, val newList: List<ProfileBlockable>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.blockables[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.blockables[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return adapter.blockables.size
    }
}
