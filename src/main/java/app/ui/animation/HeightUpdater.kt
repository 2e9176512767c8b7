/*
 * Runs on every frame of the height animation. It resizes the RecyclerView to the animated value
 * and notifies only the first pending Expandable.
 */
package app.ui.animation

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

internal class HeightUpdater(
    private val owner: ItemExpander) : (ValueAnimator) -> Unit {

    override fun invoke(valueAnimator: ValueAnimator) {
        // The animator must produce Int values, because any other type fails this cast.
        val value = valueAnimator.animatedValue as Int

        owner.recyclerView.layoutParams.height = value
        owner.recyclerView.requestLayout()

        // notify views
        owner.expandables.getOrNull(0)?.let { holder ->
            owner.recyclerView.layoutManager?.let { layoutManager ->
                if (layoutManager.isViewPartiallyVisible((holder as RecyclerView.ViewHolder).itemView, false, true)) {
                    holder.onHeightChanged(value)

                    // Once the head entry stops wanting updates, it is removed, so the next frame
                    // notifies the following entry. This handles the entries strictly in list
                    // order.
                    if (!holder.keepExpanding(value)) {
                        owner.expandables.removeAt(0)
                    }
                }
            }
        }
    }
}
