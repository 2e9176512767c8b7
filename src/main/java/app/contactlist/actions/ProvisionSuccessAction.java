/*
 * Runs when the add-primary save chain completes. It hides the progress indicator, adds the saved
 * contact to provisionExtras and starts SharedSecretProvisionFlow with those extras.
 */
package app.contactlist.actions;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.data.model.Contact;

public final class ProvisionSuccessAction implements io.reactivex.functions.Action {

    public final ContactDetailsActivity activity;

    public final Contact contact;

    public ProvisionSuccessAction(ContactDetailsActivity contactDetailsActivity, Contact contact) {
        this.activity = contactDetailsActivity;
        this.contact = contact;
    }

    @Override
    public final void run() {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        Contact contact = this.contact;
        contactDetailsActivity.setProgressVisible(false, null);
        // provisionExtras already carries the provision object, device type, name and
        // manufacturer, put there by SaveContactClickListener. This step adds only the contact,
        // whose image URL ImageUrlMapper has set.
        contactDetailsActivity.provisionExtras.putParcelable("EXTRA_DEVICE_HAS_PHONE_CONTACT", contact);
        contactDetailsActivity.startActivityWithExtras(StringResources.SharedSecretProvisionFlow, contactDetailsActivity.provisionExtras, -1);
        Object[] objArr = new Object[0];
        timber.log.Timber.d("Success patching contacts", objArr);
        timber.log.Timber.d("contact: %s", contact.getId());
    }
}
