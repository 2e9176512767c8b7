/*
 * Forwards every animation frame of a ValueAnimator to the given callback, so a plain function can
 * act as an update listener.
 */
package app.ui.animation

import android.animation.ValueAnimator

internal class HeightUpdateListener(
    private val callback: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        callback(valueAnimator)
    }
}
