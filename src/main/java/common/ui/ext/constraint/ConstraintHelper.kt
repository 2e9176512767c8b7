package common.ui.ext.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Places the family hub's profile cells in a ConstraintSet: single edges, and rows of two or three
 * cells (a row of two spreads across the parent; a row of three is a centre cell with one cell on
 * each side). Nothing is applied here; the caller applies the set.
 */
object ConstraintHelper {

    /** Margin in dp used where a caller asks for one. */
    private const val MARGIN_DP = 16

    private fun margin(view: View, withMargin: Boolean): Int =
        if (withMargin) (MARGIN_DP * view.resources.displayMetrics.density).toInt() else 0

    fun constrainStartToParent(set: ConstraintSet, view: View, withMargin: Boolean) {
        set.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin(view, withMargin))
    }

    fun constrainEndToParent(set: ConstraintSet, view: View, withMargin: Boolean) {
        set.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin(view, withMargin))
    }

    fun constrainTopToBottomOf(set: ConstraintSet, view: View, anchor: View) {
        set.connect(view.id, ConstraintSet.TOP, anchor.id, ConstraintSet.BOTTOM)
    }

    fun constrainEndToStartOf(set: ConstraintSet, view: View, anchor: View) {
        set.connect(view.id, ConstraintSet.END, anchor.id, ConstraintSet.START)
    }

    fun constrainStartToEndOf(set: ConstraintSet, view: View, anchor: View) {
        set.connect(view.id, ConstraintSet.START, anchor.id, ConstraintSet.END)
    }

    fun pinToBottom(set: ConstraintSet, view: View) {
        set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    fun constrainBottomToParent(set: ConstraintSet, view: View) {
        pinToBottom(set, view)
    }

    /** Centres the view horizontally, below the anchor and down to the parent's bottom. */
    fun placeBelow(set: ConstraintSet, view: View, anchor: View) {
        constrainStartToParent(set, view, false)
        constrainEndToParent(set, view, false)
        constrainTopToBottomOf(set, view, anchor)
        pinToBottom(set, view)
    }

    /** Centres the view horizontally, above the anchor and up from the parent's top. */
    fun placeAbove(set: ConstraintSet, view: View, anchor: View) {
        constrainStartToParent(set, view, false)
        constrainEndToParent(set, view, false)
        set.connect(view.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.TOP)
        set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    }

    /** Two cells side by side across the parent, at its top. */
    fun placeTopRow(set: ConstraintSet, first: View, second: View) {
        placeRow(set, first, second)
        set.connect(first.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(second.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    }

    /** Two cells side by side across the parent, below the anchor. */
    fun placeMiddleRow(set: ConstraintSet, first: View, second: View, anchor: View) {
        placeRow(set, first, second)
        constrainTopToBottomOf(set, first, anchor)
        constrainTopToBottomOf(set, second, anchor)
    }

    /** Two cells side by side across the parent, below the anchor and down to the parent's bottom. */
    fun placeBottomRow(set: ConstraintSet, first: View, second: View, anchor: View) {
        placeMiddleRow(set, first, second, anchor)
        pinToBottom(set, first)
        pinToBottom(set, second)
    }

    /** The centre cell in the middle of the parent, with one cell on each side of it. */
    fun placeBetween(set: ConstraintSet, start: View, centre: View, end: View) {
        constrainStartToParent(set, centre, false)
        constrainEndToParent(set, centre, false)
        set.connect(centre.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(centre.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constrainStartToParent(set, start, false)
        constrainEndToStartOf(set, start, centre)
        constrainStartToEndOf(set, end, centre)
        constrainEndToParent(set, end, false)
        for (side in listOf(start, end)) {
            set.connect(side.id, ConstraintSet.TOP, centre.id, ConstraintSet.TOP)
            set.connect(side.id, ConstraintSet.BOTTOM, centre.id, ConstraintSet.BOTTOM)
        }
    }

    private fun placeRow(set: ConstraintSet, first: View, second: View) {
        constrainStartToParent(set, first, false)
        constrainEndToStartOf(set, first, second)
        constrainStartToEndOf(set, second, first)
        constrainEndToParent(set, second, false)
    }
}
