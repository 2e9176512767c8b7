/*
 * Forwards a row click to the adapter's listener as onGroupSelected, passing the profile at the
 * holder's current position.
 */
package app.family.invite.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterClickListener(
    private val adapter: ProfileTypeAdapter,
    private val holder: ProfileTypeAdapter.ProfileTypeViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // NO_POSITION (-1) means the holder is no longer bound, so indexing profiles would fail.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.listener.onGroupSelected(adapter.profiles[holder.adapterPosition])
        }
    }
}
