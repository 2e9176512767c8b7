/*
 * Animates a view's scale on both axes together, from 0 to 1 through N and from 1 to 0 through O.
 */
package app.ui.slider

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import s2.c0.c0
import s2.c0.q

class ScaleTransition : c0() {
    override fun N(sceneRoot: ViewGroup?, view: View, startValues: q?, endValues: q?): Animator {
        return createScaleAnimator(view, 0f, 1f)
    }

    override fun O(sceneRoot: ViewGroup?, view: View, startValues: q?, endValues: q?): Animator {
        return createScaleAnimator(view, 1f, 0f)
    }

    /**
     * Sets the start scale on the view at once, so it shows that way before the returned animator,
     * not started here, runs.
     */
    fun createScaleAnimator(view: View, start: Float, end: Float): Animator {
        view.scaleX = start
        view.scaleY = start
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, start, end),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, start, end)
        )
    }
}
