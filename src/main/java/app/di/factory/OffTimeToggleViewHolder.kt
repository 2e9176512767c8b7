package app.di.factory

import app.resources.StringResources
import app.ui.binding.CheckBoxTextBinding
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Class representing a Holder for an Off Time item with a toggle
 * Allows for setting a Callback, and storing other useful information
 */
class OffTimeToggleViewHolder(private val viewBinding: CheckBoxTextBinding, callback: Callback) :
    BaseTimeLimitViewHolder(viewBinding, callback) {

    /**
     * Unlike OffTimeViewHolder, this holder sets no click handlers or deletion tint.
     */
    override fun bind(item: RewardsWrapper, profile: Profile?) {
        viewBinding.titleText.text = item.name

        val startText = item.start?.let { b.l.e.x.h.n0(viewBinding.root.context, it.hour, it.minute) }
        val endText = item.end?.let { b.l.e.x.h.n0(viewBinding.root.context, it.hour, it.minute) }
        viewBinding.descriptionText.text = viewBinding.root.context.getString(
            StringResources.offtime_dashboard_start_end_time,
            startText.orEmpty(),
            endText.orEmpty()
        )

        // The listener is detached while the box shows this item's state, then set again, so a
        // reused holder neither keeps the earlier row's state nor reports it as a toggle.
        viewBinding.acceptCheckBox.setOnCheckedChangeListener(null)
        viewBinding.acceptCheckBox.isChecked = item.isOffTimeSelected
        viewBinding.acceptCheckBox.setOnCheckedChangeListener { _, isChecked ->
            callback.onToggled(this, isChecked)
        }
    }

    override fun refresh(itemData: RewardsWrapper) {/*do nothing*/
    }
}
