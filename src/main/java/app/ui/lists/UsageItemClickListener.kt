/*
 * Handles taps on InternetUsageAdapter rows. A row with children expands or collapses in place,
 * and any other expanded row is collapsed first. A row without children is passed to the adapter's
 * listener.
 */
package app.ui.lists

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import app.ui.util.WearHelper

class UsageItemClickListener(
    private val adapter: InternetUsageAdapter,
    private val holder: InternetUsageAdapter.UsageViewHolder,
    private val binding: AvatarRowBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val selected = adapter.items[holder.adapterPosition]
            if (selected.children?.isNotEmpty() == true) {
                val currentlySelected = adapter.selectedItem
                val itemIsSelected = currentlySelected == selected
                if (!itemIsSelected && currentlySelected != null) {
                    adapter.collapse(currentlySelected, animate = true)
                }
                WearHelper.animateRotationToggle(binding.icon, !itemIsSelected, true)
                if (itemIsSelected) {
                    adapter.selectedItem = null
                    // Tapping the already expanded row clears the selection and collapses it
                    // without animation. A different expanded row is collapsed with animation
                    // above.
                    adapter.collapse(selected, animate = false)
                } else {
                    adapter.selectedItem = selected
                    // Looked up only after the earlier collapse, so the index reflects the list as
                    // it now stands. Example: a parent at index 3 with two children gets them
                    // sorted and inserted at 4 and 5, reported as a range of 2 starting at 4.
                    val expandPos = adapter.indexOfItem(selected)
                    val children = selected.children?.toMutableList()
                    children?.let { childList ->
                        adapter.sortItems(childList)
                        adapter.items.addAll(expandPos + 1, childList)
                        adapter.notifyItemRangeInserted(expandPos + 1, childList.size)
                    }

                    //scroll the RecyclerView to the expanded position
                    val newPosition = holder.adapterPosition
                    val layoutManager = adapter.recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Brings the expanded parent near the top of the list, offset by the
                        // adapter's indentPx.
                        layoutManager.scrollToPositionWithOffset(newPosition, adapter.indentPx)
                    }
                }
            } else {
                adapter.listener.onItemClick(selected)
            }
        }
    }
}
