/*
 * Middle step of the non-primary save chain. It takes the FileUrl from the avatar upload, copies
 * its URL onto the contact, stores the contact in the activity's contacts map, and returns the
 * device patch as the Completable the chain waits on.
 */
package app.contactlist.actions;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.FileUrl;

public final class ContactSaveMapper implements io.reactivex.functions.Function {

    public final ContactDetailsActivity activity;

    public final Contact contact;

    public ContactSaveMapper(ContactDetailsActivity contactDetailsActivity, Contact contact) {
        this.activity = contactDetailsActivity;
        this.contact = contact;
    }

    @Override
    public final Object apply(Object obj) {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        Contact contact = this.contact;
        FileUrl fileUrl = (FileUrl) obj;
        // A null FileUrl, a null URL or an empty URL keeps the contact's current image URL.
        if (fileUrl != null && fileUrl.getUrl() != null && !fileUrl.getUrl().isEmpty()) {
            contact.setImageUrl(fileUrl.getUrl());
        }
        contactDetailsActivity.contacts.put(contact.getId(), contact);
        return contactDetailsActivity.contactsManager.patchDevice(contactDetailsActivity.deviceUdid, contactDetailsActivity.device);
    }
}
