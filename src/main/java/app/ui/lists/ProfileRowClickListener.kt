/*
 * Reports a tap on a profile row's radio button to the adapter's interactionListener, passing the
 * profile found at the holder's position when the tap happens.
 */
package app.ui.lists

import android.view.View

class ProfileRowClickListener(private val adapter: ProfileAssignAdapter,
                              private val holder: ProfileAssignAdapter.ProfileAssignViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapterPosition = holder.adapterPosition
        // Skips taps while the holder has no adapter position, for example during removal, so
        // profiles is never indexed with -1.
        if (adapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            val selectedProfile = adapter.profiles[adapterPosition]
            adapter.interactionListener.onProfileSelected(selectedProfile)
        }
    }
}
