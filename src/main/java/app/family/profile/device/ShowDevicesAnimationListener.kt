/*
 * Animation listener that shows the all-devices list when the animation starts, so the list is
 * visible throughout. End and repeat do nothing.
 */
package app.family.profile.device

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import android.view.animation.Animation

class ShowDevicesAnimationListener constructor(private val activity: ProfileDevicesActivity) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) = Unit
    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationStart(animation: Animation?) {
        // This mirrors the hide listener, which sets GONE only when its animation ends.
        activity.binding.allDevicesRecyclerView.visibility = View.VISIBLE
    }
}
