/*
 * Gives a card a rounded-rectangle outline matching its size, with a 16 dp corner radius, 0.75
 * alpha and an 8 px upward offset that shifts where the shadow falls.
 */
package app.drive.ranking

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.WearHelper

class SummaryOutlineProvider(
    private val fragment: DriveScoreFragment,
    private val summaryLayout: ConstraintLayout,
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.run {
            // Size comes from summaryLayout rather than the view argument. The radius is converted
            // through the fragment's binding, which must already be set when the outline is first
            // computed.
            setRoundRect(
                0,
                0,
                summaryLayout.width,
                summaryLayout.height,
                WearHelper.dpToPx(fragment.binding.root.context, 16.0F)
            )
            alpha = 0.75f
            offset(0, -8)
        }
    }
}
