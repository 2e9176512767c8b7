/*
 * Saves the contact form on the details screen. It reads the trimmed name and the parsed phone
 * number, then searches the family's smartphones for the same number to fill the external id and
 * the messaging flag. Edit modes reuse the stored contact; other modes build a new one. In
 * AddPrimaryContact mode the avatar upload is chained to ImageUrlMapper and
 * ProvisionSuccessAction; every other mode chains ContactSaveMapper, which patches the device, and
 * then ContactAddedAction, with PatchErrorConsumer handling failures in both.
 */
package app.contactlist.actions;

import android.view.View;

import app.helpers.Helpers;
import app.ui.util.WearHelper;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SaveContactClickListener implements View.OnClickListener {

    public final ContactDetailsActivity activity;

    public SaveContactClickListener(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        Contact contact;
        Phonenumber.PhoneNumber phoneNumber;
        ContactDetailsActivity contactDetailsActivity = this.activity;
        ContactDetailsActivity.Mode addPrimaryMode = ContactDetailsActivity.Mode.AddPrimaryContact;
        ContactDetailsActivity.Mode editPrimaryMode = ContactDetailsActivity.Mode.EditPrimaryContact;
        String textTrimmed = Helpers.getTextTrimmed(contactDetailsActivity.binding.nameInput);
        // Nothing is saved and no progress is shown unless both calls return true.
        if (b.l.e.x.h.G1(contactDetailsActivity, textTrimmed) && b.l.e.x.h.H1(contactDetailsActivity, contactDetailsActivity.phoneInput)) {
            try {
                phoneNumber = contactDetailsActivity.phoneInput.getPhoneNumber();
            } catch (NumberParseException e) {
                timber.log.Timber.w(e);
                // An unparsable number is logged as a warning and saved as null, and a null number
                // never matches a smartphone below.
                phoneNumber = null;
            }
            List<Device> all = contactDetailsActivity.contactsManager.getDeviceService().getAll();
            // Filled from the family smartphone that has the entered number, if any.
            String externalId = "";
            // Every save path copies these onto the contact, so when nothing matches the contact
            // gets an empty external id and no messaging.
            Boolean hasMessaging = false;
            Iterator<Device> it = all.iterator();
            // The loop stops at the first smartphone with a matching number, and devices whose
            // data is not SmartPhoneData are skipped.
            while (true) {
                if (it.hasNext()) {
                    Device device = it.next();
                    if (device.getData() instanceof SmartPhoneData) {
                        SmartPhoneData data = device.getData(SmartPhoneData.class);
                        Phonenumber.PhoneNumber devicePhoneNumber = data.getPhoneNumber();
                        // Numbers are compared in their E.164 form.
                        if ((phoneNumber != null && devicePhoneNumber != null) && Objects.equals(PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164), PhoneNumberUtil.getInstance().format(devicePhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164))) {
                            externalId = device.getUdid();
                            hasMessaging = true;
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    break;
                }
            }
            if (contactDetailsActivity.mode == ContactDetailsActivity.Mode.EditOtherContact || contactDetailsActivity.mode == editPrimaryMode) {
                // If this lookup yields null, the check below skips the save.
                contact = contactDetailsActivity.contacts.get(contactDetailsActivity.contactId);
            } else {
                contact = new Contact();
                // A new contact gets a random UUID as its id and starts as non-primary.
                contact.setId(WearHelper.randomUuid());
                contact.setExternalId(externalId);
                contact.setHasMessaging(hasMessaging);
                contact.setPrimary(Boolean.valueOf(false));
            }
            if (contact != null) {
                contact.setName(textTrimmed);
                contact.setPhoneNumber(phoneNumber);
                if (contactDetailsActivity.mode == addPrimaryMode) {
                    contactDetailsActivity.provisionExtras.putParcelable("EXTRA_DEVICE_PROVISION_OBJECT", contactDetailsActivity.provisionObject);
                    contactDetailsActivity.provisionExtras.putSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", contactDetailsActivity.deviceType);
                    contactDetailsActivity.provisionExtras.putString("EXTRA_DEVICE_PROVISION_NAME", contactDetailsActivity.deviceName);
                    contactDetailsActivity.provisionExtras.putSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER", contactDetailsActivity.manufacturer);
                    contactDetailsActivity.provisionExtras.putBoolean("EXTRA_DEVICE_HAS_PHONE_NUMBER", false);
                    // Only AddPrimaryContact marks the contact primary, overriding the false set
                    // for new contacts.
                    contact.setPrimary(true);
                    contactDetailsActivity.setProgressVisible(true, null);
                    // The new primary contact is not put into the contacts map here; it reaches
                    // provisioning through provisionExtras in ProvisionSuccessAction. The upload
                    // is subscribed on the io scheduler, and results arrive on the ui scheduler.
                    contactDetailsActivity.disposables.add(contactDetailsActivity.contactsManager.uploadAvatar(contactDetailsActivity.avatarKey, contactDetailsActivity.avatar).flatMapCompletable(new ImageUrlMapper(contact)).observeOn(contactDetailsActivity.schedulerProvider.ui()).subscribeOn(contactDetailsActivity.schedulerProvider.io()).subscribe(new ProvisionSuccessAction(contactDetailsActivity, contact), new PatchErrorConsumer(contactDetailsActivity)));
                } else {
                    if (contactDetailsActivity.mode == editPrimaryMode || contactDetailsActivity.mode == ContactDetailsActivity.Mode.EditOtherContact) {
                        // Edit modes re-apply the lookup result. Changing the number to one that
                        // no smartphone has therefore resets the external id to "" and messaging
                        // to false.
                        contact.setExternalId(externalId);
                        contact.setHasMessaging(hasMessaging);
                    }
                    // The map entry is replaced before the upload starts, and ContactSaveMapper
                    // puts the same contact again after setting its image URL.
                    contactDetailsActivity.contacts.put(contact.getId(), contact);
                    contactDetailsActivity.setProgressVisible(true, null);
                    // The subscription is kept in the activity's disposables. ContactAddedAction
                    // runs only after the device patch returned by ContactSaveMapper completes.
                    contactDetailsActivity.disposables.add(contactDetailsActivity.contactsManager.uploadAvatar(contactDetailsActivity.avatarKey, contactDetailsActivity.avatar).flatMapCompletable(new ContactSaveMapper(contactDetailsActivity, contact)).observeOn(contactDetailsActivity.schedulerProvider.ui()).subscribeOn(contactDetailsActivity.schedulerProvider.io()).subscribe(new ContactAddedAction(contactDetailsActivity), new PatchErrorConsumer(contactDetailsActivity)));
                }
            }
        }
    }
}
