/*
 * Keeps the trip details map in step with its bottom sheet. While the sheet slides, the map
 * padding, help button margin and settings button elevation follow its top edge. The first time it
 * settles collapsed or expanded, the map annotations are reset once.
 */
package app.contacts.provision

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class TripBottomSheetCallback(
    private val activity: TripDetailsActivity,
    private val handled: Ref.BooleanRef
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val top = bottomSheet.top
        activity.run {
            // Visible sheet height, e.g. a 2000px root with the sheet top at 1400 gives 600px of
            // padding.
            bottomPadding = binding.root.height - top
            tripAnnotationManager.map?.setPadding(0, 0, 0, bottomPadding)
            (binding.helpButtonImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomPadding
            // The gap between the sheet top and the settings button bottom, clamped to 0..6: a gap
            // of 10 gives 6, and an overlap of -3 gives 0.
            binding.settingsButtonImageView.elevation =
                min(6, max(0, top - binding.settingsButtonImageView.bottom)).toFloat()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The shared flag stops later settles from resetting annotations again.
        if (!handled.element) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                activity.resetMapAnnotations()
                handled.element = true
            }
        }
    }
}
