/*
 * Binds one time-limit row that has a per-day minutes picker. The constructor tags the picker,
 * chevron, subtitle and container with the holder, and it sends container clicks and long clicks
 * to the callback. bind sets the background for the deletion state, the title, the subtitle
 * (through refresh) and the category icon. getTimePicker and getChevronView hand the base class
 * its views. refresh and formatMinutes together show the set limit plus the earned reward minutes
 * as one text.
 */
package app.di.factory

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import app.R
import app.ui.binding.TimeLimitBinding
import app.ui.util.DeviceUtils
import b.g.a.j as RequestManager
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils

class TimeLimitPickerHolder(private val binding: TimeLimitBinding,
                            private val requestManager: RequestManager,
                            private val profileId: String?,
                            private val listPosition: Int,
                            callback: BaseTimeLimitViewHolder.Callback)
    : BaseTimeLimitViewHolder(binding, callback) {

    /**
     * Each of these views carries the holder as its tag, so code that has only the view can reach
     * this holder through getTag.
     */
    init {
        binding.numberPickerLimitMinutesPerday.tag = this
        binding.detailImageView.tag = this
        binding.itemSubtitle.tag = this
        binding.itemContainer.tag = this

        binding.itemContainer.setOnClickListener { v -> callback.onItemClick(v, this) }
        binding.itemContainer.setOnLongClickListener { v -> callback.onItemLongClick(v, this) }
    }

    override fun bind(item: RewardsWrapper, dayProfile: Profile?) {
        // Items marked for deletion are highlighted and their picker is closed
        if (item.markForDelete) {
            binding.rootView.setBackgroundColor(binding.rootView.resources.getColor(R.color.D_30, null))
            setTimePickerVisible(false)
        } else {
            binding.rootView.setBackgroundColor(binding.rootView.resources
                    .getColor(android.R.color.transparent, null))
        }
        binding.itemLabel.text = item.title

        refresh(item)

        val category = item.category

        // An icon request is built only for website items that carry a category; every other item
        // gets null and so shows no icon.
        val requestBuilder = if (item.isWebsite && category != null) {
            ParentalControlCategoryUtils.getIconRequestBuilder(requestManager, profileId, category.id.toString(), listPosition)
        } else {
            null
        }

        binding.itemImageView.visibility = if (requestBuilder == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // With no request, requestManager.clear is called on the image view and its drawable is
        // removed, so a recycled row does not keep an earlier item's icon.
        if (requestBuilder != null) {
            requestBuilder.O(binding.itemImageView)
        } else {
            requestManager.clear(binding.itemImageView)
            binding.itemImageView.setImageDrawable(null)
        }
    }

    override fun getChevronView(): View {
        return binding.detailImageView
    }

    override fun formatMinutes(context: Context, minutes: Int): String {
        // Zero minutes means the time can only be earned through rewards
        return if (minutes == 0) {
            context.getString(R.string.timelimits_time_by_reward_only)
        } else {
            DeviceUtils.formatTimeLimit(context, minutes)
        }
    }

    override fun getTimePicker(): NumberPicker {
        return binding.numberPickerLimitMinutesPerday
    }

    override fun refresh(itemData: RewardsWrapper) {
        // The subtitle shows the sum of both limits. For example, setTimeLimit 30 and
        // rewardTimeLimit 15 give formatMinutes(45), while 0 and 0 give the reward-only text.
        binding.itemSubtitle.text = formatMinutes(binding.rootView.context, itemData.setTimeLimit + itemData.rewardTimeLimit)
    }
}
