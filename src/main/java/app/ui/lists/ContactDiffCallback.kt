/*
 * Lets DiffUtil compare the contact list a ContactListAdapter currently holds with a replacement
 * list, pairing rows by contact id and then checking full equality.
 */
package app.ui.lists

import androidx.recyclerview.widget.DiffUtil
import com.dallenia.safepath.family.core.data.model.Contact

/**
 * Matches contacts by id and compares their contents by equality.
 */
class ContactDiffCallback(private val adapter: ContactListAdapter, private val newContacts: List<Contact>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        // The old list is read live from the adapter, so adapter.contacts must stay unchanged
        // until the diff has been computed; swapping it first would make both sides identical.
        return adapter.contacts.size
    }

    override fun getNewListSize(): Int {
        return newContacts.size
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = adapter.contacts[oldPosition]
        val new = newContacts[newPosition]
        return old == new
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = adapter.contacts[oldPosition]
        val new = newContacts[newPosition]
        // A matching id means the same row; DiffUtil then asks areContentsTheSame to decide
        // whether that row needs rebinding.
        return old.id == new.id
    }
}
