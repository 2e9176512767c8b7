package com.dallenia.safepath.family.core.activity.detail.contactlist;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import activitybase.TabbedActivity;
import androidx.viewpager.widget.ViewPager;
import app.analytics.userprops.AnalyticsTracker;
import app.contactlist.actions.SkipClickListener;
import app.contactlist.actions.ToolbarMenuListener;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.ui.binding.InviteContactsBinding;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.UIContact;

import javax.inject.Inject;

/**
 * Picks a phone contact as a wearable's new contact: the picked contact, or none after Skip, goes
 * on to ContactDetailsActivity together with the extras this screen was opened with (the device
 * udid, or the provisioning extras when the primary contact of a wearable being paired is added).
 */
public class AddContactActivity extends TabbedActivity {
    @Inject
    public AnalyticsTracker analytics;

    public InviteContactsBinding binding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.title = getString(R.string.contact_list_add_contact);
        toolbarBuilder.menuResId = R.menu.menu_activity_invite_contacts;
        toolbarBuilder.menuListener = new ToolbarMenuListener(this);
        toolbarBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectAddContact(this);
        super.onCreate(savedInstanceState);
        binding = InviteContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The layout's "add manually" button is the skip: the details screen opens empty.
        binding.addButton.setOnClickListener(new SkipClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(this, "AddContactPgView", null);
    }

    /** Opens the contact details with the picked contact (by its id), or with none for null. */
    public void continueWithContact(String contactId) {
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        UIContact contact = contactId != null ? contactsById.get(contactId) : null;
        if (contact != null) {
            extras.putParcelable("EXTRA_CONTACT", contact);
        }
        startActivityWithExtras(StringResources.ContactDetailsActivity, extras, -1);
        finish();
    }

    @Override
    public void onContactConfirmed(UIContact contact) {
        contactsById.put(contact.getContactId(), contact);
        continueWithContact(contact.getContactId());
    }

    @Override
    public void onSelectionChanged(UIContact contact, boolean highlight) {
    }

    @Override
    public TabLayout createTabLayout() {
        return binding.tabLayout;
    }

    @Override
    public ViewPager createViewPager() {
        return binding.viewPager;
    }
}
