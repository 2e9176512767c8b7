/*
 * Animator listener that reacts only to the end event, passing the finished animator to the holder
 * so it leaves pendingAnimators and transient state clears once none remain.
 */
package app.trips.history.list.holder

import android.animation.Animator

class AnimationEndListener(private val holder: TimelineViewHolder) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        this.holder.onAnimationEnded(animator)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
