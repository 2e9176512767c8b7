/*
 * Records each starting animator in the holder's pending list and marks the item view as having
 * transient state, so RecyclerView keeps the view out of recycling until AnimationEndListener lets
 * it go.
 */
package app.trips.history.list.holder

import android.animation.Animator

class AnimationStartListener(private val holder: TimelineViewHolder) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        this.holder.pendingAnimators.add(animator)
        this.holder.itemView.setHasTransientState(true)
    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
