package app.ui.lists

import android.view.ViewGroup
import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter

class ScrollToBottomRunnable(private val holder: SafeZonesAdapter.SafeZoneProfilesViewHolder) : Runnable {
    override fun run() {
        // Does nothing while the adapter has no RecyclerView attached.
        val rv = holder.parentAdapter.recyclerView ?: return
        val bottom = holder.binding.root.bottom
        val lp = holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        val bottomMargin = lp?.bottomMargin ?: 0
        val underIndentBottom = bottom + bottomMargin

        // Row bottom 900 plus margin 20 in an 880-tall list scrolls by 40.
        val diff = underIndentBottom - rv.height
        if (diff > 0) {
            //scroll only by the difference between bottom value of under indent view and bottom value of the recyclerView
            rv.smoothScrollBy(0, diff)
        }
    }
}
