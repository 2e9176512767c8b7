/*
 * Binds one contact row and turns a tap into a selection or a confirmation. When singleSelect is
 * true the check box is shown: tapping a checked row unchecks it and drops the contact from
 * selectedContacts, while tapping an unchecked row loads its emails and numbers from the contacts
 * provider and hands a CheckedSelectCallback to h.m, whose onSuccess checks the box and calls
 * setSelected. Otherwise a tap loads the same details and hands a ContactSelectedCallback to h.m,
 * whose onSuccess passes the contact to submitListener. The constructor does not set
 * selectedContact, so it must be assigned before the row is clicked.
 */
package ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContactItemBinding;
import b.g.a.j;
import b.l.e.x.h;

import com.dallenia.safepath.family.core.data.model.UIContact;

import java.util.HashMap;

/**
 * ContactViewHolder is a RecyclerView.ViewHolder subclass for a single contact
 * item in a list. It handles selecting the contact on click.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    // Interface for contact selection confirmation
    public interface ContactConfirmListener {
        void onContactConfirmed(UIContact contact);
    }

    // Interface for contact selection changes
    public interface ContactSelectionListener {
        /**
         * Called at the end of every setSelected, both when selecting and when deselecting, after
         * selectedContacts has been updated.
         */
        void onSelectionChanged(UIContact contact, boolean selected);
    }

    public final Context context;
    public final ContactItemBinding binding;
    public final boolean singleSelect;
    /**
     * When true, emails are read from the contacts provider for the selected contact;
     * multiSelectNumbers does the same for phone numbers.
     */
    public final boolean multiSelectEmails;
    public final boolean multiSelectNumbers;
    public final ContactConfirmListener submitListener;
    public final ContactSelectionListener selectionListener;
    public final j imageLoader;
    /**
     * Supplied by the caller and changed in place by setSelected, keyed by contact ID.
     */
    public final HashMap<String, UIContact> selectedContacts;

    /**
     * onClick, loadContactDetails and both callbacks dereference this, so a null value fails on
     * the first click.
     */
    public UIContact selectedContact;

    public ContactViewHolder(Context context, ContactItemBinding binding, boolean singleSelect, boolean multiSelectEmails,
                             boolean multiSelectNumbers, HashMap<String, UIContact> selectedContacts,
                             ContactConfirmListener submitListener, ContactSelectionListener selectionListener,
                             j imageLoader) {
        super(binding.rootView);
        this.context = context;
        this.binding = binding;
        this.singleSelect = singleSelect;
        this.multiSelectEmails = multiSelectEmails;
        this.multiSelectNumbers = multiSelectNumbers;
        this.submitListener = submitListener;
        this.selectionListener = selectionListener;
        this.imageLoader = imageLoader;
        this.selectedContacts = selectedContacts;
        // GONE rather than INVISIBLE, so the hidden check box takes no layout space.
        if (singleSelect) {
            binding.selectedCheckBox.setVisibility(View.VISIBLE);
        } else {
            binding.selectedCheckBox.setVisibility(View.GONE);
        }
        binding.rootView.setOnClickListener(this);
    }

    // Update the selection state of a contact
    public void setSelected(UIContact contact, boolean selected) {
        // One cursor variable serves both the email query and the phone query.
        Cursor emailCursor;
        if (selected) {
            // If email selection is enabled, get all email addresses for the contact
            if (multiSelectEmails && (contact.getEmails() == null || contact.getEmails().isEmpty())) {
                contact.getEmails().clear();
                // Selects the DATA column of rows with this contact ID; the IS_SUPER_PRIMARY sort
                // has no direction, which SQL treats as ascending.
                emailCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contact.getContactId())},
                        ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY);
                // The finally block closes the cursor even if adding an address throws; query may
                // return null, hence both checks.
                try {
                    if (emailCursor != null) {
                        // The column index is looked up once, outside the row loop.
                        final int columnIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        while (emailCursor.moveToNext()) {
                            contact.addEmail(emailCursor.getString(columnIndex));
                        }
                    }
                } finally {
                    if (emailCursor != null) {
                        emailCursor.close();
                    }
                }
            }
            // If number selection is enabled, get all phone numbers for the contact
            if (multiSelectNumbers && (contact.getNumbers() == null || contact.getNumbers().isEmpty())) {
                contact.getNumbers().clear();
                emailCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DATA},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contact.getContactId())},
                        ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY);
                try {
                    if (emailCursor != null) {
                        final int columnIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA);
                        while (emailCursor.moveToNext()) {
                            contact.addNumber(emailCursor.getString(columnIndex));
                        }
                    }
                } finally {
                    if (emailCursor != null) {
                        emailCursor.close();
                    }
                }
            }
            // Set the default email and number if they have not been set
            if (contact.getSelectedNumber() == null) {
                contact.setSelectedNumber(contact.getFirstNumber());
            }
            if (contact.getSelectedEmail() == null) {
                contact.setSelectedEmail(contact.getFirstEmail());
            }
            // Putting the same contact ID again replaces the earlier entry, so a contact appears
            // at most once.
            selectedContacts.put(contact.getContactId(), contact);
        } else {
            // Removing an ID that is not in the map changes nothing, yet the listener below is
            // still notified.
            selectedContacts.remove(contact.getContactId());
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(contact, selected);
        }
    }

    // Load contact details, such as email and phone number
    public final void loadContactDetails() {
        Cursor cursor;
        // Unlike setSelected, each enabled list is always cleared and reloaded, so every click
        // refreshes the details; selectedContacts and the listeners are left untouched.
        if (multiSelectEmails) {
            selectedContact.getEmails().clear();
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(selectedContact.getContactId())},
                    ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY);
            try {
                if (cursor != null) {
                    final int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    while (cursor.moveToNext()) {
                        selectedContact.addEmail(cursor.getString(columnIndex));
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (multiSelectNumbers) {
            selectedContact.getNumbers().clear();
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DATA},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(selectedContact.getContactId())},
                    ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY);
            try {
                if (cursor != null) {
                    final int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA);
                    while (cursor.moveToNext()) {
                        selectedContact.addNumber(cursor.getString(columnIndex));
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Same defaulting as in setSelected.
        if (selectedContact.getSelectedNumber() == null) {
            selectedContact.setSelectedNumber(selectedContact.getFirstNumber());
        }
        if (selectedContact.getSelectedEmail() == null) {
            selectedContact.setSelectedEmail(selectedContact.getFirstEmail());
        }
    }

    @Override
    public void onClick(View v) {
        if (singleSelect) {
            // Unchecking needs no h.m call: the box is cleared and the contact is deselected at
            // once.
            if (binding.selectedCheckBox.isChecked()) {
                binding.selectedCheckBox.setChecked(false);
                setSelected(selectedContact, false);
            } else {
                // Details are loaded first, so setSelected, run later by the callback, finds the
                // lists filled and skips its own queries unless the provider returned none.
                loadContactDetails();
                // The box is checked only when h.m calls onSuccess on this callback.
                h.m(context, selectedContact, new CheckedSelectCallback(this));
            }
        } else {
            loadContactDetails();
            // This path neither touches the check box nor updates selectedContacts; the contact
            // goes to submitListener through the callback.
            h.m(context, selectedContact, new ContactSelectedCallback(this));
        }
    }
}
