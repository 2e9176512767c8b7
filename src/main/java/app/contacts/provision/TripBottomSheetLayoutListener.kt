/*
 * Sizes the trip bottom sheet once its layout is known. The peek height comes from the expanded
 * layout's positions plus 5dp, and the activity's bottom padding is set to match. The sheet opens
 * expanded on tall screens.
 */
package app.contacts.provision

import android.view.View
import app.ui.util.WearHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity

class TripBottomSheetLayoutListener(
    private val activity: TripDetailsActivity,
    private val behavior: BottomSheetBehavior<*>
) : View.OnLayoutChangeListener {


    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so the sizing runs only on the first layout change.
        v.removeOnLayoutChangeListener(this)
        activity.binding.expandedBinding.run {
            behavior.setPeekHeight(expandedBinding.root.bottom + root.top + WearHelper.dpToPx(
                activity, 5f
            ).toInt())
            activity.bottomPadding = behavior.peekHeight
            // Roots taller than 1200px start expanded and others collapsed; e.g. 1920 expands and
            // 1100 collapses.
            behavior.setState(if (activity.binding.root.height > 1200) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

}
