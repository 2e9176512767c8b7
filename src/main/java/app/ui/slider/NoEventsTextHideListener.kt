/*
 * Only onAnimationStart does work here. When the no-events height animation begins, it makes
 * s2.h.c.d calls on the no-events view with the text's id. The other three callbacks do nothing.
 */
package app.ui.slider

import android.animation.Animator
import com.dallenia.safepath.family.core.component.SliderCardView

class NoEventsTextHideListener(private val card: SliderCardView, targetHeight: Int, topMargin: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        s2.h.c.d().apply {
            d(card.binding.noEvents)
            // NoEventsResetListener later calls f with the same id and topMargin when the
            // animation ends.
            c(card.binding.noEventsText.id, 4)
            a(card.binding.noEvents)
        }
    }
}
