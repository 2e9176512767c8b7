/*
 * Pins a copy of the current section header over the top of a RecyclerView, as a child of the
 * surrounding ConstraintLayout. updateHeader does all the work. It finds the header at or above
 * the first visible row, binds it into one reused view holder, and shifts it up as the next header
 * scrolls into it. Updates come from the scroll, child-attach and adapter-data callbacks declared
 * here. This class registers none of them, so the owner must attach the listeners and
 * scrollObserver.
 */
package app.ui.util

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
	val recyclerView: RecyclerView,
	private val listParentView: ConstraintLayout,
	private val isHeader: (Int) -> Boolean
) : RecyclerView.OnScrollListener(),
	RecyclerView.OnChildAttachStateChangeListener {

	/**
	 * Vertical offset currently applied to the pinned header; it is zero or negative.
	 */
	var headerOffset = 0f
	/**
	 * Adapter positions of the pinned header and of the next header below it; -1 means none.
	 */
	var headerPosition = -1
	var nextHeaderPosition = -1
	var headerViewHolder: RecyclerView.ViewHolder? = null
	/**
	 * Set when a pass changed anything, which schedules another pass.
	 */
	private var dirty = false

	private val isScrollIdle: Boolean
		get() = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

	/**
	 * Removes the pinned view from the parent and resets all tracking to its empty state.
	 */
	fun clearHeader() {
		headerViewHolder?.run {
			listParentView.removeView(itemView)
			headerViewHolder = null
		}
		dirty = false
		headerPosition = -1
		nextHeaderPosition = -1
		headerOffset = 0f
	}

	fun updateHeader() {
		dirty = false
		if (recyclerView.adapter?.itemCount == 0) {
			clearHeader()
			return
		}
		// Get current header position and first view matching this position
		val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
		// No visible position yet (the list is not laid out), so retry on the next frame.
		if (firstVisiblePosition < 0) {
			recyclerView.post(ActionRunnable(::updateHeader))
			return
		}

		var newHeaderPository = -1
		var recyclePosition = firstVisiblePosition
		// Scans upward from the first visible row; if no row at or above it is a header, nothing
		// is pinned.
		while (recyclePosition >= 0) {
			if (this.isHeader(recyclePosition)) {
				newHeaderPository = recyclePosition
				break
			}
			recyclePosition--
		}
		if (newHeaderPository < 0) {
			clearHeader()
			return
		}

		// The holder is created once, from the view type of the first header found; later headers
		// are bound into the same holder.
		if (headerViewHolder == null) {
			val viewType = recyclerView.adapter?.getItemViewType(newHeaderPository)
			if (viewType != null) {
				recyclerView.adapter?.let { adapter ->
					headerViewHolder = adapter.createViewHolder(listParentView, viewType)
					// Constrained to the list's top, left and right edges, so the copy overlays
					// the list's top.
					var headerLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
					headerLayoutParams.topToTop = recyclerView.id
					headerLayoutParams.leftToLeft = recyclerView.id
					headerLayoutParams.rightToRight = recyclerView.id
					listParentView.addView(headerViewHolder!!.itemView, headerLayoutParams)
				}
			}
		}
		// Rebinding happens only when the header position changes.
		if (newHeaderPository != headerPosition) {
			dirty = true
			headerPosition = newHeaderPository
			recyclerView.adapter?.bindViewHolder(headerViewHolder!!, newHeaderPository)
		}

		var newNextHeaderPosition = -1
		recyclePosition = headerPosition + 1
		// With no adapter the count is -1, so the forward scan does not run.
		val itemCount = recyclerView.adapter?.itemCount ?: -1
		while (recyclePosition < itemCount) {
			if (this.isHeader(recyclePosition)) {
				newNextHeaderPosition = recyclePosition
				break
			}
			recyclePosition++
		}
		if (nextHeaderPosition != newNextHeaderPosition) {
			nextHeaderPosition = newNextHeaderPosition
			dirty = true
		}

		val header = headerViewHolder!!.itemView
		// The header's bottom is compared with the next header's top. For example, a bottom of 120
		// and a next top of 80 give an offset of -40, pushing the pinned header up by 40 px. A
		// next header that is off screen or not laid out gives 0.
		val headerHeight = header.bottom
		val nextHeaderTop = if (nextHeaderPosition >= 0)
			recyclerView.findViewHolderForAdapterPosition(nextHeaderPosition)?.let {
				val nextHeaderBottom = it.itemView.top
				if (headerHeight > nextHeaderBottom) (nextHeaderBottom - headerHeight).toFloat() else 0f
			} ?: 0f
		else
			0f
		if (headerOffset != nextHeaderTop) {
			// When idle, the move animates over 250 ms, and fillAfter keeps the end position.
			// While scrolling, any animation is dropped and translationY is set directly, so the
			// header tracks the list.
			if (isScrollIdle) {
				header.translationY = 0f
				val animation = TranslateAnimation(0f, 0f, headerOffset, nextHeaderTop)
				animation.interpolator = AccelerateDecelerateInterpolator()
				animation.duration = 250
				animation.fillAfter = true
				header.startAnimation(animation)
			}
			else {
				val headerAnimation: Animation? = null
				header.animation = headerAnimation
				header.clearAnimation()
				header.translationY = nextHeaderTop
			}

			dirty = true
			headerOffset = nextHeaderTop
		}
		// Any change triggers one more pass on the next frame, for example once a freshly bound
		// header has been measured. The passes stop when one changes nothing, and only then is
		// layout requested.
		if (dirty) {
			recyclerView.post(ActionRunnable(::updateHeader))
		}
		else {
			listParentView.requestLayout()
		}
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		updateHeader()
	}

	override fun onChildViewAttachedToWindow(view: View) {
		// Runs only when idle, since during a scroll onScrolled already updates the header.
		if (isScrollIdle)
			updateHeader()
	}

	override fun onChildViewDetachedFromWindow(view: View) {
		if (isScrollIdle)
			updateHeader()
	}

	val scrollObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
		override fun onChanged() {
			clearHeader()
			updateHeader()
		}

		override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
			// Removals and insertions trigger an update only when they start at or before a
			// tracked header position.
			if (headerPosition >= positionStart || nextHeaderPosition >= positionStart)
				updateHeader()
		}

		override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
			if (headerPosition >= positionStart || nextHeaderPosition >= positionStart)
				updateHeader()
		}
	}
}
