/*
 * Renders a row whose subtitle shows a chosen time. It hands its chevron and minute picker to the
 * base class's hooks, so the shared code for expanding the row and showing the picker works on
 * this row.
 */
package app.di.factory

import android.view.View
import android.widget.NumberPicker
import app.resources.ColorResources
import app.resources.StringResources
import app.ui.binding.TimeLimitBinding
import com.dallenia.safepath.family.core.data.model.Profile
import java.time.LocalTime

class TimeLimitViewHolder(val binding: TimeLimitBinding, callback: Callback) :
    BaseTimeLimitViewHolder(binding, callback) {

    init {
        // The base valueChangeListener casts the picker's tag back to a holder, so this tag is
        // required; the other tags give click code the same route from a view to its holder.
        binding.numberPickerLimitMinutesPerday.tag = this
        binding.detailImageView.tag = this
        binding.itemSubtitle.tag = this
        binding.itemContainer.tag = this

        binding.itemImageView.visibility = View.GONE
        binding.viewItemSeparator.visibility = View.VISIBLE
        binding.itemContainer.setOnClickListener { view -> callback.onItemClick(view, this) }
        binding.itemContainer.setOnLongClickListener { view ->
            callback.onItemLongClick(
                view,
                this
            )
        }
    }

    override fun getChevronView(): View? {
        return binding.detailImageView
    }

    override fun getTimePicker(): NumberPicker? {
        return binding.numberPickerLimitMinutesPerday
    }

    override fun bind(item: RewardsWrapper, profile: Profile?) {
        if (item.markForDelete) {
            binding.rootView.setBackgroundColor(
                binding.rootView.resources.getColor(
                    ColorResources.D_30,
                    null
                )
            )
            setTimePickerVisible(false)
        } else {
            binding.rootView.setBackgroundColor(
                binding.rootView.resources.getColor(
                    android.R.color.transparent,
                    null
                )
            )
        }

        // A row with no title falls back to the bedtime-tonight string.
        binding.itemLabel.text =
            item.title ?: binding.rootView.context.getString(StringResources.profile_reward_bedtime_tonight)

        // A pending selection takes precedence over the stored start. With currentlySelectedValue
        // at 21:30 and start at 20:00, 21:30 is shown; if both are null, the subtitle is cleared.
        val selectionLimit = item.currentlySelectedValue ?: item.start

        binding.itemSubtitle.text = selectionLimit?.let { formatTime(it) }
    }

    override fun refresh(itemData: RewardsWrapper) {
        // Unlike bind, refresh does not fall back to start, so a null selection clears the
        // subtitle.
        binding.itemSubtitle.text = itemData.currentlySelectedValue?.let { formatTime(it) }
    }

    fun formatTime(time: LocalTime): String {
        return b.l.e.x.h.n0(binding.rootView.context, time.hour, time.minute)
    }
}
