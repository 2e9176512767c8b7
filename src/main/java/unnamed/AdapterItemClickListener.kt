package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.internet.history.InternetHistoryAdapter

class AdapterItemClickListener(@JvmField val kind: Int, @JvmField val adapter: Any, @JvmField val holder: Any) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (kind) {
			0 -> {
				val historyAdapter = adapter as InternetHistoryAdapter
				val dateHolder = holder as InternetHistoryAdapter.DateViewHolder
				var pos = dateHolder.getAdapterPosition()

				// Without a holder position, fall back to the nearest date header
				// at or before the layout manager's reported position
				var fixUpList = false
				if (pos == RecyclerView.NO_POSITION) {
					val layoutManager = historyAdapter.recyclerView?.getLayoutManager() as LinearLayoutManager
					// This searches backwards from the first visible position to 0. If no header is found, pos stays
					// NO_POSITION and the click does nothing.
					for (i in layoutManager.findFirstVisibleItemPosition() downTo 0) {
						if (historyAdapter.visibleItems.get(i).isDateHeader) {
							pos = i
							fixUpList = true
							break
						}
					}
				}

				if (pos != RecyclerView.NO_POSITION && historyAdapter.isExpandable(pos)) {
					val item = historyAdapter.visibleItems.get(pos)

					if (historyAdapter.hasFollowingEntry(pos)) {
						// Collapse: remove the entries up to the next date header
						var i = pos + 1
						var count = 0
						// At least one entry is always removed. The index stays fixed because each
						// removal shifts the next item into it.
						while (true) {
							historyAdapter.visibleItems.removeAt(i)
							count++
							if (i >= historyAdapter.visibleItems.size || historyAdapter.visibleItems.get(i).isDateHeader) {
								break
							}
						}
						historyAdapter.notifyItemRangeRemoved(pos + 1, count)
					} else {
						// Expand: insert the entries that belong under this header
						val posInAllItems = historyAdapter.allItems.indexOf(item)
						// For example, a header at 4 in allItems with the next visible header at 9
						// inserts items 5 to 8, so the count is 9 - 5 = 4.
						val afterHeader = posInAllItems + 1
						val nextPos = pos + 1
						val beforeNextHeader: Int
						if (nextPos < historyAdapter.visibleItems.size) {
							val nextHeader = historyAdapter.visibleItems.get(nextPos)
							beforeNextHeader = historyAdapter.allItems.indexOf(nextHeader)
						} else {
							beforeNextHeader = historyAdapter.allItems.size
						}
						historyAdapter.visibleItems.addAll(nextPos, historyAdapter.allItems.subList(afterHeader, beforeNextHeader))
						historyAdapter.notifyItemRangeInserted(nextPos, beforeNextHeader - afterHeader)
					}

					dateHolder.updateChevron(pos, true)
					// When pos came from the fallback, the header row is refreshed and scrolled
					// into view.
					if (fixUpList) {
						historyAdapter.notifyItemChanged(pos)
						historyAdapter.scrollTo(pos)
					}
				}
			}
			1 -> {
				val historyAdapter = adapter as InternetHistoryAdapter
				val entryHolder = holder as InternetHistoryAdapter.EntryViewHolder
				val listener = historyAdapter.listener
				// The adapter position is negative while the holder is detached, so the click is
				// ignored then.
				if (listener != null && entryHolder.getAdapterPosition() >= 0) {
					listener.onItemClick(historyAdapter.visibleItems.get(entryHolder.getAdapterPosition()))
				}
			}
			else -> throw NullPointerException()
		}
	}
}
