package app.family.profile.device

import android.view.View
import android.view.animation.Animation

class HideDevicesAnimationListener constructor(private val owner: HideDevicesOwner) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit
    override fun onAnimationStart(animation: Animation?) = Unit

    /**
     * The list leaves the layout only after the animation ends, so it stays visible while
     * animating.
     */
    override fun onAnimationEnd(animation: Animation?) {
        owner.activity.binding.allDevicesRecyclerView.visibility = View.GONE
    }
}
