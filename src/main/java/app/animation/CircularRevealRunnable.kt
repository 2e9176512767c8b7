package app.animation

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

/**
 * Shows the view and reveals it with a circular animation from its center,
 * if it is attached to a window.
 */
class CircularRevealRunnable(private val view: View, private val duration: Long) : Runnable {

    public override fun run() {
        // Starting a reveal animator on a detached view throws, so a detached view is left
        // untouched and keeps its visibility.
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE
            val animator = ViewAnimationUtils.createCircularReveal(
                view,
                view.width / 2,
                view.height / 2,
                0f, max(view.width, view.height).toFloat())
            animator.duration = duration
            animator.start()
        }
    }
}
