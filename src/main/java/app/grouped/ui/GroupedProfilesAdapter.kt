/*
 * Lists profiles as avatars with names through a ListAdapter diffed by ProfileDiffCallback, and
 * marks the one whose id equals selectedProfileId. Each holder keeps the request manager and the
 * selected id, and gets a GroupedProfileClickListener on its image that reports taps to the
 * optional listener. Binding picks the text, alternate and border colors from AvatarHelper,
 * depending on whether the row is the selected one.
 */
package app.grouped.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.family.devicetracking.AvatarHelper
import app.databinding.CellGroupedProfilesBinding
import b.g.a.j as RequestManager
import com.dallenia.safepath.family.core.data.model.Profile

class GroupedProfilesAdapter(private val requestManager: RequestManager, private val selectedProfileId: Long, val listener: ProfileSelectListener?)
    : ListAdapter<Profile, GroupedProfilesAdapter.GroupedProfileHolder>(ProfileDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedProfileHolder {
        val binding = CellGroupedProfilesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = GroupedProfileHolder(binding, requestManager, selectedProfileId)
        binding.groupedProfileImage.setOnClickListener(GroupedProfileClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: GroupedProfileHolder, position: Int) {
        val profile = currentList[position]

        val context = holder.photo.context

        // selected is true only for the row whose profile id equals the selectedProfileId given to
        // the constructor and copied into every holder. For example, with 7 selected, only the
        // profile with id 7 gets the selected-state colors.
        val selected: Boolean = holder.profileId == profile.id

        AvatarHelper.loadImage(context, holder.requestManager, null, holder.photo,
                profile.name, profile.imageUrl,
                AvatarHelper.getTextColorForState(selected),
                AvatarHelper.getAlternateColor(selected),
                context.resources.getDimension(R.dimen.avatar_circle_normal_radius),
                context.resources.getDimension(R.dimen.text_headline))

        // The border color resource comes from AvatarHelper.getTextSizeForState for the same
        // selected flag and is resolved to a color through ContextCompat.
        holder.photo.borderColor = ContextCompat.getColor(context, AvatarHelper.getTextSizeForState(selected))

        holder.nameText.text = profile.name
    }

    class ProfileDiffCallback : DiffUtil.ItemCallback<Profile>() {
        override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            // Rows match only when the two Profile objects are equal; matched rows count as
            // unchanged when their ids agree.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Holds the image and name views, together with the request manager and selected id that
     * onBindViewHolder reads back for each row.
     */
    class GroupedProfileHolder(binding: CellGroupedProfilesBinding, val requestManager: RequestManager, val profileId: Long) : RecyclerView.ViewHolder(binding.root) {
        val photo = binding.groupedProfileImage
        val nameText = binding.groupedProfileText
    }

    interface ProfileSelectListener {
        fun onProfileSelected(profile: Profile)
    }
}
