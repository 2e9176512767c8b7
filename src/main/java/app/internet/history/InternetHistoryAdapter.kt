/*
 * Shows internet history in a RecyclerView as date header rows (view type 1) and entry rows (view
 * type 2). Rows come from visibleItems, while allItems is the list isExpandable searches to tell
 * whether a header has entries after it. Each entry, as it is bound, looks at its visible
 * neighbours to decide which timeline dividers to draw and whether to repeat its time and icon.
 * The RecyclerView reference is held only between attach and detach, and scrollTo relies on it.
 */
package app.internet.history

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.AvatarBinding
import app.ui.binding.IconTextBinding3
import app.ui.util.WearHelper
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import unnamed.AdapterItemClickListener

class InternetHistoryAdapter(
    activity: AppCompatActivity,
    val requestManager: b.g.a.j
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * while the adapter is detached.
     */
    var recyclerView: RecyclerView? = null

    val inflater: LayoutInflater = LayoutInflater.from(activity)

    /**
     * visibleItems holds the rows actually shown, and every position handed to this adapter
     * indexes it; allItems is consulted only by isExpandable.
     */
    val allItems: MutableList<ListItem> = ArrayList()
    val visibleItems: MutableList<ListItem> = ArrayList()

    var listener: ItemClickListener? = null
    /**
     * Passed with userId to ParentalControlCategoryUtils.getIconRequestBuilder when an entry's
     * icon is loaded, so both should be set before rows are bound.
     */
    var categoryType = 0
    var userId: String? = null

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    // View type 1 is a date header, 2 is a history entry
    override fun getItemViewType(position: Int): Int {
        return if (visibleItems[position].isDateHeader) 1 else 2
    }

    /**
     * True when the item directly after this row in allItems is an entry. The lookup uses data
     * class equality, so indexOf finds the first equal item. Example: with allItems [Mon, e1,
     * Tue], Mon is at 0 and e1 follows, so the result is true. Tue is last, so it is false, and an
     * item not in allItems gives -1 and false.
     */
    fun isExpandable(position: Int): Boolean {
        val item = visibleItems[position]
        val index = allItems.indexOf(item)
        return index != -1 && index + 1 < allItems.size && !allItems[index + 1].isDateHeader
    }

    /**
     * Unlike isExpandable this reads visibleItems, so it tells whether the entries after a header
     * are currently shown. The bound check keeps the last row from reading past the end.
     */
    fun hasFollowingEntry(position: Int): Boolean {
        return position + 1 < visibleItems.size && !visibleItems[position + 1].isDateHeader
    }

    /**
     * Needs the adapter to be attached to a RecyclerView with a LinearLayoutManager, or the cast
     * throws. Offset 0 puts the row at the top edge.
     */
    fun scrollTo(position: Int) {
        val linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // DateViewHolder and EntryViewHolder both extend BaseViewHolder, so the cast holds for
        // each holder this adapter creates.
        val viewHolder = holder as InternetHistoryAdapter.BaseViewHolder
        viewHolder.bind(
            visibleItems[position], position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Children are looked up one at a time, and missingId tracks the one being checked, so the
        // exception names the first id not found in the inflated layout. Types 1 and 2 match
        // getItemViewType.
        when (viewType) {
            1 -> {
                val view = inflater.inflate(LayoutIds.cell_internet_history_date, parent, false)
                var missingId = ViewIds.item_chevron
                val chevron: ImageView? = view.findViewById(missingId)
                if (chevron != null) {
                    missingId = ViewIds.item_date
                    val dateText: TextView? = view.findViewById(missingId)
                    if (dateText != null) {
                        val viewHolder = DateViewHolder(
                            IconTextBinding3(view as ConstraintLayout, chevron, dateText)
                        )
                        // AdapterItemClickListener receives 0 here and 1 for entries, together
                        // with this adapter and the holder.
                        viewHolder.itemView.setOnClickListener(AdapterItemClickListener(0,
                            this, viewHolder
                        ))
                        return viewHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = inflater.inflate(LayoutIds.cell_internet_history_item, parent, false)
                var missingId = ViewIds.item_half_height_guideline
                val guideline: Guideline? = view.findViewById(missingId)
                if (guideline != null) {
                    missingId = ViewIds.item_icon
                    val icon: CircularImageView? = view.findViewById(missingId)
                    if (icon != null) {
                        missingId = ViewIds.item_name
                        val nameText: TextView? = view.findViewById(missingId)
                        if (nameText != null) {
                            missingId = ViewIds.item_time
                            val timeText: TextView? = view.findViewById(missingId)
                            if (timeText != null) {
                                missingId = ViewIds.item_timeline_bottom
                                val timelineBottom: View? = view.findViewById(missingId)
                                if (timelineBottom != null) {
                                    missingId = ViewIds.item_timeline_dot
                                    val timelineDot: View? = view.findViewById(missingId)
                                    if (timelineDot != null) {
                                        missingId = ViewIds.item_timeline_top
                                        val timelineTop: View? = view.findViewById(missingId)
                                        if (timelineTop != null) {
                                            val entryViewHolder = EntryViewHolder(
                                                AvatarBinding(
                                                    view as ConstraintLayout,
                                                    guideline,
                                                    icon,
                                                    nameText,
                                                    timeText,
                                                    timelineBottom,
                                                    timelineDot,
                                                    timelineTop
                                                )
                                            )
                                            entryViewHolder.binding.root.setOnClickListener(AdapterItemClickListener(1,
                                                this, entryViewHolder
                                            ))
                                            return entryViewHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Reached only if a view type other than 1 or 2 is requested.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * A row with both timeText and id empty is a date header, as with ListItem("Mon") on its
     * defaults. An entry therefore needs a non-empty time or id, or it is drawn as a header.
     */
    data class ListItem(
        val name: String,
        val timeText: String = "",
        val id: String = "",
        var index: Int = -1
    ) {
        val isDateHeader: Boolean
            get() = timeText.isEmpty() && id.isEmpty()
    }

    abstract class BaseViewHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        abstract fun bind(item: ListItem, position: Int)
    }

    inner class DateViewHolder(val binding: IconTextBinding3) :
        BaseViewHolder(binding) {

        override fun bind(item: ListItem, position: Int) {
            val dateText = binding.captionText
            dateText.text = item.name
            updateChevron(position, false)
        }

        /**
         * Hides the chevron when isExpandable finds no entry after the header in allItems. When
         * the chevron is shown, its rotation follows hasFollowingEntry, which tracks whether those
         * entries are currently visible. bind calls this with animate false.
         */
        fun updateChevron(position: Int, animate: Boolean) {
            val isExpandable = this@InternetHistoryAdapter.isExpandable(position)
            val chevron = binding.iconImage
            chevron.visibility = if (isExpandable) View.VISIBLE else View.GONE

            if (isExpandable) {
                WearHelper.animateRotationToggle(
                    binding.iconImage,
                    this@InternetHistoryAdapter.hasFollowingEntry(position),
                    animate
                )
            }
        }
    }

    inner class EntryViewHolder(val binding: AvatarBinding) :
        BaseViewHolder(binding) {

        override fun bind(item: ListItem, position: Int) {
            var request: b.g.a.i<Drawable>?
            val numberText = binding.titleText
            numberText.text = item.name

            // isBeforeDate means the row just above is a header. isAfterDate means this is the
            // last row or the row below is a header. The size test comes first, so the last row
            // never reads position + 1.
            val isBeforeDate = position >= 1 && visibleItems[position - 1].isDateHeader
            val isAfterDate = position == visibleItems.size - 1 ||
                    visibleItems[position + 1].isDateHeader

            binding.dividerThree.visibility = if (isBeforeDate) View.GONE else View.VISIBLE
            binding.dividerOne.visibility = if (isAfterDate) View.GONE else View.VISIBLE

            // Entries continuing the previous one (same time and id) hide their time and icon
            val previous = if (position != 0) visibleItems[position - 1] else null
            // An entry shows its time and icon only when it starts a new group. Example: previous
            // row ("a.com", "10:00", "x") and this row ("b.com", "10:00", "x") share time and id,
            // so showHeader is false. A time of "10:05", an empty id, or a header directly above
            // would make it true.
            val showHeader = position == 0 || item.id.isEmpty() || previous == null ||
                    previous.isDateHeader || item.timeText != previous.timeText ||
                    item.id != previous.id

            // Time and icon are cleared because holders are recycled and would otherwise keep
            // another row's text and image. dividerTwo is shown here only next to a header or at
            // the end of the list.
            if (!showHeader) {
                binding.subtitleText.text = null
                requestManager.clear(binding.avatarImage)
                binding.avatarImage.setImageDrawable(null)
                binding.dividerTwo.visibility =
                    if (isBeforeDate || isAfterDate) View.VISIBLE else View.GONE
            } else {
                binding.subtitleText.text = item.timeText
                binding.dividerTwo.visibility = View.VISIBLE

                // Can return null, and then the image is cleared rather than left holding a
                // recycled row's icon.
                request =
                    ParentalControlCategoryUtils.getIconRequestBuilder(requestManager, userId, item.id, categoryType)

                if (request != null) {
                    request.O(binding.avatarImage)
                } else {
                    requestManager.clear(binding.avatarImage)
                    binding.avatarImage.setImageDrawable(null)
                }
            }
        }
    }
}
