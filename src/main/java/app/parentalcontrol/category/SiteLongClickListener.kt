/*
 * Enters multi-select on a long press and toggles the pressed item. Long-pressing the only
 * selected item again empties the selection, which returns the adapter to single-select. Returning
 * true consumes the press.
 */
package app.parentalcontrol.category

import android.view.View
import com.dallenia.safepath.family.core.data.model.CustomFilterSelectionMode

class SiteLongClickListener(val holder: CustomFilterAdapter.CustomFilterViewHolder, val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val websiteAdapter = holder.adapter
        websiteAdapter.selectionMode = CustomFilterSelectionMode.MULTI_SELECT
        val isSelected = websiteAdapter.toggleSelection(websiteAdapter.getItem(position))
        holder.updateBackground(isSelected, v)
        return true
    }
}
