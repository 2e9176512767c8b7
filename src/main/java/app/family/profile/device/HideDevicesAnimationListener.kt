/*
 * Animation listener that hides the all-devices list only once the animation ends, so the list
 * stays visible while it plays. Start and repeat do nothing.
 */
package app.family.profile.device

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import android.view.animation.Animation

class HideDevicesAnimationListener constructor(private val activity: ProfileDevicesActivity) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        // GONE rather than INVISIBLE, so the list also gives up its layout space.
        activity.binding.allDevicesRecyclerView.visibility = View.GONE
    }
}
