/*
 * Reports a quiet-mode switch tap with its new state and an undo action, then stores that state in
 * the entry.
 */
package app.ui.lists

import android.view.View
import com.dallenia.safepath.family.core.data.model.QuietMode
import io.reactivex.functions.Action

internal class QuietModeToggleClickListener(
    private val holder: QuietModeAdapter.QuietModeViewHolder,
    private val entry: MutableMap.MutableEntry<String, QuietMode>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The switch has already flipped by the time the click listener runs, so this is the new
        // state.
        val state = holder.binding.quietModeToggleSwitch.isChecked
        val mutEntry: QuietMode = entry.value
        // Restores the previous state of the entry and the toggle
        val revertAction = object : Action {
            override fun run() {
                mutEntry.enabled = !state
                entry.setValue(mutEntry)
                holder.binding.quietModeToggleSwitch.isChecked = !state

            }
        }
        // This call comes before the entry is updated, so the receiver still sees the old enabled
        // value.
        holder.adapter.quietModeClickListener.onQuietModeToggled(entry.key, state, revertAction)
        mutEntry.enabled = state
        entry.setValue(mutEntry)
    }
}
