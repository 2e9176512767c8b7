/*
 * Holds the RecyclerView, its start and end heights, and the animation duration for an expand
 * animation. The expandables list is mutable state shared by the listeners. ExpandStartListener
 * notifies every entry in it, and HeightUpdater consumes it from the front as entries finish.
 * findVisibleHolders supplies the holders for ExpandEndListener.
 */
package app.ui.animation

import androidx.recyclerview.widget.RecyclerView
import app.ui.util.WearHelper
import kotlin.math.roundToLong

class ItemExpander(
    val recyclerView: RecyclerView,
    val endHeight: Int,
    val startHeight: Int,
    var duration: Long = 0L) {

    /**
     * Implemented by view holders that react to the expand animation. keepExpanding returning
     * false ends height updates for that holder.
     */
    interface Expandable {
        fun keepExpanding(height: Int): Boolean
        fun onHeightChanged(height: Int)
        fun onExpandStart()
        fun onExpandEnd()
    }

    val expandables: MutableList<Expandable> = ArrayList()

    init {
        if (duration == 0L) {
            // A zero duration is derived from startHeight at 150 ms per 100 dp, so a start height of 200
            // dp gives 300 ms.
            duration = (WearHelper.pxToDp(recyclerView.context, startHeight.toFloat()) / 100.0F * 150L).roundToLong()
        }
    }

    internal fun findVisibleHolders(): List<Expandable> {
        return mutableListOf<Expandable>().apply {
            // Every adapter position is checked, so the cost grows with itemCount. Positions with
            // no laid-out holder, or with a holder that is not Expandable, are skipped.
            repeat(recyclerView.adapter?.itemCount ?: 0) { i ->
                (recyclerView.findViewHolderForAdapterPosition(i) as? Expandable)?.let { holder ->
                    add(holder)
                }
            }
        }
    }
}
