/*
 * Forwards a tap on an entry's editable area to the adapter's quietModeClickListener as an edit
 * request that carries only the entry's key.
 */
package app.ui.lists

import android.view.View
import com.dallenia.safepath.family.core.data.model.QuietMode

internal class QuietModeEditClickListener(
    private val holder: QuietModeAdapter.QuietModeViewHolder,
    private val entry: MutableMap.MutableEntry<String, QuietMode>
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.adapter.quietModeClickListener.onQuietModeEdit(entry.key)
    }
}
