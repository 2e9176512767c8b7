/*
 * Shows contacts as cards with name, avatar and internationally formatted phone number. The list
 * is replaced as a whole through contacts, which ContactDiffCallback also reads as its old list.
 * Only when role is ADULT does a bind show the delete icon, wire the select and delete taps to the
 * ContactClickListener by contact id, and dim the messaging icon. role has no initial value, so it
 * must be set before the first bind.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.resources.LayoutIds
import app.ui.binding.ContactCardBinding2
import com.bumptech.glide.RequestManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dallenia.safepath.family.core.data.model.Contact
import com.dallenia.safepath.family.core.data.model.DeviceRole

class ContactListAdapter(val requestManager: RequestManager, private val contactClickListener: ContactClickListener) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Alpha for the messaging icon when a contact has no messaging: 0.3 against the full 1f.
     */
    private val disabledAlpha = 0.3f

    /**
     * Read on every bind; binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var role: DeviceRole
    var contacts: List<Contact> = ArrayList()

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactViewHolder = holder as ContactViewHolder

        val contact: Contact = contacts[position]

        contactViewHolder.binding.contactNameText.text = contact.name

        // If the holder's request manager is not a b.g.a.j, the safe cast passes null to the
        // avatar loader.
        AvatarHelper.loadAvatarFromUrl(contactViewHolder.requestManager as? b.g.a.j, contactViewHolder.binding.contactImage, contact.imageUrl)

        // PhoneNumberUtil formats the stored number in international form, with a leading plus and
        // country code.
        contactViewHolder.binding.contactNumberText.text = PhoneNumberUtil.getInstance().format(contact.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

        // For any other role this block is skipped, so no click listeners are attached for that
        // row.
        if (role == DeviceRole.ADULT) {
            contactViewHolder.binding.deleteContactImage.visibility = View.VISIBLE

            // The edit-area tap selects the contact; the delete tap asks for its deletion.
            contactViewHolder.binding.editableArea.setOnClickListener { contactClickListener.onContactSelected(contact.id) }
            contactViewHolder.binding.deleteContactImage.setOnClickListener { contactClickListener.onContactDeleteRequested(contact.id) }

            //on adult side, dim the messaging icon of contacts without messaging
            contactViewHolder.binding.canMessageImage.alpha = if (!contact.hasMessaging) disabledAlpha else 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ContactCardBinding2.bind(LayoutInflater.from(parent.context).inflate(LayoutIds.cell_contact_list_details, parent, false))
        // Each holder carries the adapter's RequestManager, which the avatar loading in
        // onBindViewHolder uses.
        return ContactViewHolder(binding, requestManager)
    }


    /**
     * Both callbacks receive only the contact's id; the listener must look the contact up itself.
     */
    interface ContactClickListener {
        fun onContactSelected(item_id: String)
        fun onContactDeleteRequested(item_id: String)
    }
    
    inner class ContactViewHolder(val binding: ContactCardBinding2, val requestManager: RequestManager) : RecyclerView.ViewHolder(binding.rootLayout)
}
