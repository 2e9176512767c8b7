/*
 * Shows a list of items in a dialog as swipeable pages of up to six, each page laid out as a
 * three-column, two-row grid. The outer pager adapter cuts the list into six-item slices and
 * passes each slice to an inner ListAdapter, which a caller-supplied factory builds once per page
 * holder. Subclasses must assign adapter before the view is created and call setData only after
 * that. onViewReleased is their hook for when the view is torn down.
 */
package com.dallenia.safepath.family.core.fragment.groupedmarker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.R
import app.databinding.CellGroupedMarkerBinding
import app.databinding.DialogFragmentGroupedMarkersBinding
import b.l.e.x.h.I as dpToPx
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.ceil

@Suppress("UNCHECKED_CAST")
abstract class GroupedMarkerDialogFragment<T> : DialogFragment() {

    /**
     * Read only in onCreateView, so assigning it later does not reach the pager that is already
     * shown.
     */
    var adapter: GroupedMarkersSlideAdapter<T, *>? = null

    /**
     * Set in onCreateView; because it is lateinit, calling setData before that throws.
     */
    protected lateinit var binding: DialogFragmentGroupedMarkersBinding

    /**
     * Replaces the whole list and rebinds every page, because the pager adapter has no item
     * diffing of its own.
     */
    fun setData(data: List<T>) {
        adapter?.let {
            it.setData(data)
            it.notifyDataSetChanged()
        }
        // The dots appear only when there is more than one page, that is, from the seventh item
        // on.
        binding.tabDots.isVisible = data.size > 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_fragment_grouped_markers, container, false)
        binding = DialogFragmentGroupedMarkersBinding.bind(rootView)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        context?.let {
            binding.viewPager.adapter = adapter
            binding.viewPager.offscreenPageLimit = 1

            // The result of dpToPx is truncated to whole pixels and used as the gap between
            // neighbouring pages.
            val nextItemVisiblePx = dpToPx(it, 10F).toInt()
            binding.viewPager.setPageTransformer(MarginPageTransformer(nextItemVisiblePx))
        }
        // Link the tab dots to the pager; the dots need no tab configuration
        TabLayoutMediator(binding.tabDots, binding.viewPager, true) { _, _ -> }.attach()
        // Passing true to TabLayoutMediator lets the dots follow adapter changes, so the dot count
        // tracks the page count after setData.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Size the dialog relative to the screen
        context?.let { ctx ->
            view?.run {
                // The dialog takes 78% of the screen width and 31% of its height; on a 1080×2400
                // display that is 842×744 pixels.
                layoutParams = FrameLayout.LayoutParams((ctx.resources.displayMetrics.widthPixels * 0.78).toInt(), (ctx.resources.displayMetrics.heightPixels * 0.31).toInt())
            }
        }
    }

    protected abstract fun onViewReleased()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base class has destroyed the view, so subclasses should release
        // view-bound references here.
        onViewReleased()
    }

    /**
     * Works as a pager adapter whose items are pages, not markers; the page count and slicing both
     * assume six markers per page.
     */
    class GroupedMarkersSlideAdapter<T, VH : RecyclerView.ViewHolder>(
        private val groupedMarkersAdapterCreator: () -> ListAdapter<T, VH>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so the pager shows no pages until setData is called.
         */
        private var data: List<T> = emptyList()

        fun setData(data: List<T>) {
            this.data = data
        }

        // Each page shows up to 6 markers
        override fun getItemCount(): Int = ceil((data.size / 6.0)).toInt()

        /**
         * For 13 markers, getItemCount gives ceil(13 / 6.0) = 3 pages; page 2 gets fromIndex 12
         * and toIndex 13, one marker.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, positionSlide: Int) {
            // The cast holds because onCreateViewHolder builds only this holder type.
            holder as GroupedMarkersSlideViewHolder<T, VH>
            val fromIndex = positionSlide * 6
            // This clamps the end of the slice to data.size, so the last page may hold fewer than
            // six markers.
            val toIndex = if (fromIndex + 6 > data.size) fromIndex + (data.size - fromIndex) else fromIndex + 6

            // subList is a view over data; a later setData replaces data rather than mutating it.
            holder.groupedMarkersAdapter.submitList(data.subList(fromIndex, toIndex))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedMarkersSlideViewHolder<T, VH> {
            val binding = CellGroupedMarkerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each page holder gets its own inner adapter from the factory, so pages never share
            // one.
            return GroupedMarkersSlideViewHolder(binding, groupedMarkersAdapterCreator.invoke())
        }

        class GroupedMarkersSlideViewHolder<T, VH : RecyclerView.ViewHolder>(binding: CellGroupedMarkerBinding, val groupedMarkersAdapter: ListAdapter<T, VH>) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.secondList.run {
                    this.adapter = groupedMarkersAdapter
                    // A grid of three columns combined with two rows per page gives the six cells
                    // that match the slicing above.
                    layoutManager = object : GridLayoutManager(context, 3) {
                        override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
                            // Every cell is stretched to half the inner height, so two rows fill
                            // the page; the params are always accepted so this runs for each
                            // child.
                            val cellHeight = (height - paddingTop - paddingBottom) / 2
                            layoutParams.height = cellHeight
                            return true
                        }
                    }
                    setHasFixedSize(true)
                }
            }
        }
    }
}
