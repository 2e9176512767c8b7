/*
 * Calls onExpandStart on each entry in the owner's expandables list when the expand animator
 * starts. The other animator callbacks do nothing.
 */
package app.ui.animation

import android.animation.Animator

internal class ExpandStartListener(
    private val owner: ItemExpander) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        owner.expandables.forEach { holder ->
            holder.onExpandStart()
        }
    }
}
