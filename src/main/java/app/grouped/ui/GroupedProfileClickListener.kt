/*
 * Turns a click on a grouped profile image into onProfileSelected with the profile at the holder's
 * current adapter position. Clicks are skipped when the holder has no position or the adapter has
 * no listener.
 */
package app.grouped.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupedProfileClickListener(
    private val adapter: GroupedProfilesAdapter,
    private val holder: GroupedProfilesAdapter.GroupedProfileHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos = holder.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            adapter.listener?.let {
                val profile = adapter.currentList[pos]
                it.onProfileSelected(profile)
            }
        }
    }
}
