/*
 * Lists internet usage entries, each with an icon, a name and a formatted duration. filterKey and
 * filterLimit are copied into each holder when it is created, and binding reads them from the
 * holder. Changing them later therefore affects only holders created afterwards.
 */
package app.dashboard.adapter

import android.view.ViewGroup
import app.dashboard.child.InternetUsageViewHolder
import app.helpers.Helpers
import app.resources.LayoutIds
import app.ui.binding.UsageItemBinding
import app.ui.util.PeriodFormatter
import b.g.a.j
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import s2.w.e.n
import s2.w.e.v

class InternetUsageAdapter(val requestManager: j) : v<InternetUsageListItem,
        InternetUsageViewHolder.InternetUsageItemHolder>(
        DiffCallback()) {

    var filterKey: String? = null
    var filterLimit: Int = 0

    /**
     * Both overrides use full equality, so items match only when every field is equal.
     */
    class DiffCallback : n.d<InternetUsageListItem>() {
        override fun a(oldItem: InternetUsageListItem, newItem: InternetUsageListItem) =
                oldItem == newItem

        override fun b(oldItem: InternetUsageListItem, newItem: InternetUsageListItem) =
                oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            InternetUsageViewHolder.InternetUsageItemHolder(UsageItemBinding.bind(Helpers.inflaterFrom(parent, "parent")
                    .inflate(LayoutIds.view_internet_usage_item_dashboard, parent, false)), requestManager, filterKey, filterLimit)

    override fun onBindViewHolder(holder: InternetUsageViewHolder.InternetUsageItemHolder, position: Int) {
        val stat = a_4.f[position]
        // Only platform entries ask ParentalControlCategoryUtils for an icon request. Other
        // entries, and platform entries that get null back, call holder.requestManager.p on the
        // image view and then show the item's default drawable.
        val iconRequestBuilder = if (stat.isPlatform) ParentalControlCategoryUtils.getIconRequestBuilder(
                holder.requestManager, holder.filterKey, stat.id, holder.filterLimit) else null
        if (iconRequestBuilder != null) {
            iconRequestBuilder.O(holder.binding.itemImage)
        } else {
            holder.requestManager.p(holder.binding.itemImage)
            holder.binding.itemImage.setImageResource(stat.defaultDrawable)
        }
        holder.binding.totalUsageLabel.text = stat.name
        holder.binding.totalUsageText.text = PeriodFormatter.formatDuration(holder.binding.root.context, stat.duration.seconds)
    }
}
