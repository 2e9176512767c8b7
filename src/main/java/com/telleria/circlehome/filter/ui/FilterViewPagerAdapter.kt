/*
 * RecyclerView adapter for a pager with exactly two tab pages. Each page holds a swipe-refresh
 * layout that starts out spinning and cannot be pulled. Binding gives the page's list a layout
 * manager that stops the spinner ANIM_DELAY milliseconds after a layout with at least one item.
 * Subclasses supply the list adapter for each tab position.
 */
package com.telleria.circlehome.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telleria.circlehome.filter.logic.FilterLogic
import com.telleria.circlehome.ui.CircleSwipeRefreshLayout
import com.valsaro.familycontrols.R

abstract class FilterViewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Delay in milliseconds between the first non-empty layout and hiding the spinner.
     */
    val ANIM_DELAY = 420L

    override fun getItemCount() = 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rvToInit = holder.itemView.findViewById<RecyclerView>(R.id.filterRV_appsAndCats)
        // An anonymous LinearLayoutManager is used only to hook onLayoutCompleted.
        rvToInit.layoutManager = object : LinearLayoutManager(holder.itemView.context) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // An empty or null layout state leaves the spinner running. Only a layout with
                // items stops it.
                if (state?.itemCount ?: 0 > 0) {
                    rvToInit.postDelayed({
                        // The cast holds because onCreateViewHolder always creates a
                        // FilterTabHolder.
                        with(holder as FilterTabHolder) { swipeRefreshContainer.isRefreshing = false }
                    }, ANIM_DELAY)
                }
            }
        }
        FilterLogic.initFilterRv(rvToInit, getAdapterForTab(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = FilterTabHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_filterpage, parent, false)
    )

    abstract fun getAdapterForTab(tabPosition:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>

    class FilterTabHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val swipeRefreshContainer: CircleSwipeRefreshLayout = itemView.findViewById(R.id.fragFilterRoot)

        init {
            // The layout is disabled and has no listener, so the user cannot pull to refresh.
            // Setting isRefreshing only shows the spinner as a loading indicator.
            swipeRefreshContainer.isEnabled = false
            swipeRefreshContainer.setOnRefreshListener(null)
            swipeRefreshContainer.isRefreshing = true
        }

    }
}
