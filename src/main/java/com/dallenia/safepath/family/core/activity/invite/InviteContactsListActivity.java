/*
 * Shows contacts in tabs and passes the confirmed one on. onResume closes the screen whenever
 * contacts permission is missing, including after returning from elsewhere. A confirmed contact is
 * returned to the caller when one expects a result. Otherwise it starts the activity named by the
 * FeaturePhoneInviteContactActivity string resource, which reads EXTRA_CONTACT to pre-fill its
 * form.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.family.core.main.common.R;
import activitybase.TabbedActivity;
import app.family.invite.callbacks.InviteContactsSearchMenuListener;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.InviteContactsBinding;
import app.core.PermissionChecker;
import app.family.devicetracking.ToolbarBuilder;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.data.model.UIContact;

public class InviteContactsListActivity extends TabbedActivity {

    public AnalyticsTracker analytics;

    public PermissionChecker contactPermission;

    public InviteContactsBinding binding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.setTitle(R.string.invite_contact_toolbar_title);
        toolbarBuilder.menuResId = R.menu.menu_activity_invite_contacts;
        toolbarBuilder.menuListener = new InviteContactsSearchMenuListener(this);
        toolbarBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectInviteContactsList(this);
        super.onCreate(savedInstanceState);
        binding = InviteContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The add button from the shared layout is hidden on this screen.
        binding.addButton.setVisibility(View.GONE);
        analytics.trackScreen(this, "ContactListPgView", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission revoked while the app was in the background
        // closes the list.
        if (!contactPermission.hasContactsPermission()) {
            finish();
        }
    }

    /**
     * Method gets called when a contact gets confirmed (selected to invite or returned to the calling activity)
     *
     * @param contact contact object
     */
    @Override
    public void onContactConfirmed(UIContact contact) {
        // getCallingActivity is null unless the screen was started for a result; the contact is
        // then forwarded under EXTRA_CONTACT, the key the invite form reads.
        if (getCallingActivity() == null) {
            Bundle b = new Bundle();
            b.putParcelable("EXTRA_CONTACT", contact);
            startActivityWithExtras(R.string.FeaturePhoneInviteContactActivity, b, -1);
        } else {
            // Returns the contact under the same EXTRA_CONTACT key with RESULT_OK and closes this
            // screen.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("EXTRA_CONTACT", contact);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onSelectionChanged(UIContact contact, boolean highlight) {
    }

    /**
     * TabbedActivity takes its tab layout and pager from the binding, so these return the views
     * inflated in onCreate.
     */
    @Override
    public TabLayout createTabLayout() {
        return binding.tabLayout;
    }

    @Override
    public ViewPager createViewPager() {
        return binding.viewPager;
    }
}
