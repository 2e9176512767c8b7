/*
 * Lists quiet-mode schedules, one row per map entry. Each row shows the title, a start-to-end time
 * range and an enabled switch, and gets fresh edit and toggle listeners on every bind. Those
 * listeners report through quietModeClickListener, and the toggle listener also writes the new
 * enabled flag back into the entry.
 */
package app.ui.lists

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CellQuietModeEntryBinding
import app.ui.util.DateHelper
import com.dallenia.safepath.family.core.data.model.QuietMode
import io.reactivex.functions.Action

/**
 * context may be null; it is passed as is to DateHelper.formatTime for both ends of each range.
 */
class QuietModeAdapter(
    val context: Context?,
    val quietModeClickListener: QuietModeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The click listeners share these entries; the toggle listener updates an entry's enabled flag
     * in place.
     */
    var items: List<MutableMap.MutableEntry<String, QuietMode>> = mutableListOf()

    // Receives the switch toggle and edit events of the entries.
    interface QuietModeClickListener {
        // Running revertAction puts the entry's flag and the switch back to their state before the
        // toggle.
        fun onQuietModeToggled(key: String, state: Boolean, revertAction: Action)
        fun onQuietModeEdit(key: String)
    }

    inner class QuietModeViewHolder(val binding: CellQuietModeEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // The adapter that created this holder
        val adapter: QuietModeAdapter
            get() = this@QuietModeAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuietModeViewHolder(
            CellQuietModeEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuietModeViewHolder).bindQuietMode(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal fun QuietModeViewHolder.bindQuietMode(
        entry: MutableMap.MutableEntry<String, QuietMode>
    ) {
        binding.quietModeTitleTextView.text = entry.value.title
        val start = DateHelper.formatTime(adapter.context, entry.value.start)
        val end = DateHelper.formatTime(adapter.context, entry.value.end)
        binding.quietModeTimeTextView.text = "$start - $end"
        binding.quietModeToggleSwitch.isChecked = entry.value.enabled
        binding.quietModeEditableArea.setOnClickListener(QuietModeEditClickListener(this, entry))
        binding.quietModeToggleSwitch.setOnClickListener(QuietModeToggleClickListener(this, entry))
    }
}
