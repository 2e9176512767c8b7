/*
 * Lists devices in a RecyclerView through a ListAdapter that diffs submitted lists with
 * DeviceDiffCallback. Each holder is created with a GroupedDeviceClickListener on its type icon,
 * so a tap reports the device through the optional listener. Binding fills in the name, sets the
 * type icon as the background and draws the device icon over it.
 */
package app.grouped.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CellGroupedDevicesBinding
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device

class GroupedDevicesAdapter(val listener: DeviceSelectListener?) : ListAdapter<Device, GroupedDevicesAdapter.GroupedDeviceHolder>(DeviceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedDeviceHolder {
        val binding = CellGroupedDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = GroupedDeviceHolder(binding)
        // The listener is attached once per holder and reads the position at click time, so it
        // still finds the right device after rows move or the holder is rebound.
        binding.typeImageView.setOnClickListener(GroupedDeviceClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: GroupedDeviceHolder, position: Int) {
        val device = currentList[position]

        holder.binding.groupedDeviceText.text = device.name

        val typeIconResId = DeviceUtils.getDeviceTypeIcon(device)
        val deviceIconResId = DeviceUtils.getDeviceIconResId(holder.binding.root.context, device)

        holder.binding.typeImageView.setBackgroundResource(typeIconResId)
        holder.binding.typeImageView.setImageResource(deviceIconResId)
    }

    class GroupedDeviceHolder(val binding: CellGroupedDevicesBinding) : RecyclerView.ViewHolder(binding.root)

    class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
        /**
         * Rows match only when the two Device objects are equal; once matched, their contents
         * count as unchanged when their udid values agree.
         */
        override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem.udid == newItem.udid
        }
    }

    interface DeviceSelectListener {
        fun onDeviceSelected(device: Device)
    }
}
