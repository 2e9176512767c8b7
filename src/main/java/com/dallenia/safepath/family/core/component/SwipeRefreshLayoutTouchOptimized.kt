/*
 * Keeps the pull-to-refresh gesture from taking sideways drags. The x of each ACTION_DOWN is
 * stored, and on ACTION_MOVE interception is declined once the horizontal distance passes the
 * system touch slop; every other case goes to SwipeRefreshLayout's own logic.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLayoutTouchOptimized : SwipeRefreshLayout {

    private var downX = 0f
    /**
     * Scaled slop in pixels, set once in the constructor. For example, with a slop of 24 and a
     * down at x=100, a move to 130 (30 > 24) is not intercepted, while a move to 120 is handed to
     * super.
     */
    private val touchSlop: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val motionEvent: MotionEvent = MotionEvent.obtain(event)
                downX = motionEvent.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Horizontal drags beyond the touch slop are left to the children
                if (Math.abs(event.x - downX) > touchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
