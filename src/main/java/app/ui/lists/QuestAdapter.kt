/*
 * Renders a quest list that mixes two header rows with ongoing and completed quest rows. Each
 * AdapterItem's raw viewType picks the row kind, onCreateViewHolder inflates the matching cell,
 * and onBindViewHolder fills it from the item's Quest or a header string. Ongoing rows hand their
 * clicks to QuestClickListener objects that hold the quest and the holder, and through the holder
 * this adapter.
 */
package app.ui.lists

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.list.item.AdapterItem
import app.ui.binding.CellQuestsCompletedQuestEntryBinding
import app.ui.binding.CellQuestsOngoingQuestEntryBinding
import com.dallenia.safepath.family.core.data.model.Quest
import unnamed.QuestClickListener
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * quests is fixed at construction; showActions applies to every ongoing row and hides its reward
 * button when false.
 */
class QuestAdapter(
    private val quests: List<AdapterItem<Quest>>,
    private val showActions: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts null; nothing in this class assigns it.
     */
    var listener: QuestAdapter.Listener? = null

    /**
     * The raw values 0 to 3 map one to one onto the constants below; for example viewType 3 gives
     * COMPLETED_HEADER_ITEM_TYPE. Any other value throws while the list lays out.
     */
    override fun getItemViewType(position: Int): Int {
        return when (quests[position].viewType) {
            0 -> ONGOING_QUEST_ITEM_TYPE
            1 -> COMPLETED_QUEST_ITEM_TYPE
            2 -> ONGOING_HEADER_ITEM_TYPE
            3 -> COMPLETED_HEADER_ITEM_TYPE
            else -> throw IllegalArgumentException("Unsupported View Type ${quests[position].viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            ONGOING_QUEST_ITEM_TYPE -> {
                holder = OngoingViewHolder(
                    CellQuestsOngoingQuestEntryBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.cell_quests_ongoing_quest_entry, parent, false
                        )
                    )
                )
            }
            COMPLETED_QUEST_ITEM_TYPE -> {
                holder = CompletedViewHolder(
                    CellQuestsCompletedQuestEntryBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.cell_quests_completed_quest_entry, parent, false
                        )
                    )
                )
            }
            // Both header kinds share one layout and differ only in their bind-time text and
            // padding. Because they are distinct view types they are recycled separately, so the
            // completed header's padding never reaches the ongoing header.
            COMPLETED_HEADER_ITEM_TYPE, ONGOING_HEADER_ITEM_TYPE -> {
                holder = HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.cell_quest_header, parent, false
                    )
                )
            }

            else -> {
                // getItemViewType already throws for unknown values, so no value from it reaches
                // this branch.
                throw IllegalStateException("Unexpected quest type: $viewType")
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return quests.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A quest row whose value is null is left unbound and keeps whatever a recycled holder
        // showed before.
        if (getItemViewType(position) == ONGOING_QUEST_ITEM_TYPE) {
            quests[position].value?.let { quest ->
                bindOngoingViewHolder(holder as OngoingViewHolder, quest, showActions)
            }
        } else if (getItemViewType(position) == COMPLETED_QUEST_ITEM_TYPE) {
            quests[position].value?.let { quest ->
                bindCompletedViewHolder(holder as CompletedViewHolder, quest)
            }
        } else if (getItemViewType(position) == ONGOING_HEADER_ITEM_TYPE) {
            bindHeaderViewHolder(
                holder as HeaderViewHolder,
                headerTextResId = R.string.quests_ongoing_header,
            )

        } else if (getItemViewType(position) == COMPLETED_HEADER_ITEM_TYPE) {
            bindHeaderViewHolder(
                viewHolder = holder as HeaderViewHolder,
                headerTextResId = R.string.quests_completed_header,
                topMarginResId = R.dimen.quests_completed_header_top_margin,
            )
        }
    }

    private fun bindOngoingViewHolder(viewHolder: OngoingViewHolder, item: Quest, showActions: Boolean) {
        viewHolder.apply {
            titleTextView.text = item.title
            rewardTextView.text = item.reward
            // Visibility is only ever set to GONE here; because showActions is fixed per adapter,
            // every recycled ongoing holder is treated alike.
            if (!showActions) rewardButton.visibility = View.GONE

            // The button and the whole row get separate listeners, told apart by the first
            // argument. Both are replaced on each bind, so a recycled holder points at its current
            // quest.
            rewardButton.setOnClickListener(QuestClickListener(0, viewHolder, item))
            itemView.setOnClickListener(QuestClickListener(1, viewHolder, item))
        }
    }

    private fun bindCompletedViewHolder(viewHolder: CompletedViewHolder, item: Quest) {
        viewHolder.apply {
            titleTextView.text = item.title
            rewardTextView.text = item.reward
            // Without a completion date the date text view is left empty.
            completionDateTextView.text = ""
            item.completedDate?.let {
                // Formats the weekday name, day, abbreviated month and year in the default locale,
                // followed by the time, which DateUtils formats per the device's 12 or 24 hour
                // setting.
                val dateText = SimpleDateFormat("EEEE. d MMM yyyy.", Locale.getDefault()).format(it)
                val timeText = DateUtils.formatDateTime(itemView.context, it.time, DateUtils.FORMAT_SHOW_TIME)
                completionDateTextView.text = "$dateText $timeText"
            }
        }
    }

    /**
     * topMarginResId is applied as top padding on the item view, and only when it is given; the
     * other three paddings are kept.
     */
    private fun bindHeaderViewHolder(
        viewHolder: HeaderViewHolder,
        @StringRes headerTextResId: Int,
        @DimenRes topMarginResId: Int? = null
    ) {
        val resources = viewHolder.view.resources
        viewHolder.setHeaderTextRes(headerTextResId)
        topMarginResId?.let {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            val topPadding = resources.getDimensionPixelOffset(it)
            viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft,
                topPadding,
                viewHolder.itemView.paddingRight,
                viewHolder.itemView.paddingBottom)
        }
    }

    inner class OngoingViewHolder(binding: CellQuestsOngoingQuestEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        // The adapter that created this holder; its listener receives the row's clicks
        val adapter: QuestAdapter
            get() = this@QuestAdapter
        var titleTextView: TextView = binding.cellQuestsQuestDescriptionTextView
        var rewardTextView: TextView = binding.cellQuestsQuestRewardDescriptionTextView
        var rewardButton: Button = binding.cellQuestsRewardButton
    }

    /**
     * Nested rather than inner, so it holds no reference to the adapter.
     */
    class CompletedViewHolder(binding: CellQuestsCompletedQuestEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        var titleTextView: TextView = binding.cellQuestsQuestDescriptionTextView
        var rewardTextView: TextView = binding.cellQuestsQuestRewardDescriptionTextView
        var completionDateTextView: TextView = binding.cellQuestsQuestCompletionDateTextView
    }

    class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun setHeaderTextRes(@StringRes textRes: Int) {
            // The header layout must contain R.id.header_text or this throws; the lookup repeats
            // on every bind.
            val textView = view.findViewById<TextView>(R.id.header_text)!!
            textView.text = view.context.getString(textRes)
        }
    }

    interface Listener {
        fun onQuestDetail(questId: String?)
        fun onQuestClaim(questId: String?)
    }

    companion object {
        /**
         * Each value equals the raw AdapterItem viewType code it is mapped from.
         */
        const val ONGOING_QUEST_ITEM_TYPE = 0
        const val COMPLETED_QUEST_ITEM_TYPE = 1
        const val ONGOING_HEADER_ITEM_TYPE = 2
        const val COMPLETED_HEADER_ITEM_TYPE = 3
    }
}
