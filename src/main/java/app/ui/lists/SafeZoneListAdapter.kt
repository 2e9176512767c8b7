/*
 * Lists safe zones, each row with a name, an address looked up from the zone's coordinates, and a
 * checkbox. At most one row shows as checked. Each bind clears the address and starts a geocoder
 * lookup; its callback is given the holder and the bound position. The checkbox also gets a fresh
 * SafeZoneCheckClickListener for that zone. The zone list is fixed at construction, and this class
 * never writes selectedPosition, which is its only selection state.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.location.api.LocationGeocoder
import app.ui.binding.CellDraleTorSafeZoneBinding
import com.dallenia.safepath.family.core.data.model.SafeZone

class SafeZoneListAdapter(
    val listener: SafeZoneClickListener,
    private val safeZones: List<SafeZone>,
    private val geocoding: LocationGeocoder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NO_POSITION means no row is checked; any real index checks only the row at that adapter
     * position.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return safeZones.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SafeZoneViewHolder
        val safeZone = safeZones[position]
        viewHolder.binding.draleTorSafeZoneNameTextView.text = safeZone.name
        // Cleared first, so a failed lookup never leaves the previous zone's address in a recycled row.
        viewHolder.binding.draleTorSafeZoneAddressTextView.text = null
        geocoding.getAddress(safeZone.location.latitude, safeZone.location.longitude, SafeZoneAddressCallback(viewHolder, position))
        // Compared with the holder's adapterPosition rather than position. For a zone at index 2
        // with selectedPosition 2 the box is checked, and every other row is cleared, so a
        // recycled row does not keep an old tick.
        viewHolder.binding.draleTorSafeZoneCheckBox.isChecked = selectedPosition == viewHolder.adapterPosition
        // A new listener on each bind ties the checkbox to this row's zone and replaces whatever
        // listener a recycled holder had.
        viewHolder.binding.draleTorSafeZoneCheckBox.setOnClickListener(SafeZoneCheckClickListener(viewHolder, safeZone))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.cell_pick_me_up_safe_zone, parent, false)
        // id of the view looked up last, reported when it is missing
        var missingViewId = R.id.divider_footer
        // Views are found one at a time, and lookup stops at the first absent one, so only that
        // view is named in the error.
        val dividerFooter = rootView.findViewById<View>(missingViewId)
        if (dividerFooter != null) {
            missingViewId = R.id.pick_me_up_safe_zone_address_text_view
            val addressTextView = rootView.findViewById<TextView>(missingViewId)
            if (addressTextView != null) {
                missingViewId = R.id.pick_me_up_safe_zone_check_box
                val checkBox = rootView.findViewById<CheckBox>(missingViewId)
                if (checkBox != null) {
                    missingViewId = R.id.pick_me_up_safe_zone_name_text_view
                    val nameTextView = rootView.findViewById<TextView>(missingViewId)
                    if (nameTextView != null) {
                        val binding = CellDraleTorSafeZoneBinding(
                            rootView as ConstraintLayout,
                            dividerFooter,
                            addressTextView,
                            checkBox,
                            nameTextView
                        )
                        return SafeZoneViewHolder(binding)
                    }
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingViewId))
        )
    }

    inner class SafeZoneViewHolder(val binding: CellDraleTorSafeZoneBinding) : RecyclerView.ViewHolder(binding.root) {
        // The adapter that created this holder
        val adapter: SafeZoneListAdapter
            get() = this@SafeZoneListAdapter
    }

    interface SafeZoneClickListener {
        fun onSafeZoneClick(safeZone: SafeZone, isChecked: Boolean)
    }
}
