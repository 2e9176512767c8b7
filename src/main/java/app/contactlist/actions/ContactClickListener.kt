/*
 * Turns a click on a contact's view into a delete request to the list activity, carrying that
 * contact's id.
 */
package app.contactlist.actions

import android.view.View
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import com.dallenia.safepath.family.core.data.model.Contact

class ContactClickListener(
    val activity: ContactListActivity,
    val contact: Contact
): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onContactDeleteRequested(contact.id)
    }

}
