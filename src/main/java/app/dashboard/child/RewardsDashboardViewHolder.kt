/*
 * Shows the rewards card: a shared header bound over the same root view, and either a nested list
 * of rewards or a fallback description. The nested adapter is attached once in init and given a
 * reference back to the RecyclerView; bind only switches icons and visibility and never touches
 * the adapter's data. Two RewardsClickListener instances read the holder's callback at click time,
 * one for the see-all link and one for the whole card.
 */
package app.dashboard.child

import android.content.Intent
import android.view.View
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.resources.DrawableResources
import app.resources.StringResources
import app.ui.binding.CellRewardsCardBinding
import app.ui.binding.ViewDashboardBinding
import app.ui.slider.RewardsDividerDecoration
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.activity.reward.AllRewardsActivity
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardDashboardItem
import ui.dashboard.rewards.RewardsAdapterVariant

class RewardsDashboardViewHolder(
    private val requestManager: RequestManager,
    private val binding: CellRewardsCardBinding,
    private val dashboardViewModel: OffTimeDashboardViewModel,
    adapter: RewardsAdapterVariant?,
    private val callback: RewardsCallback?
) : DashboardItemViewHolder(binding.root) {

    /**
     * Binds the header views inside this card's root, so both bindings point into one view tree.
     */
    private val dashboardBinding = ViewDashboardBinding.bind(binding.root)

    init {
        dashboardBinding.dashboardMoreTextView.text = binding.root.context.getString(StringResources.see_all)
        // The see-all link is tagged with the holder class and opens AllRewardsActivity; a tap
        // elsewhere on the card is tagged with RewardsCallback and only logs an analytics event.
        dashboardBinding.dashboardMoreTextView.setOnClickListener(RewardsClickListener(RewardsDashboardViewHolder::class.java, this))
        binding.root.setOnClickListener(RewardsClickListener(RewardsCallback::class.java, this))

        with(binding.rewardsRecyclerView) {
            this.adapter = adapter
            // adapter may be null, and then the list has no adapter and no back-reference is set.
            adapter?.recyclerView = this
            // The divider is added only here, since init runs once per holder, so rebinding
            // doesn't stack decorations.
            addItemDecoration(RewardsDividerDecoration(binding.root.context))
        }
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        requestManager.load(DrawableResources.ic_detail_reward).into(dashboardBinding.smallImage)
        dashboardBinding.titleText.setText(StringResources.rewards_dashboard_degraded_title)
        (childDashboardItem as RewardDashboardItem).let {
            // See all shows only above three rewards: a count of 4 shows it, a count of 3 hides
            // it.
            dashboardBinding.dashboardMoreTextView.visibility =
                if (it.rewardsCount > 3) View.VISIBLE else View.GONE
            // An unmanaged profile takes the fallback branch even when it has rewards.
            if (it.hasRewards && !dashboardViewModel.isUnmanagedProfile()) {
                binding.descriptionTextView.visibility = View.GONE
                binding.rewardsRecyclerView.visibility = View.VISIBLE
                requestManager.load(DrawableResources.ic_rewards_dashboard_on).into(dashboardBinding.imageView)
            } else {
                binding.rewardsRecyclerView.visibility = View.GONE
                binding.descriptionTextView.visibility = View.VISIBLE
                requestManager.load(DrawableResources.ic_rewards_dashboard_off).into(dashboardBinding.imageView)
                binding.descriptionTextView.setText(StringResources.rewards_dashboard_degraded_description)
            }
        }
    }

    /**
     * Holds the holder, not the callback, so each click reads holder.callback when it happens.
     */
    internal class RewardsClickListener(
        private val type: Class<*>,
        private val holder: RewardsDashboardViewHolder
    ) : View.OnClickListener {

        override fun onClick(view: View) {

            fun whenRewardsViewHolder() {
                holder.callback?.let {
                    val fragment = it as ChildDashboardFragment
                    val activity = fragment.activity

                    // While the fragment is detached its activity is null and nothing is started.
                    if (activity != null) fragment.startActivity(Intent(fragment.activity, AllRewardsActivity::class.java))
                }
            }

            fun whenRewardsCallback() {
                holder.callback?.let {
                    (it as ChildDashboardFragment).analytics.logEvent("RewardsDashboardBtn")
                }
            }

            when (type) {
                RewardsDashboardViewHolder::class.java -> whenRewardsViewHolder()
                RewardsCallback::class.java -> whenRewardsCallback()
                else -> throw NullPointerException()
            }
        }
    }

    interface RewardsCallback
}
