package com.dallenia.safepath.family.core.activity.detail.contactlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import activitybase.SecureActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.contactlist.actions.AvatarClickListener;
import app.contactlist.actions.ContactDeviceRepository;
import app.contactlist.actions.DeviceLoadedConsumer;
import app.contactlist.actions.PatchErrorConsumer;
import app.contactlist.actions.SaveContactClickListener;
import app.family.devices.AppSettings;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.ui.binding.ActivityContactDetailsBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;
import com.dallenia.safepath.family.core.data.model.UIContact;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Adds or edits one contact of a wearable (EXTRA_DEVICE_UDID). With EXTRA_CONTACT_ID the stored
 * contact is edited; with the provisioning extras (EXTRA_DEVICE_PROVISION_OBJECT ...) the primary
 * contact of a wearable being paired is added and handed on to the shared-secret flow; otherwise a
 * new contact is added, prefilled from a picked phone contact (EXTRA_CONTACT) when there is one.
 */
public class ContactDetailsActivity extends SecureActivity {

    public enum Mode {
        AddPrimaryContact, AddOtherContact, EditPrimaryContact, EditOtherContact
    }

    @Inject
    public ContactDeviceRepository contactsManager;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public DispatcherProvider schedulerProvider;
    @Inject
    public AppSettings settings;
    /** The image loader the picked avatar is encoded with before its upload. */
    @Inject
    public b.g.a.j avatarKey;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ActivityContactDetailsBinding binding;
    public PhoneNumberInputHelper phoneInput;
    public Mode mode;
    public String deviceUdid;
    public String contactId;
    public Device device;
    public Map<String, Contact> contacts = new HashMap<>();
    public Contact currentContact;
    public Avatar avatar;
    /** The extras the shared-secret flow gets after the primary contact is added. */
    public Bundle provisionExtras = new Bundle();
    public DeviceProvisionProperties provisionObject;
    public DeviceType deviceType;
    public String deviceName;
    public Manufacturer manufacturer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectContactDetails(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            provisionExtras.putAll(intent.getExtras());
        }
        deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID");
        contactId = intent.getStringExtra("EXTRA_CONTACT_ID");
        provisionObject = intent.getParcelableExtra("EXTRA_DEVICE_PROVISION_OBJECT");
        deviceType = (DeviceType) intent.getSerializableExtra("EXTRA_DEVICE_PROVISION_DEVICE_TYPE");
        deviceName = intent.getStringExtra("EXTRA_DEVICE_PROVISION_NAME");
        manufacturer = (Manufacturer) intent.getSerializableExtra("EXTRA_DEVICE_PROVISION_MANUFACTURER");
        if (contactId != null) {
            mode = Mode.EditOtherContact;
        } else if (provisionObject != null) {
            mode = Mode.AddPrimaryContact;
        } else {
            mode = Mode.AddOtherContact;
        }
        UIContact uiContact = intent.getParcelableExtra("EXTRA_CONTACT");

        binding = ActivityContactDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        phoneInput = new PhoneNumberInputHelper(this, false, settings, null);
        phoneInput.bindViews(binding.phoneNumberContainer, CountryCodePhoneBinding.bind(binding.phoneNumberContainer));
        binding.avatarImage.setOnClickListener(new AvatarClickListener(this));
        binding.saveButton.setOnClickListener(new SaveContactClickListener(this));

        if (deviceUdid != null) {
            // The wearable's contacts come with the device; the screen is filled once it is loaded.
            disposables.add(contactsManager.getDevice(deviceUdid)
                    .subscribe(new DeviceLoadedConsumer(this, uiContact), new PatchErrorConsumer(this)));
        } else {
            currentContact = toContact(uiContact);
            updateModeViews();
            showContact(currentContact);
        }
    }

    @Override
    public void setupViews() {
        if (binding != null) {
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /** The toolbar title of the current mode. */
    public void updateModeViews() {
        int title;
        switch (mode) {
            case AddPrimaryContact:
                title = R.string.contact_list_add_primary_contact;
                break;
            case EditPrimaryContact:
                title = R.string.contact_list_edit_primary_contact;
                break;
            case EditOtherContact:
                title = R.string.contact_list_edit_contact;
                break;
            default:
                title = R.string.contact_list_add_contact;
                break;
        }
        setTitle(title);
    }

    /** Fills name, number and picture from the contact; null leaves the fields empty. */
    public void showContact(Contact contact) {
        if (contact == null) {
            avatar = AvatarHelper.createAvatar(this, null);
        } else {
            binding.nameInput.setText(contact.getName());
            if (contact.getPhoneNumber() != null) {
                phoneInput.showParsedNumber(contact.getPhoneNumber());
            }
            avatar = AvatarHelper.createAvatar(this, contact.getImageUrl());
        }
        AvatarHelper.loadAvatar(avatarKey, binding.avatarImage, avatar);
    }

    /**
     * A picked phone contact as a wearable contact: its name, picture and chosen (or first)
     * number; a number that can't be parsed is left out. Null for no picked contact.
     */
    public Contact toContact(UIContact uiContact) {
        if (uiContact == null) {
            return null;
        }
        Contact contact = new Contact();
        contact.setName(uiContact.getDisplayName());
        contact.setImageUrl(uiContact.getPhotoUri());
        String number = !TextUtils.isEmpty(uiContact.getSelectedNumber()) ? uiContact.getSelectedNumber() : uiContact.getFirstNumber();
        if (!TextUtils.isEmpty(number)) {
            try {
                Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
                com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(number, phoneInput.defaultRegion, phoneNumber);
                contact.setPhoneNumber(phoneNumber);
            } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                timber.log.Timber.w(e);
            }
        }
        return contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AvatarClickListener opens the avatar chooser with request code 100.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Avatar picked = data.getParcelableExtra("EXTRA_AVATAR");
            if (picked != null) {
                avatar = picked;
                AvatarHelper.loadAvatar(avatarKey, binding.avatarImage, avatar);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
