/*
 * Base RecyclerView holder for timeline rows that fades a row in during expansion and lays out its
 * connecting line. onExpandStart builds animators into a keyed map without starting them,
 * onHeightChanged starts each one once the reported top reaches it, keepExpanding stays true while
 * any remain unstarted, and onExpandEnd discards the rest. pendingAnimators tracks the animators
 * that have started, so the item's transient state can be cleared once the last one ends.
 * Subclasses add their own keyed animators to the same map.
 */
package app.trips.history.list.holder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.animation.ItemExpander.Expandable
import app.history.slider.ItemPosition

abstract class TimelineViewHolder(binding: ViewBinding, horizontalPadding: Int) : RecyclerView.ViewHolder(binding.root), Expandable {

    /**
     * Animators built but not yet started, keyed by name; a non-empty map makes keepExpanding
     * return true.
     */
    val animators = mutableMapOf<String, Animator>()
    /**
     * Animators that have started and not ended, filled by the start listeners and emptied by
     * onAnimationEnded or cancelPendingAnimators.
     */
    val pendingAnimators = java.util.ArrayList<Animator>()

    init {
        // Sets the same left and right padding while keeping the existing vertical padding.
        with(itemView) { setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom) }
    }

    override fun keepExpanding(top: Int): Boolean {
        return !animators.isEmpty()
    }

    override fun onExpandStart() {
        // Ends anything still running from an earlier expansion before alpha is reset, so an old
        // fade cannot overwrite the new zero alpha.
        cancelPendingAnimators()

        itemView.alpha = 0f
        animators[FADE_IN_ANIMATOR_KEY] = ObjectAnimator.ofFloat(itemView, View.ALPHA, 0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addListener(AnimationStartListener(this@TimelineViewHolder))
            addListener(AnimationEndListener(this@TimelineViewHolder))
        }
    }

    override fun onHeightChanged(top: Int) {
        // The fade starts once the reported top reaches the item's own top; for an item at 300,
        // top 250 waits and top 300 starts it.
        if (top >= itemView.top) {
            animators.remove(FADE_IN_ANIMATOR_KEY)?.start()
        }
    }

    override fun onExpandEnd() {
        // Only unstarted animators are dropped; running ones stay in pendingAnimators until they
        // end.
        animators.clear()
    }

    fun cancelPendingAnimators() {
        // Iterates over a copy because ending an animator fires onAnimationEnd, which removes it
        // from pendingAnimators mid-loop.
        pendingAnimators.toList().forEach(Animator::end)
        pendingAnimators.clear()
        itemView.setHasTransientState(false)
    }

    fun onAnimationEnded(animator: Animator) {
        // Transient state is cleared only when this was the last pending animator, so overlapping
        // fade and score animations keep the view held until both finish.
        pendingAnimators.remove(animator)
        if (pendingAnimators.isEmpty()) {
            itemView.setHasTransientState(false)
        }
    }

    /**
     * parentView must be a ConstraintLayout, or the cast throws. The icon-side margin is 4 plus
     * iconSize truncated, so iconSize 24.7 gives 28. MIDDLE and any other non-END, non-START
     * position attach both ends to the parent.
     */
    fun updateTimelineLine(
            line: View,
            iconView: ImageView,
            parentView: View,
            position: ItemPosition,
            iconSize: Float) {

        if (position == ItemPosition.ONLY) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE

            s2.h.c.d().apply {
                val constrainedLayout = (parentView as ConstraintLayout)
                d(constrainedLayout)
                when (position) {
                    ItemPosition.START -> {
                        f(line.id, 3, iconView.id, 4, 4 + iconSize.toInt())
                        f(line.id, 4, constrainedLayout.id, 4, 0)
                    }
                    ItemPosition.END -> {
                        f(line.id, 3, constrainedLayout.id, 3, 0)
                        f(line.id, 4, iconView.id, 3, 4 + iconSize.toInt())
                    }
                    else -> {
                        f(line.id, 3, constrainedLayout.id, 3, 0)
                        f(line.id, 4, constrainedLayout.id, 4, 0)
                    }
                }
                a(constrainedLayout)
                constrainedLayout.setConstraintSet(null)
                // Requests a new layout so the changed line attachments take effect.
                constrainedLayout.requestLayout()
            }
        }
    }

    companion object {
        private const val FADE_IN_ANIMATOR_KEY = "FADE_IN_ANIMATOR_KEY"
    }
}
