/*
 * Lays out up to five menu item views in a ConstraintLayout, one child per BottomMenuItem, with
 * each child's view id taken from the hash code of its item's id. setBottomMenuItems reuses
 * children whose id matches an item, removes the rest and creates views for missing items. It then
 * rebuilds the constraints from the current layout for the item count, raising some items above a
 * bottom row when there are three or more. A decelerating animator and a list of show/hide
 * listeners are exposed for callers.
 */
package com.dallenia.safepath.family.core.component.bottommenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children
import ui.bottommenu.BottomMenuItemView
import ui.bottommenu.BottomMenuItemView.BottomMenuItem

class BottomMenuView(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    interface BottomMenuListener {
        fun onMenuShown()
        fun onMenuHidden()
    }
    /**
     * Public mutable list of show/hide callbacks; callers add to it directly.
     */
    val listeners = mutableListOf<BottomMenuListener>()

    @JvmField
    val animator: ViewPropertyAnimator = animate().apply {
        interpolator = DecelerateInterpolator()
    }

    private fun ConstraintSet.centerVertically(viewId: Int) {
        alignTop(viewId)
        alignBottom(viewId)
    }

    /**
     * Linking both ways is what makes ConstraintLayout treat the two views as one horizontal
     * chain.
     */
    private fun ConstraintSet.linkHorizontally(leftViewID: Int, rightViewID: Int) {
        connect(leftViewID, END, rightViewID, START)
        connect(rightViewID, START, leftViewID, END)
    }

    /**
     * Puts to above from, with a two-way link between from's top and to's bottom.
     */
    private fun ConstraintSet.linkVertically(from: Int, to: Int) {
        connect(from, TOP, to, BOTTOM)
        connect(to, BOTTOM, from, TOP)
    }

    private fun ConstraintSet.alignBottom(viewId: Int) =
        connect(viewId, BOTTOM, PARENT_ID, BOTTOM)

    private fun ConstraintSet.alignEnd(viewId: Int) =
        connect(viewId, END, PARENT_ID, END)

    private fun ConstraintSet.alignStart(viewId: Int) =
        connect(viewId, START, PARENT_ID, START)

    private fun ConstraintSet.alignTop(viewId: Int) =
        connect(viewId, TOP, PARENT_ID, TOP)

    fun setBottomMenuItems(bottomMenuItems: List<BottomMenuItem>) {
        // More than five items throws before any view changes. An empty list removes every child
        // and adds no constraints.
        if (bottomMenuItems.size > 5) throw IllegalArgumentException("View does not support more than 5")
        val tempUnaddedViews = mutableListOf<View>()
        // A child is matched only if it is a BottomMenuItemView whose id equals an item's id hash.
        // Matched children get that item, and all others are collected for removal.
        children.forEach {
            val foundMatch = bottomMenuItems.any { bottomMenuItem ->
                // Match the view's ID against the hash code of each item's ID
                if (it.id == bottomMenuItem.id.hashCode()) {
                    // Found a match, add the BottomMenuItem
                    if (it is BottomMenuItemView) {
                        it.bottomMenuItem = bottomMenuItem
                        return@any true
                    }
                }

                return@any false
            }

            if (!foundMatch) {
                tempUnaddedViews.add(it)
            }
        }

        // Remove old views
        tempUnaddedViews.forEach { removeView(it) }

        // Any item without a child of its id gets a new BottomMenuItemView, appended in list
        // order.
        bottomMenuItems.forEach {
            val hashCode = it.id.hashCode()
            if (children.find { it.id == hashCode } == null) {
                addView(
                    BottomMenuItemView(context).apply {
                        id = hashCode
                        bottomMenuItem = it
                    }
                )
            }
        }

        // Cloning copies the children's current constraints, so each branch below overrides only
        // the links it sets.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // 1 item fills the width, and 2 items form a spread chain. With 3, 4 or 5 items, the
        // chain's ends sit against the parent's start and end (spread inside), and one or two
        // items are raised.
        when (bottomMenuItems.size) {
            1 -> {
                val item1 = bottomMenuItems[0].id.hashCode()
                constraintSet.centerVertically(item1)
                constraintSet.alignStart(item1)
                constraintSet.alignEnd(item1)
            }
            2 -> {
                val item1 = bottomMenuItems[0].id.hashCode()
                val item2 = bottomMenuItems[1].id.hashCode()

                constraintSet.centerVertically(item1)
                constraintSet.alignStart(item1)
                constraintSet.linkHorizontally(item1, item2)

                constraintSet.centerVertically(item2)
                constraintSet.alignEnd(item2)

                constraintSet.setHorizontalChainStyle(item1, ConstraintSet.CHAIN_SPREAD)
            }
            3 -> {
                val item1 = bottomMenuItems[0].id.hashCode()
                val item2 = bottomMenuItems[1].id.hashCode()
                val item3 = bottomMenuItems[2].id.hashCode()

                // For three items the chain runs item1, item3, item2, so the third item takes the
                // middle column. Clearing TOP drops any top link left by the clone.
                constraintSet.clear(item1, TOP)
                constraintSet.alignBottom(item1)
                constraintSet.alignStart(item1)
                constraintSet.linkHorizontally(item1, item3)

                constraintSet.linkHorizontally(item3, item2)
                constraintSet.alignEnd(item2)

                constraintSet.clear(item2, TOP)
                constraintSet.alignBottom(item2)

                // Both vertical edges of item3 point at item2's top, which centres item3 on that
                // edge.
                constraintSet.connect(item3, TOP, item2, TOP)
                constraintSet.connect(item3, BOTTOM, item2, TOP)

                constraintSet.setHorizontalChainStyle(item1, ConstraintSet.CHAIN_SPREAD_INSIDE)
            }
            4 -> {
                val item1 = bottomMenuItems[0].id.hashCode()
                val item2 = bottomMenuItems[1].id.hashCode()
                val item3 = bottomMenuItems[2].id.hashCode()
                val item4 = bottomMenuItems[3].id.hashCode()

                constraintSet.centerVertically(item1)
                constraintSet.alignStart(item1)
                constraintSet.linkHorizontally(item1, item2)

                constraintSet.linkHorizontally(item2, item3)

                constraintSet.centerVertically(item3)
                constraintSet.alignEnd(item3)

                // item2 sits on the bottom, and item4 sits above it between the parent top and
                // item2, sharing item2's horizontal edges.
                constraintSet.alignBottom(item2)
                constraintSet.linkVertically(item2, item4)

                constraintSet.alignTop(item4)
                constraintSet.connect(item4, START, item2, START)
                constraintSet.connect(item4, END, item2, END)

                constraintSet.setHorizontalChainStyle(item1, ConstraintSet.CHAIN_SPREAD_INSIDE)
            }
            5 -> {
                val item1 = bottomMenuItems[0].id.hashCode()
                val item2 = bottomMenuItems[1].id.hashCode()
                val item3 = bottomMenuItems[2].id.hashCode()
                val item4 = bottomMenuItems[3].id.hashCode()
                val item5 = bottomMenuItems[4].id.hashCode()

                constraintSet.alignBottom(item1)
                constraintSet.alignStart(item1)
                constraintSet.linkHorizontally(item1, item2)

                constraintSet.alignBottom(item2)
                constraintSet.linkHorizontally(item2, item3)

                constraintSet.alignBottom(item3)
                constraintSet.alignEnd(item3)

                // item4 and item5 form a top row, linked above item1 and item3 and pinned to the
                // parent top. Horizontally, item4 fills the gap between item1 and item2, and item5
                // the gap between item2 and item3.
                constraintSet.linkVertically(item1, item4)
                constraintSet.linkVertically(item3, item5)

                constraintSet.alignTop(item4)
                constraintSet.alignTop(item5)

                constraintSet.connect(item4, START, item1, END)
                constraintSet.connect(item4, END, item2, START)

                constraintSet.connect(item5, START, item2, END)
                constraintSet.connect(item5, END, item3, START)

                constraintSet.setHorizontalChainStyle(item1, ConstraintSet.CHAIN_SPREAD_INSIDE)
            }
        }

        constraintSet.applyTo(this)
    }
}
