/*
 * Each animation frame sets the no-events view's layout height to the animated Int and requests a
 * new layout.
 */
package app.ui.slider

import android.animation.ValueAnimator
import com.dallenia.safepath.family.core.component.SliderCardView

class NoEventsHeightListener(private val card: SliderCardView, targetHeight: Int, topMargin: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        card.binding.noEvents.apply {
            // The cast holds because NoEventsLayoutListener builds its animator with
            // ValueAnimator.ofInt.
            layoutParams.height = animation.animatedValue as Int
            requestLayout()
        }
    }
}
