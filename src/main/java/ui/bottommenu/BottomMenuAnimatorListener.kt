/*
 * When the animation starts, makes the bottom menu visible but fully transparent and calls
 * onMenuHidden on each menu listener; the other callbacks do nothing.
 */
package ui.bottommenu

import android.animation.Animator
import android.view.View
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuView

class BottomMenuAnimatorListener(private val bottomMenuView: BottomMenuView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {
        bottomMenuView.alpha = 0.0f
        bottomMenuView.visibility = View.VISIBLE
        bottomMenuView.listeners.forEach { it.onMenuHidden() }
    }

}
