/*
 * Calls onExpandEnd on every Expandable view holder the owner currently finds bound, once when the
 * expand animator ends. The other animator callbacks do nothing.
 */
package app.ui.animation

import android.animation.Animator

internal class ExpandEndListener(
    private val owner: ItemExpander) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // findVisibleHolders scans the adapter rather than owner.expandables, so holders that
        // HeightUpdater already removed from that list are still notified.
        owner.findVisibleHolders().forEach { holder ->
            holder.onExpandEnd()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
