/*
 * Tracks the day selector's hide animation. At the start it marks the list as Animating. At the
 * end it takes the list out of layout, marks it Hidden and calls the container's listener, if one
 * is set.
 */
package app.history.ui

import android.view.View
import android.view.animation.Animation
import app.ui.dayselector.DaySelectorVisibility
import com.dallenia.safepath.family.core.activity.history.DaySelectorViewContainer

class DaySelectorHideAnimationListener(private val container: DaySelectorViewContainer) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        // GONE, unlike INVISIBLE, also frees the space the list took up.
        container.binding.daySelectorRecyclerView.visibility = View.GONE
        container.binding.daySelectorRecyclerView.state = DaySelectorVisibility.Hidden
        container.listener?.onHideAnimationEnd()
    }

    override fun onAnimationStart(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorVisibility.Animating
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
