/*
 * On each animation frame, shows the animated percentage as styled text and sweeps the circle to
 * match it.
 */
package app.ui.animation

import android.animation.ValueAnimator
import app.family.devicetracking.ScoreViewUtils
import kotlin.math.roundToInt

internal class PercentUpdater(
    private val owner: PercentViews) : (ValueAnimator) -> Unit {

    override fun invoke(valueAnimator: ValueAnimator) {
        // The animator must produce Float values. The value is rounded, so 41.6 shows as "42%".
        val p = valueAnimator.animatedValue as Float
        val progress = p.roundToInt()

        val text = "${progress}%"

        owner.valueTextView.text = ScoreViewUtils.applyTextStyles(owner.valueTextView.context, text, owner.textStyles)

        // The value maps to degrees out of 360. For example, 42 gives 151.2 degrees.
        owner.circleStrokeView.outsideCircleAngle = (360.0F * progress) / 100
        // Layout is requested only when no layout pass is already running on this view.
        if (!owner.circleStrokeView.isInLayout) {
            owner.circleStrokeView.requestLayout()
        }
    }
}
