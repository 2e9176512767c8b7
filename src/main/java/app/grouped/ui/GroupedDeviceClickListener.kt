/*
 * Turns a click on a grouped device cell into onDeviceSelected with the device at the holder's
 * current adapter position. It does nothing if the holder has no position or the adapter has no
 * listener.
 */
package app.grouped.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupedDeviceClickListener(
    private val adapter: GroupedDevicesAdapter,
    private val holder: GroupedDevicesAdapter.GroupedDeviceHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos = holder.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            adapter.listener?.let {
                val device = adapter.currentList[pos]
                it.onDeviceSelected(device)
            }
        }
    }
}
