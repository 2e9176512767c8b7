package app.di.factory

import app.ui.binding.TimeLimitsSectionBinding
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Class representing a Section Title ViewHolder
 * Allows for setting a Callback, and storing other useful information
 */
class SectionTitleViewHolder(private val binding: TimeLimitsSectionBinding, callback: Callback) :
    BaseTimeLimitViewHolder(binding, callback) {

    /**
     * Only the title is shown. A null title leaves the section text empty.
     */
    override fun bind(item: RewardsWrapper, profile: Profile?) {
        binding.bottomSpaceView.text = item.title
    }

    /**
     * Section rows have no values to update.
     */
    override fun refresh(itemData: RewardsWrapper) {/*do nothing*/
    }
}
