/*
 * RecyclerView adapter that shows one cell per DeviceProvisionGroup, with a localized title, a
 * localized description and an optional avatar image. Row count and row data come from the
 * profiles list. Each holder is created with the request manager, the localization map as it is at
 * that moment, and a click listener built from the adapter and that holder. Binding reads the row
 * from profiles and the text from the holder's own map.
 */
package app.family.invite.callbacks

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CellProfileTypeBinding
import b.g.a.j
import b.g.a.s.g
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup

class ProfileTypeAdapter(
        val context: Context,
        val requestManager: j,
        var listener: ProfileTypeListener
) : RecyclerView.Adapter<ProfileTypeAdapter.ProfileTypeViewHolder>() {
    var profiles: MutableList<DeviceProvisionGroup> = ArrayList()
    /**
     * Holders keep the map object they were created with. Assigning a new map here reaches only
     * holders created afterwards, while changing entries of the current map reaches all of them.
     */
    var localization: MutableMap<String, String> = HashMap()
    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: ProfileTypeViewHolder, position: Int) {
        val profile = profiles[position]
        // Keys follow profile_provision_<identifier>_name and _description. A missing or empty
        // entry clears the text the view shows.
        val nameKey = "profile_provision_" + profile.identifier + "_name"
        var text = holder.localizationMap.get(nameKey)
        if (text != null && !text.isEmpty()) {
            holder.binding.profileTypeTitle.setText(text)
        } else {
            holder.binding.profileTypeTitle.setText("")
        }
        text = holder.localizationMap.get("profile_provision_" + profile.identifier + "_description")
        if (text != null && !text.isEmpty()) {
            holder.binding.profileTypeDescription.setText(text)
        } else {
            holder.binding.profileTypeDescription.setText("")
        }
        // With a null or blank imageUrl, the image view is left as it is and nothing is loaded.
        if (!profile.imageUrl.isNullOrBlank()) {
            val avatarUri = Uri.parse(profile.imageUrl)
            // The parsed URI is both the load source and the input for the avatar signature passed
            // through g.M. The chain ends in the profile type image view.
            holder.requestManager.i().c_4()
                .J_2(g.M(AvatarHelper.createAvatarFromUri(avatarUri).getSignature()))
                    .S(avatarUri)
                    .O(holder.binding.profileTypeImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(LayoutIds.cell_profile_type, parent, false) as ConstraintLayout
        // id always holds the last view looked up, so the exception names the first missing view.
        // For example, with the image view missing, the message names profile_type_image and the
        // title is never looked up.
        var id = ViewIds.profile_type_description
        val description = root.findViewById<TextView>(id)
        if (description != null) {
            id = ViewIds.profile_type_image
            val image = root.findViewById<ImageView>(id)
            if (image != null) {
                id = ViewIds.profile_type_title
                val title = root.findViewById<TextView>(id)
                if (title != null) {
                    val itemBinding = CellProfileTypeBinding(
                            root, description,
                            image, title)
                    val holder = ProfileTypeViewHolder(itemBinding, requestManager, localization)
                    holder.itemView.setOnClickListener(AdapterClickListener(this, holder))
                    return holder
                }
            }
        }
        val name = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    class ProfileTypeViewHolder(val binding: CellProfileTypeBinding,
            val requestManager: j,
            val localizationMap: Map<String, String>) : RecyclerView.ViewHolder(binding.root)

    interface ProfileTypeListener {
         fun onGroupSelected(group: DeviceProvisionGroup?)
     }
}
