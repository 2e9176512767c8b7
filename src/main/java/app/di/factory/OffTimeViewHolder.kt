/*
 * Shows an off-time row with its name and a start-to-end subtitle, and tints the row when it is
 * marked for deletion; clicks and long clicks go to the Callback with this holder.
 */
package app.di.factory

import app.resources.ColorResources
import app.resources.StringResources
import app.ui.binding.ContentDetailBinding
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Class representing a Holder for an Off Time item
 * Allows for setting a Callback, and storing other useful information
 */
class OffTimeViewHolder(private val viewBinding: ContentDetailBinding, callback: Callback) :
    BaseTimeLimitViewHolder(viewBinding, callback) {

    init {
        // The tag lets code that holds only the view find this holder.
        viewBinding.content.tag = this

        viewBinding.content.setOnClickListener { view -> callback.onItemClick(view, this) }
        viewBinding.content.setOnLongClickListener { view ->
            callback.onItemLongClick(
                view,
                this
            )
        }
    }

    override fun bind(item: RewardsWrapper, profile: Profile?) {
        if (item.markForDelete) {
            viewBinding.root.setBackgroundColor(
                viewBinding.root.resources.getColor(
                    ColorResources.D_30,
                    null
                )
            )
            setTimePickerVisible(false)
        } else {
            // Holders are reused, so the background must be reset here; otherwise a row bound
            // after a marked one would keep the D_30 tint.
            viewBinding.root.setBackgroundColor(
                viewBinding.root.resources.getColor(
                    android.R.color.transparent,
                    null
                )
            )
        }

        viewBinding.drawerCaption.text = item.name

        // A missing start or end reaches the format string as an empty string.
        val startText = item.start?.let { b.l.e.x.h.n0(viewBinding.root.context, it.hour, it.minute) }
        val endText = item.end?.let { b.l.e.x.h.n0(viewBinding.root.context, it.hour, it.minute) }
        viewBinding.drawerSubtitle.text = viewBinding.root.context.getString(
            StringResources.offtime_dashboard_start_end_time,
            startText.orEmpty(),
            endText.orEmpty()
        )
    }

    /**
     * All content is set in bind, so there is nothing to redo here.
     */
    override fun refresh(itemData: RewardsWrapper) {/*do nothing*/
    }
}
