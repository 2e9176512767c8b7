/*
 * Lists internet usage entries with their durations and lets entries that have children expand and
 * collapse in place. The flat items list holds top-level entries and, directly after an expanded
 * parent, that parent's children; a parent counts as expanded when its first child is present in
 * items. Each click goes through UsageItemClickListener, which reports the item to listener,
 * inserts or removes the children with the matching notify call, then moves selectedItem and
 * refreshes the old and new selected rows. Binding derives the chevron rotation, duration text and
 * avatar from this state.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResources
import app.ui.binding.AvatarRowBinding
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils

/*
 * Internet usage list adapter with expandable/collapsible elements
 */
class InternetUsageAdapter(
    internal val recyclerView: RecyclerView,
    private val requestManager: b.g.a.j,
    private val category: String?,
    private val mode: Int,
    internal var listener: UsageItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat display list in which children sit directly after their parent while it is expanded;
     * collapse relies on this when it removes the range after the parent's index.
     */
    val items = mutableListOf<InternetUsageListItem>()

    /**
     * Last clicked item, compared by equals when binding; its row is refreshed when another item
     * is clicked.
     */
    internal var selectedItem: InternetUsageListItem? = null
    /**
     * 16 dp converted to pixels once, using the RecyclerView's context.
     */
    internal val indentPx = WearHelper.dpToPx(recyclerView.context, 16f).toInt()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = UsageViewHolder(binding)
        holder.itemView.setOnClickListener(UsageItemClickListener(this, holder, binding))
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = (viewHolder as UsageViewHolder)

        val item = items[position]

        holder.binding.name.text = item.name

        val duration = item.duration

        val context = recyclerView.context
        // Splits the duration into whole hours and remaining minutes, e.g. 135 minutes gives 2
        // hours and 15 minutes; seconds are dropped, so anything under a minute shows an empty
        // detail.
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()

        holder.binding.detail.text = when {
            (minutes == 0L && hours == 0L) -> ""
            (hours == 0L) -> context.getString(StringResources.usage_time_mins, minutes)
            (minutes == 0L) -> context.getString(StringResources.usage_time_hours, hours)
            else -> context.getString(StringResources.usage_time_hours_mins, hours, minutes)
        }

        if (item.hasChildren()) {
            holder.binding.icon.visibility = View.VISIBLE
            // The chevron points down while the item's children are shown (its first child is in
            // the list), without animation
            val expanded = item.children?.firstOrNull()?.let { indexOfItem(it) != -1 } == true
            WearHelper.animateRotationToggle(holder.binding.icon, expanded, false)
        } else {
            holder.binding.icon.visibility = View.GONE
        }

        // Child rows show a divider and no avatar, and top-level parents hide the avatar too, so
        // only top-level leaf rows load an icon.
        if (item.subItem) {
            holder.binding.divider.visibility = View.VISIBLE
            holder.binding.avatar.visibility = View.GONE
        } else {
            holder.binding.divider.visibility = View.GONE

            if (item.hasChildren()) {
                holder.binding.avatar.visibility = View.GONE
            } else {
                holder.binding.avatar.visibility = View.VISIBLE

                // A value of -1 means the item has no default drawable.
                val setDefaultDrawable = item.defaultDrawable != -1

                val iconId = ParentalControlCategoryUtils.getIconRequestBuilder(requestManager, category, item.id, mode)
                if (iconId != null) {
                    // Use the item's default drawable on the request
                    if (setDefaultDrawable) {
                        iconId.v(item.defaultDrawable)
                    }
                    iconId.O(holder.binding.avatar)
                } else {
                    requestManager.p(holder.binding.avatar)
                    if (setDefaultDrawable) {
                        holder.binding.avatar.setImageResource(item.defaultDrawable)
                    } else {
                        holder.binding.avatar.setImageDrawable(null)
                    }
                }

                // Rotate the chevron to match the selection, without animation
                val isSelected = selectedItem == item
                WearHelper.animateRotationToggle(holder.binding.icon, isSelected, false)
            }
        }
    }

    inner class UsageViewHolder(val binding: AvatarRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun InternetUsageListItem.hasChildren(): Boolean {
        return children?.isNotEmpty() == true
    }

    fun collapse(item: InternetUsageListItem, animate: Boolean) {
        val index = items.indexOf(item)

        if (animate) {
            (recyclerView.findViewHolderForAdapterPosition(index) as UsageViewHolder?)?.binding?.icon?.let {
                WearHelper.animateRotationToggle(it, false, true)
            }
        }

        // Removes every child from items and reports the range just after the parent as removed,
        // so the children must sit directly after it.
        item.children?.let {
            items.removeAll(it)
            notifyItemRangeRemoved(index + 1, it.size)
        }
    }

    fun sortItems(items: MutableList<InternetUsageListItem>) {
        val expandComparator = Comparator<InternetUsageListItem> { o1, o2 ->
            o1.hasChildren().compareTo(o2.hasChildren())
        }
        // Orders by longest duration first; equal durations put items without children before
        // parents (false sorts before true), then sort by name. The sorted copy is written back
        // into the passed list, so that list is sorted in place with no notify call.
        items.sortedWith(DurationComparator.then(expandComparator).thenByName())
            .also { sortedItems ->
                items.clear()
                items += sortedItems
            }
    }

    // ####################################### Lookup and sorting helpers

    fun indexOfItem(item: InternetUsageListItem): Int {
        // Linear scan by equals that returns the first match, or -1 when the item is absent;
        // callers use -1 to tell that a child is not shown.
        var index = 0
        for (listItem in items) {
            if (listItem == item)
                return index

            index++
        }
        return -1
    }

    private fun Comparator<InternetUsageListItem>.thenByName(): Comparator<InternetUsageListItem> {
        return ThenByNameComparator(this)
    }

    class ThenByNameComparator(private val comparator: Comparator<InternetUsageListItem>): Comparator<InternetUsageListItem> {
        override fun compare(a: InternetUsageListItem, b: InternetUsageListItem): Int {
            val previousCompare = comparator.compare(a, b)
            // Falls back to the name only when the wrapped comparator reports a tie; compareValues
            // orders a null name first.
            return if (previousCompare != 0) previousCompare else compareValues(a.name, b.name)
        }
    }

    object DurationComparator : Comparator<InternetUsageListItem> {
        override fun compare(a: InternetUsageListItem, b: InternetUsageListItem): Int {
            // The arguments are swapped so that longer durations sort first, e.g. 30 minutes
            // before 10 minutes.
            return b.duration.compareTo(a.duration)
        }
    }

    // ####################################### Helper types

    interface UsageItemListener {
        fun onItemClick(item: InternetUsageListItem)
    }

    internal class UsageItemClickListener(val adapter: InternetUsageAdapter, val holder: UsageViewHolder, val binding: AvatarRowBinding) : View.OnClickListener {
        override fun onClick(v: View) {
            val item = adapter.items[holder.adapterPosition]
            adapter.listener.onItemClick(item)

            if (with(adapter) { item.hasChildren() }) {

                // Checked before any insert or removal, so it reflects the state the user saw.
                val isExpanded = item.children?.firstOrNull()?.let { adapter.indexOfItem(it) != -1 } == true
                if (isExpanded) {
                    adapter.collapse(item, true)
                } else {
                    // Rotates the chevron at once; the children are inserted starting at position
                    // + 1, directly after the parent.
                    WearHelper.animateRotationToggle(binding.icon, true, false)
                    item.children?.let {
                        val position = adapter.indexOfItem(item)
                        adapter.items.addAll(position + 1, it)
                        adapter.notifyItemRangeInserted(position + 1, it.size)
                    }
                }
            }

            // Remember the clicked item and refresh the previous and the new selection
            val oldPosition = adapter.selectedItem?.let { selectedItem ->
                if (!adapter.items.contains(selectedItem)) {
                    return@let -1
                }
                return@let adapter.items.indexOf(selectedItem)
            } ?: -1

            adapter.selectedItem = item

            // oldPosition was taken after any insert or removal, so it indexes the updated list; a
            // previous selection that a collapse removed gives -1 and is not refreshed.
            if (oldPosition != -1) adapter.notifyItemChanged(oldPosition)
            // Redraws the clicked row so that its binding sees the new selectedItem.
            adapter.notifyItemChanged(holder.adapterPosition)
        }
    }
}
