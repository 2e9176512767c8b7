/*
 * Shows reward items as dashboard cells through a ListAdapter, where each item's viewType picks
 * the icon, the title and the description text. All items use the same cell layout and
 * RewardItemViewHolder. bind casts each item to the subclass its viewType names, so the two must
 * agree. When a new list is applied, item decorations on the attached recyclerView are invalidated
 * so their offsets are recomputed.
 */
package ui.dashboard.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CellDashboardRewardsBinding
import app.ui.util.PeriodFormatter
import b.g.a.j
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.dashboard.RewardBedtimeItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardOffTimeItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardTimeLimitItem
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType

open class BaseRewardsAdapter(private val requestManager: j) : ListAdapter<RewardItem, RecyclerView.ViewHolder>(RewardItemCallback()) {

    /**
     * The owner must set this for decorations to be invalidated, and while it is null, list
     * changes skip that step.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Runs after ListAdapter commits a new list. Positions may have shifted, so decoration offsets
     * computed for the old positions are refreshed, and nothing happens when no decorations are
     * attached.
     */
    override fun onCurrentListChanged(previousList: MutableList<RewardItem>, currentList: MutableList<RewardItem>) {
        recyclerView?.let {
            if (it.itemDecorationCount != 0) {
                it.invalidateItemDecorations()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a RewardItemViewHolder, so this cast
        // always holds.
        holder as RewardViewHolder
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * viewType is ignored here, so every row gets the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellDashboardRewardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardItemViewHolder(requestManager, binding)
    }

    abstract class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(rewardItem: RewardItem)
    }

    class RewardItemViewHolder(private val requestManager: j, val binding: CellDashboardRewardsBinding) : RewardViewHolder(binding.root) {
        override fun bind(rewardItem: RewardItem) {
            // The drawable id chosen by viewType is passed to requestManager's t, and
            // rewardsImageView is passed to O on the result.
            requestManager.t(
                when (rewardItem.viewType) {
                    RewardViewType.TIMELIMIT -> R.drawable.ic_detail_time_limits
                    RewardViewType.OFFTIME -> R.drawable.ic_detail_off_time
                    RewardViewType.BEDTIME -> R.drawable.ic_detail_bedtime
                }
            ).O(binding.rewardsImageView)
            binding.rewardsTitle.setText(
                when (rewardItem.viewType) {
                    RewardViewType.TIMELIMIT -> R.string.rewards_dashboard_extended_time_limit
                    RewardViewType.OFFTIME -> R.string.rewards_dashboard_offtime_disabled
                    RewardViewType.BEDTIME -> R.string.rewards_dashboard_late_bedtime
                }
            )

            // Each branch casts the item to the subclass its viewType names, and a mismatch throws
            // ClassCastException.
            when (rewardItem.viewType) {
                RewardViewType.TIMELIMIT -> {
                    with(rewardItem as RewardTimeLimitItem) {
                        // An empty name selects the total string, which carries only the duration.
                        // Otherwise the platform string gets the name and then the duration. The
                        // duration is passed in whole seconds, so 90 minutes goes in as 5400.
                        if (rewardItem.name.isEmpty()) {
                            binding.rewardsDescription.text = binding.root.context.getString(
                                R.string.rewards_dashboard_extended_time_limit_total,
                                PeriodFormatter.formatDuration(binding.root.context, rewardItem.duration.seconds)
                            )
                        } else {
                            binding.rewardsDescription.text = binding.root.context.getString(
                                R.string.rewards_dashboard_extended_time_limit_platform,
                                rewardItem.name,
                                PeriodFormatter.formatDuration(binding.root.context, rewardItem.duration.seconds)
                            )
                        }
                    }
                }
                RewardViewType.OFFTIME -> {
                    with(rewardItem as RewardOffTimeItem) {
                        binding.rewardsDescription.text =
                            binding.root.context.getString(R.string.rewards_dashboard_offtime_item, rewardItem.name)
                    }
                }
                RewardViewType.BEDTIME -> {
                    with(rewardItem as RewardBedtimeItem) {
                        // The time shown is start plus extension. If it lands exactly on endTime,
                        // the no-bedtime string is chosen. For example, with a start of 21:00 and
                        // an end of 22:00, a 60-minute extension gives 22:00 and the no-bedtime
                        // string, while a 30-minute extension gives 21:30 and the bedtime string.
                        // Either string receives the hour and minute through h.n0.
                        val newTime = rewardItem.startTime.plus(rewardItem.extensionDuration)
                        val stringResId = if (newTime == rewardItem.endTime) {
                            R.string.rewards_dashboard_no_bedtime
                        } else {
                            R.string.rewards_dashboard_bedtime_time
                        }
                        binding.rewardsDescription.text = binding.root.context.getString(
                            stringResId,
                            h.n0(binding.root.context, newTime.hour, newTime.minute)
                        )
                    }
                }
            }
        }
    }

    /**
     * Both checks use full equality, so DiffUtil treats an item whose fields change as one removal
     * and one insertion rather than an in-place update.
     */
    class RewardItemCallback : DiffUtil.ItemCallback<RewardItem>() {
        override fun areItemsTheSame(oldItem: RewardItem, newItem: RewardItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: RewardItem, newItem: RewardItem) = oldItem == newItem
    }
}
