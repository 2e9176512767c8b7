/*
 * Tracks the day selector's show animation. The list state is Animating while the animation runs
 * and Showing once it ends. The container's listener is told about the start, not the end.
 */
package app.history.ui

import android.view.animation.Animation
import app.ui.dayselector.DaySelectorVisibility
import com.dallenia.safepath.family.core.activity.history.DaySelectorViewContainer

class DaySelectorShowAnimationListener(private val container: DaySelectorViewContainer) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorVisibility.Showing
    }

    override fun onAnimationStart(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorVisibility.Animating
        container.listener?.onShowAnimationStart()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
