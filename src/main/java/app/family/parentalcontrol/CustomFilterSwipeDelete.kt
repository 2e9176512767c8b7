/*
 * Swipe callback for the custom filter list that supplies a single delete button and keeps no
 * swipe-active state.
 */
package app.family.parentalcontrol

import android.content.Context
import app.resources.ColorResources
import app.resources.DrawableResources
import app.ui.slider.SwipeActionCallback
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity
import com.dallenia.safepath.family.core.data.model.ProfileBlockable

class CustomFilterSwipeDelete(
    val activity: ParentalControlCustomFilterActivity,
    context: Context
) : SwipeActionCallback(context) {

    /**
     * Left empty, so changes in swipe activation are ignored.
     */
    override fun setSwipeActive(active: Boolean) {
    }

    override fun setUpButtons() {
        activeButton = SwipeButton(
            context, DrawableResources.ic_swipe_delete, ColorResources.swipe_delete,
            object : OnButtonClickListener {
                override fun onClick(position: Int) {
                    // position indexes the adapter's blockables list and must be within its
                    // bounds; the blockable found there goes through u2.d.i0.a.R, and the result
                    // is passed to removeSites.
                    val blockable: ProfileBlockable = activity.adapter.blockables[position]
                    activity.removeSites(u2.d.i0.a.R(blockable))
                }
            })
    }
}
