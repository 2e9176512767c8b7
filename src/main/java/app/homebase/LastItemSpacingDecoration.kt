/*
 * A divider decoration that gives every item the usual divider offset except the adapter's last
 * item.
 */
package app.homebase

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(recycler: RecyclerView, context: Context, orientation: Int) :
        DividerItemDecoration(context, orientation) {
    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item gets no divider offset.
        when (parent.getChildAdapterPosition(view)) {
            // For example, with itemCount 5, position 4 gets an empty rect and positions 0 to 3
            // keep the divider offset.
            state.itemCount - 1 -> outRect.setEmpty()
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
