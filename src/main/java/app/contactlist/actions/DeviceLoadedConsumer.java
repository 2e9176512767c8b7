/*
 * Receives the loaded device for the contact details screen and sets the screen up from it. It
 * stores the device and its wearable contacts on the activity and picks the contact to show by
 * mode. It may switch the mode, and only then refreshes the views.
 */
package app.contactlist.actions;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.UIContact;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

public final class DeviceLoadedConsumer implements io.reactivex.functions.Consumer {

    public final ContactDetailsActivity activity;

    public final UIContact uiContact;

    public DeviceLoadedConsumer(ContactDetailsActivity contactDetailsActivity, UIContact uiContact) {
        this.activity = contactDetailsActivity;
        this.uiContact = uiContact;
    }

    @Override
    public final void accept(Object obj) {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        UIContact uIContact = this.uiContact;
        Device device = (Device) obj;
        ContactDetailsActivity.Mode editPrimaryMode = ContactDetailsActivity.Mode.EditPrimaryContact;
        timber.log.Timber.d("Successfully got device: %s", device.getName());
        contactDetailsActivity.device = device;
        // The cast requires the device's SingleDeviceData to hold a WearableSubDevice; any other
        // sub-device type throws ClassCastException here.
        contactDetailsActivity.contacts = ((WearableSubDevice) device.getData(SingleDeviceData.class).getDevice()).getContacts();
        if (contactDetailsActivity.mode == ContactDetailsActivity.Mode.EditOtherContact || contactDetailsActivity.mode == editPrimaryMode) {
            // The edit modes look the contact up by contactId. If no entry matches, currentContact
            // can be null, which the check below allows for.
            contactDetailsActivity.currentContact = contactDetailsActivity.contacts.get(contactDetailsActivity.contactId);
        } else {
            // Any other mode builds a fresh contact from the uiContact passed in.
            contactDetailsActivity.currentContact = contactDetailsActivity.toContact(uIContact);
        }
        // Editing the primary contact through the "other" flow switches to the primary flow.
        if (contactDetailsActivity.mode == ContactDetailsActivity.Mode.EditOtherContact && contactDetailsActivity.currentContact != null && contactDetailsActivity.currentContact.getPrimary()) {
            contactDetailsActivity.mode = editPrimaryMode;
        }
        // The mode switch happens before these calls, so the views are updated for the final mode.
        contactDetailsActivity.updateModeViews();
        contactDetailsActivity.showContact(contactDetailsActivity.currentContact);
        contactDetailsActivity.setupViews();
    }
}
