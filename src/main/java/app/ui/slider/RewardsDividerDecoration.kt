/*
 * Supplies a divider drawable inset by a horizontal padding on both sides. The last adapter item
 * gets an empty rectangle, and the other items get whatever super.f gives.
 */
package app.ui.slider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import app.resources.DrawableResources
import s2.w.e.o

// 1: dividers for a vertical list
class RewardsDividerDecoration(context: Context) : o(context, 1) {
    init {
        val padding = context.resources.getDimensionPixelSize(
            DimenRes.rewards_divider_horizontal_padding
        )
        a = InsetDrawable(context.getDrawable(DrawableResources.rewards_divider), padding, 0, padding, 0)
    }

    override fun f(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter the count is taken as 0, so the compared position is −1.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.setEmpty()
            return
        }
        super.f(outRect, view, parent, state)
    }
}
