/*
 * On click, selects the holder's current row in the SafeZonesAdapter, but only while the binding's
 * empty image is visible; otherwise the click does nothing.
 */
package app.ui.lists

import android.view.View
import app.ui.binding.ChatListBinding
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter

class ExpandProfilesClickListener(
    private val adapter: SafeZonesAdapter,
    private val binding: ChatListBinding,
    private val holder: SafeZonesAdapter.SafeZoneProfilesViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding.emptyImage.visibility == View.VISIBLE) {
            SafeZonesAdapter.selectItem(adapter, holder.adapterPosition)
        }
    }
}
