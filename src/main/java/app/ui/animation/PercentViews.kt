/*
 * Groups the circle view, the text view and the styling values for a percentage animation.
 * PercentUpdater reads the two views and textStyles from this class.
 */
package app.ui.animation

import android.widget.TextView
import com.dallenia.safepath.family.core.component.CircleStrokeView

class PercentViews(
    var circleStrokeView: CircleStrokeView,
    var valueTextView: TextView,
    var duration: Long,
    val colorResources: Pair<Int, Int>,
    val textStyles: Pair<Int, Int>,
    val strokeWidth: Float)
