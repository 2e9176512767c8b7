package com.dallenia.safepath.family.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The main screen's pager. Its pages hold maps, so it never pages on swipes (a drag belongs to the
 * map); the bottom menu switches pages through showPage.
 */
class MapViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    fun showPage(index: Int, smoothScroll: Boolean) {
        setCurrentItem(index, smoothScroll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
