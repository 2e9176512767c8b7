/*
 * Lists custom filter entries in a RecyclerView, showing each entry's id and a state button, and
 * tracks which entries are selected for multi-select. SiteClickListener and SiteLongClickListener
 * handle row taps and long presses: they read selectionMode, call toggleSelection and recolour the
 * row. StateClickListener sends state button taps to the listener's onItemClicked. toggleSelection
 * reports mode changes to the listener, and every bind recolours a row's background from the
 * current selection.
 */
package app.parentalcontrol.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CellParentalControlCustomFilterBinding
import com.dallenia.safepath.family.core.data.model.CustomFilterSelectionMode
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState

class CustomFilterAdapter(val listener: CustomFilterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The list is read by position in getItem and isSelected, and SiteDiffCallback uses it as the
     * old list, so compute a diff against a new list before this is reassigned.
     */
    var blockables: List<ProfileBlockable> = mutableListOf()
    /**
     * Entries are matched with equals through contains and remove. toggleSelection adds an entry
     * only when it is not already present, so the list never holds duplicates.
     */
    var selectedBlockables: MutableList<ProfileBlockable> = mutableListOf()
    /**
     * Starts in SINGLE_SELECT. A long press switches it to MULTI_SELECT, and toggleSelection
     * switches it back once the selection becomes empty.
     */
    var selectionMode = CustomFilterSelectionMode.SINGLE_SELECT

    override fun getItemCount(): Int {
        return blockables.size
    }

    fun getItem(position: Int): ProfileBlockable {
        return blockables[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CustomFilterViewHolder
        val item = getItem(position)
        // Row listeners are replaced on every bind because holders are recycled, and each one
        // keeps the position it was bound at.
        holder.binding.root.setOnLongClickListener(
            SiteLongClickListener(
                holder,
                position
            )
        )
        holder.binding.root.setOnClickListener(
            SiteClickListener(
                holder,
                position
            )
        )

        holder.binding.customFilterSiteTextView.text = item.id
        // Holders are recycled, so each state branch sets the text, the background and the text
        // colour, overwriting whatever a previous item left on the button.
        with (holder.binding.customFilterStateButton) {
            // When state is null, the button's text and background are cleared.
            item.state?.let {state ->
                when (state) {
                    ProfileBlockableState.Off -> {
                        text = context.getString(R.string.parental_control_category_state_not_allowed)
                        setBackgroundResource(R.drawable.selector_button_background_solid_a)
                        setTextColor(context.resources.getColor(R.color.H, null))
                    }
                    ProfileBlockableState.On -> {
                        text = context.getString(R.string.parental_control_category_state_allowed)
                        setBackgroundResource(R.drawable.selector_button_background_stroke_a_thick)
                        setTextColor(context.resources.getColor(R.color.C, null))
                    }
                    ProfileBlockableState.Unmanaged -> {
                        text = context.getString(R.string.parental_control_category_state_unmanaged)
                        setBackgroundResource(R.drawable.shape_round_solid_b)
                        setTextColor(context.resources.getColor(R.color.H, null))
                    }
                }
            } ?: run {
                text = null
                background = null
            }

        }
        // Reapplies the highlight from selectedBlockables so that a recycled row does not keep the
        // previous item's background.
        holder.updateBackground(isSelected(position), holder.binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellParentalControlCustomFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = CustomFilterViewHolder(this, binding)
        // Set once per holder rather than on each bind. StateClickListener reads adapterPosition
        // at tap time, so it picks up whichever item the holder shows at that moment.
        viewHolder.binding.customFilterStateButton.setOnClickListener(
            StateClickListener(
                this,
                viewHolder
            )
        )
        return viewHolder
    }

    // Returns true when the blockable is selected after the toggle.
    fun toggleSelection(site: ProfileBlockable): Boolean {
        // Removing the last selected entry resets selectionMode to SINGLE_SELECT and reports
        // false. Every add reports true, even when the adapter is already in multi-select. For
        // example, selecting A and then B calls onSelectionModeChanged(true) twice, and
        // deselecting both calls onSelectionModeChanged(false) once, after the second removal.
        return when (selectedBlockables.contains(site)) {
            true -> {
                selectedBlockables.remove(site)
                if (selectedBlockables.isEmpty()) {
                    selectionMode = CustomFilterSelectionMode.SINGLE_SELECT
                    listener.onSelectionModeChanged(false)
                }
                false
            }
            false -> {
                selectedBlockables.add(site)
                listener.onSelectionModeChanged(true)
                true
            }
        }
    }

    /**
     * Checks the entry at this position against selectedBlockables with contains, so the result
     * depends on ProfileBlockable's equals.
     */
    private fun isSelected(position: Int): Boolean {
        return selectedBlockables.contains(blockables[position])
    }

    class CustomFilterViewHolder(val adapter: CustomFilterAdapter, val binding: CellParentalControlCustomFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Selected rows get colour F. Unselected rows get 0, a fully transparent colour, so no
         * background is drawn behind the row's content.
         */
        fun updateBackground(selected: Boolean, rootView: View) {
            val isSelected = if (selected) rootView.context.getColor(R.color.F) else 0
            rootView.setBackgroundColor(isSelected)
        }
    }

    /**
     * onItemClicked fires from the state button with the item and its current position, and
     * onSelectionModeChanged fires only from toggleSelection.
     */
    interface CustomFilterListener {
        fun onItemClicked(site: ProfileBlockable, position: Int)
        fun onSelectionModeChanged(isMultiSelect: Boolean)
    }
}
