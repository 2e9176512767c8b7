package app.contactlist.actions

import android.view.View
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import com.dallenia.safepath.family.core.data.model.Contact

/**
 * Opens the details of the primary contact row for editing.
 */
class EditPrimaryContactClickListener(
    val activity: ContactListActivity,
    val contact: Contact
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onContactSelected(contact.id)
    }
}
