/*
 * Shows one selectable row per device for filtering history. Each row's text and container styles
 * follow its item's selected flag. The click listener attached here flips that flag and reads
 * getSelectedItems back.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.CellHistoryFilterDeviceBinding

class HistoryDeviceFilterAdapter(
    val interactionListener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Updated on each row click by DeviceFilterClickListener; this adapter never reads it.
     */
    var selectedUdids: HashSet<String> = hashSetOf()
    var deviceFilterItems: List<HistoryFilterDeviceItem> = listOf()

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val viewHolder = DeviceViewHolder(LayoutInflater.from(group.context).inflate(R.layout.cell_history_filter_device, group, false))
        // Each holder gets one listener, created once; it reads the holder's position at click
        // time, so a recycled holder acts on its current row.
        viewHolder.itemView.setOnClickListener(DeviceFilterClickListener(this, viewHolder))
        return viewHolder
    }

    override fun getItemCount() = deviceFilterItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeviceViewHolder
        deviceFilterItems[position].apply {
            viewHolder.binding.deviceNameTextView.let {
                it.text = this.name
                // Selected rows get the ColorC text and SolidF container styles, unselected rows
                // the 50 variants of both.
                if (selected) r2.c.b_2(it).a(R.style.SafePath_Text_Body2_Menu_ColorC)
                else r2.c.b_2(it).a(R.style.SafePath_Text_Body2_Menu_ColorC_50)
            }
            val visibilityStyleId = if (selected) R.style.SafePath_ViewContainer_SolidF
            else R.style.SafePath_ViewContainer_SolidH_StrokeC_50
            r2.b.b_2(viewHolder.itemView).a(visibilityStyleId)
        }
    }

    fun getSelectedItems() = deviceFilterItems.filter { it.selected }

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CellHistoryFilterDeviceBinding.bind(itemView)
    }

    data class HistoryFilterDeviceItem(
        var udid: String,
        var name: String,
        var selected: Boolean,
        var profileId: Long
    )

    /**
     * Declares no methods; the click listener casts it to HistoryFragment to reach the screen.
     */
    interface SelectionListener
}
