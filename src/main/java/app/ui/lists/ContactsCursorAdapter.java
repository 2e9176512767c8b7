/*
 * Builds contact rows for a RecyclerView from a Cursor. bindView reads the contact ID, display
 * name and photo URI from columns 0, 1 and 2 of the current row into a fresh UIContact, then shows
 * either the photo or the name's first letter. Options read from a Bundle at construction, the
 * contactsById map, the two listeners and glideRequests are handed to each ContactViewHolder when
 * onCreateViewHolder makes it. The holder then owns the selection state that bindView consults.
 */
package app.ui.lists;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ContactItemBinding;
import ui.contacts.ContactViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.UIContact;

import java.util.HashMap;
import java.util.Locale;

public class ContactsCursorAdapter extends CursorRecyclerAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The same map is passed to every holder this adapter creates.
     */
    public HashMap<String, UIContact> contactsById;
    /**
     * These three flags stay false when extras is null or lacks the key, since Bundle.getBoolean
     * defaults to false.
     */
    public boolean fetchPhoneNumbers;
    public boolean fetchEmails;
    public boolean allowMultipleSelection;
    public b.g.a.j glideRequests;
    /**
     * Neither listener is set by the constructor; they are read in onCreateViewHolder, so a value
     * assigned later reaches only holders created after it.
     */
    public ContactViewHolder.ContactConfirmListener selectionListener;
    public ContactViewHolder.ContactSelectionListener contactActions;

    public ContactsCursorAdapter(Cursor cursor, Context context, Bundle extras,
            HashMap<String, UIContact> contactsById, b.g.a.j glideRequests) {
        super(cursor);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contactsById = contactsById;
        if (extras != null) {
            fetchPhoneNumbers = extras.getBoolean("EXTRA_FETCH_PHONE_NUMBERS");
            fetchEmails = extras.getBoolean("EXTRA_FETCH_EMAILS");
            allowMultipleSelection = extras.getBoolean("EXTRA_ALLOW_MULTIPLE_SELECTION");
        }
        this.glideRequests = glideRequests;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        // The holder must be a ContactViewHolder, the only type onCreateViewHolder returns.
        ContactViewHolder cvh = (ContactViewHolder) holder;
        // A new UIContact is built on every bind and replaces the holder's selectedContact, so the
        // holder describes the row most recently bound.
        UIContact contact = new UIContact();
        contact.setContactId(cursor.getString(0));
        contact.setDisplayName(cursor.getString(1));
        contact.setPhotoUri(cursor.getString(2));
        cvh.selectedContact = contact;
        cvh.binding.textViewEmail.setText(cvh.selectedContact.getDisplayName());
        // Any non-null photo URI takes the image branch and hides the letter; the URI goes through
        // the holder's imageLoader with DiskCacheStrategy.NONE into imageViewAvatar.
        if (cvh.selectedContact.getPhotoUri() != null) {
            cvh.binding.textViewName.setVisibility(View.INVISIBLE);
            cvh.binding.imageViewAvatar.setVisibility(View.VISIBLE);
            cvh.imageLoader.s(Uri.parse(cvh.selectedContact.getPhotoUri()))
                    .J_2(b.g.a.s.g.J(DiskCacheStrategy.NONE).B(true))
                    .O(cvh.binding.imageViewAvatar);
        }
        else {
            // Without a photo, show the first letter of the display name
            String name = "";
            // For a name such as "anna" this gives "A" in the default locale; a null or empty name
            // leaves the letter blank.
            if (!TextUtils.isEmpty(contact.getDisplayName())) {
                name = contact.getDisplayName().substring(0, 1).toUpperCase(Locale.getDefault());
            }
            cvh.binding.textViewName.setVisibility(View.VISIBLE);
            cvh.binding.textViewName.setText(name);
            cvh.binding.imageViewAvatar.setVisibility(View.INVISIBLE);
        }
        // Selection is refreshed only for holders with singleSelect set; the check box and
        // setSelected both follow whether the contact ID is a key in selectedContacts, so a
        // recycled row in that mode does not keep the previous row's tick.
        if (cvh.singleSelect) {
            cvh.binding.selectedCheckBox
                    .setChecked(cvh.selectedContacts.containsKey(cvh.selectedContact.getContactId()));
            cvh.setSelected(cvh.selectedContact, cvh.selectedContacts.containsKey(cvh.selectedContact.getContactId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = inflater
                .inflate(LayoutIds.cell_contacts_item, parent, false);

        // Views are checked one at a time and id is updated before each lookup, so the exception
        // names the first missing one; the root must be a RelativeLayout.
        int id = ViewIds.contact_item_checkbox;
        final CheckBox selectedCheckbox = itemView.findViewById(id);
        if (selectedCheckbox != null) {
            id = ViewIds.contact_item_display_name_first_letter_textview;
            final TextView nameView = itemView.findViewById(id);
            if (nameView != null) {
                id = ViewIds.contact_item_display_name_textview;
                final TextView detailView = itemView.findViewById(id);
                if (detailView != null) {
                    id = ViewIds.contact_item_image_container;
                    final FrameLayout avatarContainer = itemView.findViewById(id);
                    if (avatarContainer != null) {
                        id = ViewIds.contact_item_image_view;
                        final CircularImageView avatarView = itemView.findViewById(id);
                        if (avatarView != null) {
                            id = ViewIds.contact_item_info_container;
                            final LinearLayout infoView = itemView.findViewById(id);
                            if (infoView != null) {
                                ContactItemBinding binding =
                                        new ContactItemBinding((RelativeLayout) itemView, selectedCheckbox, nameView,
                                                detailView, avatarContainer, avatarView, infoView
                                        );
                                // Field values are read here, so reassigning a flag or listener
                                // afterwards does not reach this holder.
                                ContactViewHolder holder =
                                        new ContactViewHolder(context, binding, allowMultipleSelection, fetchEmails,
                                                fetchPhoneNumbers, contactsById, selectionListener, contactActions,
                                                glideRequests
                                        );
                                return holder;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(id));
    }
}
