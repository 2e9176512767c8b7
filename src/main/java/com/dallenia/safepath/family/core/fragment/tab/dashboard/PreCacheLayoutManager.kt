/*
 * Lays out items in a vertical list, plus pageExtent extra pixels beyond the viewport, so items
 * just off screen are built ahead of scrolling.
 */
package com.dallenia.safepath.family.core.fragment.tab.dashboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCacheLayoutManager(context: Context, private val pageExtent: Int) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return pageExtent
    }
}
