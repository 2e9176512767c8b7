/*
 * Binds a cursor-backed list of single index letters. Each row shows the upper-cased first
 * character of cursor column 5. The letter is visible only on the first row or where it differs
 * from the previous row's letter, so a run of rows sharing a letter shows it once. The previous
 * row is read by briefly moving the same cursor back and then forward again.
 */
package app.ui.lists

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui.binding.IndexTextBinding

/** Shows an index letter on the first row of each group of rows starting with the same letter.  */
class ContactIndexAdapter( cursor: Cursor?) : CursorRecyclerAdapter<RecyclerView.ViewHolder>(cursor) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): ContactIndexViewHolder {
        val binding = IndexTextBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutIds.view_contact_index, parent, false))
          return ContactIndexViewHolder(binding)
    }

    override fun bindView(holder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        val contactHolder = holder as ContactIndexViewHolder
        // A null cursor leaves this null, which takes the blank, invisible branch below.
        val currentFirstChar = cursor?.let { Character.toUpperCase(it.getString(5)[0]) }

        if(currentFirstChar != null) {
            contactHolder.indexView.text = currentFirstChar.toString()
            if (cursor!!.isFirst) {
                contactHolder.indexView.visibility = View.VISIBLE
            } else {
                // Steps back one row to read the previous letter, then moves forward again so the
                // cursor is left on the row being bound.
                cursor.moveToPrevious()
                val previousChar = Character.toUpperCase(cursor.getString(5)[0])
                cursor.moveToNext()
                // For rows "adam", "Anna", "Bea", the second gets 'A' == 'A' and is hidden, while
                // the third gets 'B' != 'A' and is shown; INVISIBLE rather than GONE keeps the
                // row's layout width.
                contactHolder.indexView.visibility = if (currentFirstChar == previousChar) View.INVISIBLE else View.VISIBLE
            }
        } else {
            contactHolder.indexView.text = ""
            contactHolder.indexView.visibility = View.INVISIBLE
        }
    }
}
