/*
 * Handles a tap on a row. In multi-select mode it toggles that row's item and recolours the tapped
 * view from the result, and in single-select mode the tap does nothing.
 */
package app.parentalcontrol.category

import android.view.View
import com.dallenia.safepath.family.core.data.model.CustomFilterSelectionMode

class SiteClickListener(val holder: CustomFilterAdapter.CustomFilterViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val websiteAdapter = holder.adapter
        if (websiteAdapter.selectionMode == CustomFilterSelectionMode.MULTI_SELECT) {
            val isSelected = websiteAdapter.toggleSelection(websiteAdapter.getItem(position))
            holder.updateBackground(isSelected, v)
        }
    }
}
