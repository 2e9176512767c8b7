/*
 * Shows a list of devices as clickable cells and narrows it by name on request. onCreateViewHolder
 * finds every view of the cell layout and wraps them in a binding. onBindViewHolder fills a cell
 * from one device and from the profile that profileService finds for it. DeviceFilter searches a
 * copy of the list taken at construction and then rewrites the `devices` list in place. Because of
 * that rewrite, the list passed to the constructor is changed by filtering.
 */
package app.ui.lists

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.DeviceHelper
import app.family.devices.ProfileRepository
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CellProfileDeviceBinding
import app.ui.util.DeviceUtils
import app.ui.util.describeDevice
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.SmartPhoneData

class DeviceListAdapter2(
    devices: MutableList<Device>,
    private val profileService: ProfileRepository,
    private val showDescription: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    fun interface OnDeviceClickListener {
        fun onDeviceClick(device: Device)
    }

    var listener: OnDeviceClickListener? = null
    /**
     * Read only while binding, so a change shows only in cells bound after it.
     */
    var showTopLine = false
    /**
     * Holds the same list object the constructor received, so publishResults clears and refills
     * the caller's list.
     */
    internal var devices = devices
    /**
     * The copy is taken once, when the adapter is built, and every filter searches only this copy.
     * Devices added to `devices` later are not found by a search.
     */
    private var unfilteredDevices = this.devices.toMutableList()

    private val filter = DeviceFilter()

    inner class DeviceViewHolder(val binding: CellProfileDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_profile_device, parent, false)
        // Binds the cell's views one by one; the id of the first missing view is reported
        var missingViewId = ViewIds.border_image_view
        // `return holder` inside this inline `run` returns from onCreateViewHolder itself.
        // `return@bind` only leaves the block, so reaching the throw below means a lookup failed
        // and `missingViewId` still holds that id.
        run bind@{
            val borderImageView = view.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.icon_image_view
            val iconImageView = view.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.image_view_arrow_right
            val imageViewArrowRight = view.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.image_view_warning
            val imageViewWarning = view.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.internet_paused_guideline
            val internetPausedGuideline = view.findViewById<Guideline>(missingViewId) ?: return@bind
            missingViewId = ViewIds.internet_paused_image
            val internetPausedImage = view.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.text_view_device_description
            val textViewDeviceDescription = view.findViewById<TextView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.text_view_device_name
            val textViewDeviceName = view.findViewById<TextView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.text_view_vpn
            val textViewVpn = view.findViewById<TextView>(missingViewId) ?: return@bind
            missingViewId = ViewIds.top_line
            val topLine = view.findViewById<View>(missingViewId) ?: return@bind
            // The cast needs the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            val binding = CellProfileDeviceBinding(
                view as ConstraintLayout,
                borderImageView,
                iconImageView,
                imageViewArrowRight,
                imageViewWarning,
                internetPausedGuideline,
                internetPausedImage,
                textViewDeviceDescription,
                textViewDeviceName,
                textViewVpn,
                topLine
            )
            val holder = DeviceViewHolder(binding)
            holder.itemView.setOnClickListener(RankingItemClickListener(this, holder))
            return holder
        }
        // The error names the view by its resource name rather than by its numeric id.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns DeviceViewHolder, so this cast holds for every
        // holder this adapter creates.
        val viewHolder = holder as DeviceViewHolder
        val device = devices[position]

        // The line is hidden only for the first row, and only when showTopLine is set. With
        // showTopLine true, row 0 hides it and row 1 shows it; with showTopLine false, every row
        // shows it.
        viewHolder.binding.topLine.isVisible = !(position == 0 && showTopLine)
        viewHolder.binding.textViewDeviceName.text = device.name

        val borderDrawableId = DeviceUtils.getDeviceTypeIcon(device)
        val iconDrawableId = DeviceUtils.getDeviceIconResId(
            viewHolder.binding.root.context,
            device
        )

        viewHolder.binding.borderImageView.setImageResource(borderDrawableId)
        viewHolder.binding.iconImageView.setImageResource(iconDrawableId)

        val profile = profileService.findProfile(device.profile)
        // A device whose profile isn't found gives a null type. Null is not in the list, so the
        // VPN label and the protection warning both stay off.
        val isChildOrHome = profile?.type in listOf(ProfileType.Child, ProfileType.Home)

        val isWarning = device.status == DeviceStatus.WAITING_CONFIRMATION
        // A VPN-less active smartphone is unprotected, which the warning icon shows.
        val isVpn = isChildOrHome && DeviceHelper.isActiveSmartPhone(device) && !DeviceHelper.isSmartPhoneWithoutVpn(device)
        // isVpn requires `!isSmartPhoneWithoutVpn` and isProtection requires it true, so a cell
        // never has both set.
        val isProtection = isChildOrHome && DeviceHelper.isSmartPhoneWithoutVpn(device)

        viewHolder.binding.textViewVpn.isVisible = isVpn
        // The arrow and the warning icon can both show at once: a confirmed device with
        // isProtection set has both.
        viewHolder.binding.imageViewArrowRight.isVisible = !(isWarning)
        viewHolder.binding.imageViewWarning.isVisible = isWarning || isProtection

        // Only smartphone or profile-device data can count as online. Any other data type, such as
        // SingleDeviceData, falls to `else` and gets the paused look.
        val internetEnabled = when {
            device.data is SmartPhoneData && device.getData(SmartPhoneData::class.java).isInternetEnabled -> true
            device.data is ProfileDeviceData && device.getData(ProfileDeviceData::class.java).isInternetEnabled -> true
            else -> false
        }

        // Cells are recycled, so both branches set the background and the icon; setting only one
        // would keep the previous device's state.
        if (internetEnabled) {
            viewHolder.binding.root.setBackgroundColor(Color.TRANSPARENT)
            viewHolder.binding.internetPausedImage.isVisible = false;
        } else {
            viewHolder.binding.root.setBackgroundColor(viewHolder.binding.root.context.getColor(ColorResources.internet_paused_background))
            viewHolder.binding.internetPausedImage.isVisible = true;
        }

        // showDescription is a `val`, so every cell takes the same branch. That is why the `else`
        // changes are never undone.
        if(showDescription){
            viewHolder.binding.textViewDeviceDescription.text = when (device.data) {
                is ProfileDeviceData -> {
                    // Rebuilds a ProfileDevice from the device's id and name plus the data's
                    // classification and mode, for describeDevice.
                    describeDevice(viewHolder.binding.root.context, device.getData(ProfileDeviceData::class.java).let {
                        ProfileDevice(device.udid, device.name, it.classification, it.mode)
                    })
                }

                is SingleDeviceData -> device.getData(SingleDeviceData::class.java).device?.manufacturer?.toString() ?: ""
                is SmartPhoneData -> device.getData(SmartPhoneData::class.java).platform?.toString() ?: ""
                else -> ""
            }
        }
        else {
            viewHolder.binding.textViewDeviceName.maxLines = 2
            viewHolder.binding.textViewDeviceDescription.isVisible = false
        }
    }


    override fun getFilter(): Filter {
        return this.filter
    }

    inner class DeviceFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // The empty check runs before trimming. For example, " " is not empty, trims to "",
            // and `contains("")` is true, so every device is copied.
            if (constraint.isEmpty()) {
                // The copy itself is handed over, not a new list; publishResults only reads from
                // it.
                results.values = unfilteredDevices
            } else {
                val filterPattern = constraint.trim()
                val filteredList = mutableListOf<Device>()
                unfilteredDevices.forEach { device ->
                    if (device.name.contains(filterPattern, ignoreCase = true)) {
                        filteredList += device
                    }
                }
                results.values = filteredList
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Clearing and refilling keeps the same list object. notifyDataSetChanged then rebinds
            // every visible row, since no per-item changes are worked out.
            devices.clear()
            devices.addAll(results.values as Collection<Device>)
            notifyDataSetChanged()
        }
    }
}
