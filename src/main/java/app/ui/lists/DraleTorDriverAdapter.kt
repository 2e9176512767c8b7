/*
 * Lists devices as driver choices, each row showing an avatar and a name, with one row highlighted
 * as the current pick. Binding draws the row at selectedPosition at full opacity and every other
 * row at half opacity. A tap moves the highlight and reports the tapped device's udid to the
 * DriverClickListener. Callers set driverList and selectedPosition directly, and these setters do
 * not notify the adapter, so the caller must do that itself.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.family.devicetracking.AvatarHelper
import app.ui.binding.CellDraleTorDriverBinding
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Device

class DraleTorDriverAdapter(
    private val requestManager: RequestManager,
    private val listener: DriverClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace this list as a whole; the row count and each bound name, avatar and udid are
     * read from it by position.
     */
    var driverList: List<Device> = ArrayList()

    /**
     * Starts at 0, so the first driver shows as selected before any tap.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return driverList.size
    }

    /** Adds on click action and loads image from URL into the list of drivers to choose from. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DriverViewHolder
        if (position == selectedPosition) {
            viewHolder.binding.draleTorDriverImageView.alpha = 1f
            viewHolder.binding.draleTorDriverName.alpha = 1f
        } else {
            viewHolder.binding.draleTorDriverImageView.alpha = 0.5f
            // greyed out when not selected
            viewHolder.binding.draleTorDriverName.alpha = 0.5f
        }
        // Example: with row 0 selected, tapping row 3 rebinds row 0 so it is dimmed again, sets
        // selectedPosition to 3 and raises row 3 to full opacity at once without a rebind. Tapping
        // the row that is already selected skips all of this but still reports its udid.
        viewHolder.itemView.setOnClickListener {
            val previousPosition = selectedPosition
            if (position != previousPosition) {
                notifyItemChanged(previousPosition)
                selectedPosition = position
                viewHolder.binding.draleTorDriverImageView.alpha = 1f
                viewHolder.binding.draleTorDriverName.alpha = 1f
            }
            listener.onDriverClick(driverList[position].udid)
        }

        AvatarHelper.loadAvatarFromUrl(
            viewHolder.requestManager as? b.g.a.j,
            viewHolder.binding.draleTorDriverImageView,
            driverList[position].imageUrl
        )
        viewHolder.binding.draleTorDriverName.text = driverList[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.cell_pick_me_up_driver, parent, false)
        // id of the view looked up last, reported when it is missing
        var missingViewId = R.id.pick_me_up_driver_image_view
        val imageView = rootView.findViewById<CircularImageView>(missingViewId)
        if (imageView != null) {
            missingViewId = R.id.pick_me_up_driver_name
            val nameView = rootView.findViewById<TextView>(missingViewId)
            if (nameView != null) {
                val binding = CellDraleTorDriverBinding(rootView as ConstraintLayout, imageView, nameView)
                return DriverViewHolder(binding, requestManager)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingViewId))
        )
    }

    /**
     * Carries the adapter's RequestManager so onBindViewHolder can hand it to the avatar loader.
     */
    inner class DriverViewHolder(
        val binding: CellDraleTorDriverBinding,
        val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(binding.root)

    interface DriverClickListener {
        fun onDriverClick(udid: String)
    }
}
