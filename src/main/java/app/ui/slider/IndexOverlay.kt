/*
 * Keeps an index column aligned with a scrolled list and pins a letter above it. Each update
 * scrolls indexList to the position and pixel offset of the first visible child of list, then
 * compares the first letters of its top two rows.
 */
package app.ui.slider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.binding.RecyclerPanelBinding
import java.util.Locale

class IndexOverlay(binding: RecyclerPanelBinding, val indexList: RecyclerView) {
    private val indexText: TextView = binding.panel.indexText
    private val layoutManager: LinearLayoutManager = indexList.layoutManager as LinearLayoutManager

    fun updateIndexOverlay(list: RecyclerView, dy: Float) {
        val adapter = indexList.adapter ?: return
        // With fewer than two items there is no second row to compare, so the pinned letter is
        // hidden.
        if (adapter.itemCount < 2) {
            indexText.visibility = View.INVISIBLE
            return
        }

        val firstChild = list.getChildAt(0)
        layoutManager.scrollToPositionWithOffset(list.getChildAdapterPosition(firstChild), firstChild.top)

        val currentIndex = indexList.getChildAt(0).findViewById<TextView>(ViewIds.index)!!
        val nextIndex = indexList.getChildAt(1).findViewById<TextView>(ViewIds.index)!!

        indexText.text = currentIndex.text[0].toString().uppercase(Locale.getDefault())
        // Different letters: each row shows its own letter. Same letter: the pinned text shows it
        // instead.
        if (currentIndex.text[0].uppercaseChar() != nextIndex.text[0].uppercaseChar()) {
            currentIndex.visibility = View.VISIBLE
            indexText.visibility = View.INVISIBLE
            nextIndex.visibility = View.VISIBLE
        } else {
            currentIndex.visibility = View.INVISIBLE
            indexText.visibility = View.VISIBLE
            // Only an upward scroll (negative dy) hides the next row's letter. Layout and attach
            // updates pass 0 and leave it alone.
            if (dy < 0) nextIndex.visibility = View.INVISIBLE
        }
    }
}
