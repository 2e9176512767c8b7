/*
 * Holds the index-letter TextView of one row for ContactIndexAdapter.
 */
package app.ui.lists

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IndexTextBinding

class ContactIndexViewHolder(binding: IndexTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val indexView: TextView = binding.indexText
}
