/*
 * Shows the child's internet usage card. It shows a total usage time when there is data, or a
 * degraded description when the total is zero or the profile is unmanaged. The inner list is set
 * up once in the constructor with the supplied adapter. Bind sets the card's icons, title, text
 * and click listener from each item. The click handler must be a ChildDashboardFragment, because
 * the listener casts it to log an analytics event.
 */
package app.dashboard.child

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableResources
import app.resources.StringResources
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.dashboard.adapter.InternetUsageAdapter
import app.ui.binding.CellInternetUsageCardBinding
import app.ui.binding.UsageItemBinding
import app.ui.binding.ViewDashboardBinding
import app.ui.util.PeriodFormatter
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.InternetUsageDashboardItem

class InternetUsageViewHolder(
    private val binding: CellInternetUsageCardBinding,
    private val requestManager: b.g.a.j,
    internetUsageAdapter: InternetUsageAdapter,
    private val dashboardViewModel: OffTimeDashboardViewModel,
    private val clickHandler: OffTimeViewHolder.OffTimeClickHandler?
) : DashboardItemViewHolder(binding.root) {

    /**
     * Holds the row binding, the request manager, and a filter key and limit; it declares no
     * behavior of its own.
     */
    class InternetUsageItemHolder(
        val binding: UsageItemBinding,
        val requestManager: b.g.a.j,
        val filterKey: String?,
        val filterLimit: Int
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * A second binding over the same root view, used for the shared title, small icon and main
     * image.
     */
    private val viewBinding: ViewDashboardBinding

    init {
        viewBinding = ViewDashboardBinding.bind(binding.root)
        binding.internetUsageRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = internetUsageAdapter
        }
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        with(childDashboardItem as InternetUsageDashboardItem) {
            // The item's first component is the usage duration; it drives both the degraded check
            // and the total shown.
            val duration = component1()

            requestManager.t(DrawableResources.ic_detail_usage).O(viewBinding.smallImage)
            viewBinding.titleText.setText(StringResources.usage_dashboard_degraded_title)

            // Each bind replaces the listener, so a recycled holder keeps no earlier one.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickHandler?.let {
                        (it as ChildDashboardFragment).analytics.trackEvent("UsageDashboardBtn")
                    }
                }
            })

            // A zero duration counts as no data, so the card shows the degraded description and
            // hides the regular group even for a managed profile.
            if (duration.isZero || dashboardViewModel.isUnmanagedProfile()) {
                binding.regualrViewGroup.isVisible = false

                val res = DrawableResources.ic_usage_dashboard_off
                requestManager.t(res).O(viewBinding.imageView)

                binding.descriptionTextView.setText(StringResources.usage_dashboard_degraded_description)
                binding.descriptionTextView.isVisible = true
            } else {
                binding.descriptionTextView.isVisible = false

                val res = DrawableResources.ic_usage_dashboard_on
                requestManager.t(res).O(viewBinding.imageView)

                binding.regualrViewGroup.isVisible = true
                binding.totalTime.itemImage.isVisible = false
                binding.totalTime.totalUsageLabel.setText(StringResources.usage_dashboard_total_label)
                // The duration is passed in whole seconds, so 1 h 30 min arrives as 5400.
                binding.totalTime.totalUsageText.text = PeriodFormatter.formatDuration(
                    binding.root.context,
                    duration.seconds
                )
            }
        }
    }
}
