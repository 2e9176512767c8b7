/*
 * Handles a tap on an avatar cell by moving the adapter's selection to the tapped row, asking both
 * the old and new rows to redraw, and reporting the chosen avatar.
 */
package app.ui.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AvatarClickListener(
    private val adapter: AvatarListAdapter,
    private val holder: AvatarListAdapter.AvatarViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.notifyItemChanged(position)
            adapter.selectedPosition = position
            adapter.listener?.onAvatarSelected(adapter.avatars[position])
        }
    }
}
