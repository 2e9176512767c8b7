/*
 * Shows ProfileDevice entries as checkbox rows and tracks which ones the user has ticked in
 * selectedDevices. Binding fills each row from devices and sets the checkbox from membership in
 * selectedDevices, while tapping a row toggles that membership and the checkbox directly. The
 * caller assigns devices, reads selectedDevices, and must notify the adapter after replacing the
 * list.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxRowBinding
import app.ui.util.describeDevice
import com.dallenia.safepath.family.core.data.model.ProfileDevice

class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var devices: List<ProfileDevice> = emptyList()
    /**
     * Matched by equals in contains and remove; a click only adds a device that is absent, so
     * clicks never create duplicates.
     */
    val selectedDevices = mutableListOf<ProfileDevice>()

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder

        val device = devices[position]

        holder.binding.subtitleTextView.text = device.name
        holder.binding.titleTextView.text = describeDevice(holder.binding.root.context, device)

        // The selected state lets the TextView run a marquee if its layout asks for one.
        holder.binding.subtitleTextView.isSelected = true

        // Detaches any listener so that setting isChecked during binding fires no checked-change
        // callback.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = selectedDevices.contains(device)
    }

    inner class DeviceViewHolder(val binding: CheckBoxRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // Ignores taps on a row whose adapter position is unknown, such as one being
                // removed.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val device = devices[position]
                val checked = !selectedDevices.contains(device)
                if (checked) {
                    selectedDevices.add(device)
                } else {
                    selectedDevices.remove(device)
                }
                binding.checkBox.isChecked = checked
            }
        }
    }
}
