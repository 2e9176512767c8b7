/*
 * On the first pre-draw pass of the history list, this listener unregisters itself, records the
 * list's current height, fixes its layout height at the target and builds a linear animator from
 * the old height to the target. The animator takes its duration and start, end and per-frame
 * listeners from an ItemExpander. It is built only when the start height is below the end height;
 * otherwise an error is logged and nothing animates. When an animation does run, it waits a fixed
 * delay, and when it ends the list goes back to WRAP_CONTENT so it can follow later content
 * changes.
 */
package app.ui.slider

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import app.ui.animation.ExpandEndListener
import app.ui.animation.ExpandStartListener
import app.ui.animation.HeightUpdateListener
import app.ui.animation.HeightUpdater
import app.ui.animation.ItemExpander
import com.dallenia.safepath.family.core.component.SliderCardView

class HistoryPreDrawListener(private val card: SliderCardView, private val targetHeight: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // onPreDraw fires before every frame, so removing the listener first makes this setup run
        // once per registration.
        card.binding.historyList.viewTreeObserver.removeOnPreDrawListener(this)
        // The height is read before the new layout params are applied, so it is the height now on
        // screen, e.g. 120 growing to a targetHeight of 480.
        val startHeight = card.binding.historyList.height
        card.binding.historyList.layoutParams.height = targetHeight
        card.binding.historyList.requestLayout()
        val expander = ItemExpander(
            card.binding.historyList,
            targetHeight,
            startHeight
        )
        val animator: ValueAnimator?
        // The expander can only grow the list
        if (expander.startHeight >= expander.endHeight) {
            // If both heights are 300, for example, the animator stays null and the let block is
            // skipped. The list then keeps the fixed targetHeight set above instead of returning
            // to WRAP_CONTENT.
            timber.log.Timber.e("Unable to create animator number of startHeight = %s endHeight = %s", expander.startHeight, expander.endHeight)
            animator = null
        } else {
            expander.expandables.addAll(expander.findVisibleHolders())
            animator = ValueAnimator.ofInt(expander.startHeight, expander.endHeight)
            animator.duration = expander.duration
            animator.interpolator = LinearInterpolator()
            animator.addListener(ExpandStartListener(expander))
            animator.addListener(ExpandEndListener(expander))
            val updater = HeightUpdater(expander)
            animator.addUpdateListener(HeightUpdateListener(updater))
        }
        animator?.let {
            // The animator start delay is in milliseconds, so the expansion begins 500 ms after
            // onPreDraw.
            it.startDelay = app.ui.slider.HistoryPreDrawListener.Companion.ERROR_COMPENSATION.toLong()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // During the animation the height was a fixed pixel value. Going back to
                    // WRAP_CONTENT lets the list size itself to its rows afterward.
                    card.binding.historyList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    card.binding.historyList.requestLayout()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            it.start()
        }
        // Returning false cancels the current drawing pass, so the frame is drawn after the new
        // layout is requested.
        return false
    }

    companion object {
        private const val ERROR_COMPENSATION = 500
    }


}
