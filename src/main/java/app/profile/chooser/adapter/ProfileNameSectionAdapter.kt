/*
 * Shows a read-only list of profile names, one row each, with no selection or click handling.
 */
package app.profile.chooser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CellProfileNameSectionBinding
import com.dallenia.safepath.family.core.data.model.Profile

class ProfileNameSectionAdapter :
        ListAdapter<Profile, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Profile>() {
          /**
           * Rows are identified by name alone: two profiles with the same name count as one item,
           * and a rename is diffed as a removal plus an insertion. A profile that keeps its name
           * but changes other fields is an update.
           */
          override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean =
              oldItem.name == newItem.name

          override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean =
              oldItem == newItem
        }) {
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // onCreateViewHolder only ever creates SectionViewHolder, so this cast holds.
    holder as SectionViewHolder
    val profile = currentList[position]
    holder.binding.profileNameTextView.text = profile.name
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = CellProfileNameSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SectionViewHolder(binding)
  }

  inner class SectionViewHolder(val binding: CellProfileNameSectionBinding) :
      RecyclerView.ViewHolder(binding.root)
}
