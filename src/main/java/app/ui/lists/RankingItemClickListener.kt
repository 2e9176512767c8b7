/*
 * Forwards a click on a device row to the adapter's listener with the device at the holder's
 * current position. Clicks while the holder has no position are ignored.
 */
package app.ui.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RankingItemClickListener(private val adapter: DeviceListAdapter2, private val holder: DeviceListAdapter2.DeviceViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val position: Int = holder.adapterPosition

        if (position != RecyclerView.NO_POSITION) {
            adapter.listener?.onDeviceClick(adapter.devices[position])
        }
    }
}
