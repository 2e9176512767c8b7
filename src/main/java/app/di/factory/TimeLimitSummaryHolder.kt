/*
 * Binds a summary row holding a circular avatar, a label and a picker for the day profile. The
 * constructor tags the picker and content with the holder and routes clicks on value to the
 * callback's onItemClick. bind fills the label and the avatar URL only when a day profile is
 * given. refresh is empty, and getTimePicker and getChevronView hand the base class the picker and
 * icon views.
 */
package app.di.factory

import android.view.View
import android.widget.NumberPicker
import app.family.devicetracking.AvatarHelper
import app.ui.binding.CircularAvatarBinding
import b.g.a.j as RequestManager
import com.dallenia.safepath.family.core.data.model.Profile

class TimeLimitSummaryHolder(private val binding: CircularAvatarBinding,
                             private val requestManager: RequestManager?,
                             callback: BaseTimeLimitViewHolder.Callback)
    : BaseTimeLimitViewHolder(binding, callback) {
    init {
        binding.picker.tag = this
        binding.content.tag = this
        binding.value.setOnClickListener { v -> callback.onItemClick(v, this) }
    }

    override fun bind(item: RewardsWrapper, dayProfile: Profile?) {
        if (dayProfile != null) {
            binding.label.text = item.title
            AvatarHelper.loadAvatarFromUrl(requestManager, binding.avatar, dayProfile.imageUrl)
        }
    }

    override fun refresh(itemData: RewardsWrapper) {
    }

    override fun getChevronView(): View {
        return binding.icon
    }

    override fun getTimePicker(): NumberPicker {
        return binding.picker
    }
}
