/*
 * Shows the time-limits card: a shared header and either a short list of the child's limits fed to
 * ChildTimeLimitAdapter or a fallback description. bind shows up to four limits when any limit has
 * blockable "all" and three otherwise, and shows see-all only when more limits exist than that.
 * TimeLimitsClickListener keeps the callback given at construction: the see-all link opens
 * ChildTimeLimitsActivity, and a tap on the card logs an analytics event.
 */
package app.dashboard.child

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.adapter.ChildTimeLimitAdapter
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.resources.DrawableResources
import app.resources.StringResources
import app.ui.binding.CellTimelimitCardBinding
import app.ui.binding.ViewDashboardBinding
import com.dallenia.safepath.family.core.activity.child.ChildTimeLimitsActivity
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.TimeLimitDashboardItem

class TimeLimitsDashboardViewHolder(
    private val binding: CellTimelimitCardBinding,
    private val childTimeLimitAdapter: ChildTimeLimitAdapter,
    private val dashboardViewModel: OffTimeDashboardViewModel,
    callback: TimeLimitsCallback?
) : DashboardItemViewHolder(binding.root) {

    /**
     * Binds the header views inside this card's root, so both bindings point into one view tree.
     */
    private val viewDashboardBinding = ViewDashboardBinding.bind(binding.root)

    init {
        viewDashboardBinding.dashboardMoreTextView.setText(StringResources.see_all)
        viewDashboardBinding.dashboardMoreTextView.setOnClickListener(TimeLimitsClickListener(TimeLimitsDashboardViewHolder::class.java, callback))
        binding.root.setOnClickListener(TimeLimitsClickListener(TimeLimitsCallback::class.java, callback))
        // Layout manager and adapter are set once here; bind only submits new lists.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = childTimeLimitAdapter
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        (childDashboardItem as TimeLimitDashboardItem).let {
            viewDashboardBinding.smallImage.setImageResource(DrawableResources.ic_detail_time_limits)
            viewDashboardBinding.titleText.setText(StringResources.time_limit_dashboard_degraded_title)
            val childTimeLimits = it.childTimeLimits

            // isNullOrEmpty also smart-casts childTimeLimits to non-null for the branch; unmanaged
            // profiles take the fallback branch even when they have limits.
            if (!childTimeLimits.isNullOrEmpty() && !dashboardViewModel.isUnmanagedProfile()) {
                viewDashboardBinding.imageView.setImageResource(DrawableResources.ic_time_limits_dashboard_on)
                val hasAllBlockableTimeLimit =
                    childTimeLimits.any { timeLimit -> timeLimit.blockable == "all" }
                // Example: five limits, one with "all", give a maximum of 4, so see-all shows and
                // four are submitted; five limits without "all" give 3.
                val maxTimeLimitsToBeDisplayed = if (hasAllBlockableTimeLimit) 4 else 3
                viewDashboardBinding.dashboardMoreTextView.visibility =
                    if (it.childTimeLimits.size > maxTimeLimitsToBeDisplayed) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.descriptionTextView.visibility = View.GONE
                // take returns the whole list when it is shorter than the maximum, so two limits
                // submit both.
                childTimeLimitAdapter.submitList(it.childTimeLimits.take(maxTimeLimitsToBeDisplayed))
            } else {
                viewDashboardBinding.imageView.setImageResource(DrawableResources.ic_time_limits_dashboard_off)
                // See-all is hidden here too, so a recycled holder does not keep it from an
                // earlier item.
                viewDashboardBinding.dashboardMoreTextView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.descriptionTextView.visibility = View.VISIBLE
                binding.descriptionTextView.setText(StringResources.time_limit_dashboard_degraded_description)
            }
        }
    }

    /**
     * Both handlers cast the callback to ChildDashboardFragment; any other implementation throws
     * ClassCastException on click.
     */
    internal class TimeLimitsClickListener(
        private val type: Class<*>,
        private val callback: Any?
    ) : View.OnClickListener {

        override fun onClick(view: View) {

            fun whenTimeLimitsViewHolder() {
                callback?.let {
                    val fragment = it as ChildDashboardFragment
                    val intent = Intent(fragment.activity, ChildTimeLimitsActivity::class.java)

                    // The profile id extra is added only when the view model has a profile;
                    // otherwise the activity starts without it.
                    fragment.profileViewModel.getProfile()?.let { profile ->
                        intent.putExtra("EXTRA_PROFILE_ID", profile.id)
                    }

                    fragment.startActivity(intent)
                }
            }

            fun whenTimeLimitsCallback() {
                callback?.let {
                    (it as ChildDashboardFragment).analytics.logEvent("TimeLimitDashboardBtn")
                }
            }

            // The Class token is compared by equality; a token that matches neither branch throws.
            when (type) {
                TimeLimitsDashboardViewHolder::class.java -> whenTimeLimitsViewHolder()
                TimeLimitsCallback::class.java -> whenTimeLimitsCallback()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Marker interface with no members, used only as the type token and the callback's type.
     */
    interface TimeLimitsCallback
}
