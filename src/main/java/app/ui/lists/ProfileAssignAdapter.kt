/*
 * Lists the profiles a device can be assigned to, each row with avatar, border, name, radio button
 * and divider. Two ids drive a bind: selectedId decides which profile gets the highlighted colors
 * and border, and checkedId decides which radio button is checked. Unmanaged profiles hide the
 * avatar group and show a badge and a fixed label instead. Rows are built by looking up each view
 * by id, and a radio tap is reported through ProfileRowClickListener to the interactionListener.
 * Changing profiles, selectedId or checkedId takes effect only when rows are bound again.
 */
package app.ui.lists

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.resources.ColorResources
import app.resources.DimenRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.RadioGroupBinding
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType

/**
 * Adapter listing the profiles a device can be assigned to
 */
class ProfileAssignAdapter(
        var selectedId: Long?,
        var checkedId: Long?,
        private val requestManager: RequestManager,
        var resources: Resources, var interactionListener: ProfileSelectionListener): RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Equals RecyclerView.NO_POSITION (-1), so the divider below is hidden only when the holder
     * has no adapter position at bind time.
     */
    private val bottomLinePosition = -1

    var profiles: List<Profile> = listOf()

    override fun getItemCount() = profiles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profileHolder = holder as ProfileAssignViewHolder

        val profile = profiles[position]

        // Profile whose avatar is drawn in the highlighted state; a null selectedId matches no
        // profile id.
        val editMode = selectedId

        val isUnmanaged = profile.type == ProfileType.Unmanaged

        // The avatar group becomes INVISIBLE, keeping its space so names line up, while the badge
        // is GONE on managed rows.
        profileHolder.binding.group.visibility = if (isUnmanaged) View.INVISIBLE else View.VISIBLE
        profileHolder.binding.badgeImage.visibility = if (isUnmanaged) View.VISIBLE else View.GONE

        profileHolder.profileNameView.text = if (isUnmanaged) profileHolder.profileNameView.context.getString(StringResources.profile_assign_unmanaged_devices)
        else profile.name

        if (!isUnmanaged) {
            // Start from the state-based colors for selected or unselected; a home profile
            // replaces both below.
            var textColor = AvatarHelper.getTextColorForState(profile.id == editMode)
            var backgroundColor = AvatarHelper.getAlternateColor(profile.id == editMode)

            // Home profiles always get the fixed F and C colors and their own border, whether or
            // not they are selected.
            if (profile.type.isHome()) {
                profileHolder.borderImageView.setImageResource(DrawableResources.shape_circle_solid_f_50)

                textColor = ColorResources.F
                backgroundColor = ColorResources.C
            } else if (profile.id == editMode) {
                profileHolder.borderImageView.setImageResource(DrawableResources.shape_circle_solid_c)
            } else {
                profileHolder.borderImageView.setImageResource(DrawableResources.shape_circle_solid_a)
            }

            // The avatar is drawn from the profile's name, image URL and icon, at the toolbar
            // avatar size with sub-caption text size; a request manager that is not a b.g.a.j is
            // passed as null.
            AvatarHelper.loadImage(
                    profileHolder.avatarImageView.context,
                    profileHolder.requestManager as? b.g.a.j,
                    null,
                    profileHolder.avatarImageView,
                    profile.name,
                    profile.imageUrl,
                    textColor,
                    backgroundColor,
                    profileHolder.resources.getDimension(DimenRes.avatar_circle_toolbar_size),
                    profileHolder.resources.getDimension(DimenRes.text_subcaption),
                    AvatarHelper.getProfileIconResource(profile, true))
        }

        // Only the row whose id equals checkedId is checked; a null checkedId leaves every radio
        // button unchecked.
        profileHolder.profileRadioButton.isChecked = profile.id == checkedId

        profileHolder.binding.divider.visibility = if (holder.getAdapterPosition() == bottomLinePosition) View.GONE else View.VISIBLE
    }

    /**
     * Builds RadioGroupBinding by hand, checking each required view in turn. id always holds the
     * last id looked up, so if a view is missing the loop exits with that id and the exception
     * names it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_profile_assign, parent, false)

        // Fails with the id of the first view missing from the row layout
        var id = ViewIds.avatar_image
        val group = v.findViewById<Group>(id)
        if (group != null) {
            id = ViewIds.avatar_image_view
            val avatar = v.findViewById<CircularImageView>(id)
            if (avatar != null) {
                id = ViewIds.border_image_view
                val iconImage = v.findViewById<ImageView>(id)
                if (iconImage != null) {
                    id = ViewIds.bottom_line
                    val divider = v.findViewById<View>(id)
                    if (divider != null) {
                        id = ViewIds.radio_profile_selected
                        val radioButton = v.findViewById<RadioButton>(id)
                        if (radioButton != null) {
                            id = ViewIds.text_view_profile_name
                            val titleText = v.findViewById<TextView>(id)
                            if (titleText != null) {
                                id = ViewIds.unmanaged_devices_view
                                val badgeImage = v.findViewById<ImageView>(id)
                                if (badgeImage != null) {
                                    val binding = RadioGroupBinding(v as ConstraintLayout,
                                            group,
                                            avatar,
                                            iconImage,
                                            divider,
                                            radioButton,
                                            titleText,
                                            badgeImage)

                                    val holder = ProfileAssignViewHolder(binding, requestManager, resources)

                                    // One listener per holder; it resolves the row's position only
                                    // at tap time, so it stays correct after rows move.
                                    binding.radioButton.setOnClickListener(ProfileRowClickListener(this, holder))

                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing view's numeric id into its resource name for the error message.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The extra parameters default to views from the binding, giving shorter names for use in
     * onBindViewHolder.
     */
    inner class ProfileAssignViewHolder(val binding: RadioGroupBinding,
                                        val requestManager: RequestManager,
                                        val resources : Resources,
                                        val borderImageView: ImageView = binding.iconImage,
                                        val avatarImageView: CircularImageView = binding.avatar,
                                        val profileNameView : TextView = binding.titleText,
                                        val profileRadioButton: RadioButton = binding.radioButton) : RecyclerView.ViewHolder(binding.root)

    /**
     * The profile id serves as the item id for a position.
     */
    override fun getItemId(position: Int): Long {
        val profile = profiles[position]
        return profile.id
    }

    interface ProfileSelectionListener {
        fun onProfileSelected(profile: Profile)
    }
}
