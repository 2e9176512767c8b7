/*
 * This listener is one-shot: after the next layout change of the view it is attached to, it
 * animates the no-events view from its laid-out height to targetHeight. The animation is linear,
 * its length comes from the card's animationDuration for that target, and it starts after a 500 ms
 * delay. NoEventsHeightListener applies each frame. NoEventsTextHideListener acts when the
 * animation starts, and NoEventsResetListener acts when it ends.
 */
package app.ui.slider

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.dallenia.safepath.family.core.component.SliderCardView

class NoEventsLayoutListener(private val card: SliderCardView, private val targetHeight: Int, private val topMargin: Int) : View.OnLayoutChangeListener {

    @Suppress("LongParameterList")
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Layout changes repeat, and removing the listener first keeps a second animator from
        // starting on the next pass.
        v.removeOnLayoutChangeListener(this)
        // The height is read inside the callback, after layout, so it reflects the view's new
        // measured size.
        val startHeight = card.binding.noEvents.height
        ValueAnimator.ofInt(startHeight, targetHeight).apply {
            interpolator = LinearInterpolator()
            duration = card.animationDuration(targetHeight).toLong()
            startDelay = NO_EVENTS_ANIMATION_DELAY
            addUpdateListener(NoEventsHeightListener(card, targetHeight, topMargin))
            addListener(NoEventsTextHideListener(card, targetHeight, topMargin))
            addListener(NoEventsResetListener(card, targetHeight, topMargin))
        }.start()
    }

    companion object {
        private const val NO_EVENTS_ANIMATION_DELAY = 500L
    }
}
