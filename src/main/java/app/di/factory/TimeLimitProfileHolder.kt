/*
 * Binds a header-style time-limit row that shows a title and the day profile's avatar.
 * AvatarHelper.loadImage draws the avatar from the profile's name and image URL, two colors, and
 * sizes read from resources. With no day profile, bind leaves the views as they were. refresh does
 * nothing, since this row shows no minutes.
 */
package app.di.factory

import app.R
import app.family.devicetracking.AvatarHelper
import app.ui.binding.LabelAvatarBinding
import b.g.a.j as RequestManager
import com.dallenia.safepath.family.core.data.model.Profile

class TimeLimitProfileHolder(private val binding: LabelAvatarBinding,
                             private val requestManager: RequestManager?,
                             callback: BaseTimeLimitViewHolder.Callback)
    : BaseTimeLimitViewHolder(binding, callback) {

    override fun bind(item: RewardsWrapper, dayProfile: Profile?) {
        if (dayProfile != null) {
            binding.nameText.text = item.title
            AvatarHelper.loadImage(binding.root.context, requestManager, null, binding.avatarImage,
                    dayProfile.name, dayProfile.imageUrl, R.color.H, R.color.A,
                    binding.root.context.resources.getDimension(R.dimen.avatar_time_limit_circle_size),
                    binding.root.context.resources.getDimension(R.dimen.text_headline))
        }
    }

    override fun refresh(itemData: RewardsWrapper) {
    }
}
