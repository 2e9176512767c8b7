/*
 * Lists devices with a border icon, a device icon and a name, and marks the selected row by
 * drawing its name in bold. The click handler is set once per holder in onCreateViewHolder. On a
 * tap it reads the row's layout position, rebinds the old and new selected rows, then gives the
 * new index to the TimelineDeviceClickListener. devices, selectedPosition and clickListener are
 * public vars, so a caller that changes them must notify the adapter for rows to update.
 */
package app.ui.lists

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.CellTimelineDeviceBinding
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device

class TimelineDeviceAdapter(
    var devices: List<Device>,
    var selectedPosition: Int,
    var clickListener: TimelineDeviceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    public override fun getItemCount(): Int {
        return devices.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder
        val device = devices[position]
        // Only the row whose position equals this value gets the bold typeface. All other rows
        // revert to the default, so recycled rows lose old bolding.
        val selected = selectedPosition

        holder.deviceName.text = device.name
        holder.deviceName.typeface = if (position == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // The border comes from the device's type and the inner icon from the device itself, using
        // the icon view's context for that lookup.
        val borderImageResource = DeviceUtils.getDeviceTypeIcon(device)
        val iconImageResource = DeviceUtils.getDeviceIconResId(holder.iconImage.context, device)

        holder.borderImage.setImageResource(borderImageResource)
        holder.iconImage.setImageResource(iconImageResource)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.cell_timeline_device, parent, false)
        // id of the view looked up last, reported when it is missing
        var missingViewId = R.id.border_image_view
        val borderImageView = rootView.findViewById<ImageView>(missingViewId)
        if (borderImageView != null) {
            missingViewId = R.id.device_name_text_view
            val deviceNameTextView = rootView.findViewById<TextView>(missingViewId)
            if (deviceNameTextView != null) {
                missingViewId = R.id.icon_image_view
                val iconImageView = rootView.findViewById<ImageView>(missingViewId)
                if (iconImageView != null) {
                    val binding = CellTimelineDeviceBinding(
                        rootView as ConstraintLayout,
                        borderImageView,
                        deviceNameTextView,
                        iconImageView
                    )
                    val holder = DeviceViewHolder(binding)
                    holder.itemView.setOnClickListener {
                        // Read at tap time rather than captured at creation, because one holder
                        // serves many positions as it is recycled. A holder with no position
                        // ignores the tap.
                        val position = holder.layoutPosition
                        if (position != RecyclerView.NO_POSITION) {
                            // Example: with row 1 selected, tapping row 4 rebinds rows 1 and 4, so
                            // row 1 loses its bold and row 4 gains it; 4 is then reported to the
                            // listener.
                            notifyItemChanged(selectedPosition)
                            notifyItemChanged(position)
                            selectedPosition = position
                            clickListener.onDeviceClick(position)
                        }
                    }
                    return holder
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingViewId)))
    }

    interface TimelineDeviceClickListener {
        fun onDeviceClick(pos: Int)
    }

    class DeviceViewHolder(
        binding: CellTimelineDeviceBinding,
        val borderImage: ImageView = binding.borderImageView,
        val iconImage: ImageView = binding.iconImageView,
        val deviceName: TextView = binding.deviceNameTextView
    ) : RecyclerView.ViewHolder(binding.root)
}
