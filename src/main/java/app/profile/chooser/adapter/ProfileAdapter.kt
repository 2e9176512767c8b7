/*
 * Lists profiles with a checkbox each and keeps the user's picks in selectedProfiles.
 * ProfileCheckListener toggles entries there on click, and each bind reads the checkbox state back
 * from that list, so recycled rows show the right state.
 */
package app.profile.chooser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CellProfileCoppaBinding
import com.dallenia.safepath.family.core.data.model.Profile

class ProfileAdapter : ListAdapter<Profile, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Profile>() {
          /**
           * Both callbacks use equals, so a profile whose data changes is diffed as a removal plus
           * an insertion rather than an update.
           */
          override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean = oldItem == newItem

          override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean = oldItem == newItem
        }) {
  // Selection is matched by equals; nothing here clears it when a new list is submitted, so
  // entries stay even after their profiles leave the list.
  val selectedProfiles = arrayListOf<Profile>()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ProfileViewHolder
    val isSelected = selectedProfiles.contains(currentList[position])
    holder.binding.deviceCheckBox.isChecked = isSelected
    holder.binding.deviceCheckBox.setOnCheckedChangeListener(null)
    val profile = currentList[position]
    holder.binding.profileNameTextView.text = profile.name
    holder.binding.deviceCheckBox.setOnClickListener(ProfileCheckListener(holder, profile))

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = CellProfileCoppaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ProfileViewHolder(binding)
  }

  inner class ProfileViewHolder(val binding: CellProfileCoppaBinding) : RecyclerView.ViewHolder(binding.root) {
    // The adapter that owns this holder
    val adapter: ProfileAdapter
      get() = this@ProfileAdapter
  }

}
