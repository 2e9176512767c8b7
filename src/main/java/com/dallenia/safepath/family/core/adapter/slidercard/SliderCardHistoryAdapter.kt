package com.dallenia.safepath.family.core.adapter.slidercard

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarSubtitleBinding
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry

/**
 * The recent events a slider card lists (cell_history_item_slider_card rows): the device the
 * event came from and when it happened, joined by the timeline line except after the last one.
 */
class SliderCardHistoryAdapter : RecyclerView.Adapter<SliderCardHistoryAdapter.EventViewHolder>() {

    private val items = mutableListOf<HistoryItemEntry>()

    /** Replaces the shown events; null shows none. */
    fun setItems(newItems: List<HistoryItemEntry>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(AvatarSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            titleTextView.text = item.deviceName ?: item.profileName
            descriptionTextView.text = item.event?.date?.let { DateFormat.getTimeFormat(root.context).format(it) }
            iconImageView.visibility = View.GONE
            rightArrow.visibility = View.GONE
            connectionLine.visibility = if (position < items.size - 1) View.VISIBLE else View.INVISIBLE
        }
    }

    class EventViewHolder(val binding: AvatarSubtitleBinding) : RecyclerView.ViewHolder(binding.root)
}
