/*
 * This listener runs when the no-events height animation ends. It passes the no-events view, the
 * text's id and topMargin through s2.h.c.d calls. It then returns the no-events height to
 * WRAP_CONTENT so the view sizes itself to its content.
 */
package app.ui.slider

import android.animation.Animator
import android.view.ViewGroup
import com.dallenia.safepath.family.core.component.SliderCardView

class NoEventsResetListener(private val card: SliderCardView, targetHeight: Int, private val topMargin: Int) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        s2.h.c.d().apply {
            d(card.binding.noEvents)
            f(card.binding.noEventsText.id, 4, 0, 4, topMargin)
            a(card.binding.noEvents)
        }
        // The height animator left a fixed pixel height, and this resets it.
        card.binding.noEvents.apply {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
