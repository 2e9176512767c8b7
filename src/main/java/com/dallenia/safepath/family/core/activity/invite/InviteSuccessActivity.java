/*
 * Shows the screen after an invite completes: a title naming the profile and a vertical list of
 * three actions. onCreate injects dependencies, binds the views by hand and reads the profile ID,
 * flags and provision identifier from the intent into fields. It then builds an ActionItem for
 * each row, pairing a string, an icon and a callback that receives this activity, and hands the
 * list to InviteSuccessAdapter.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;
import activitybase.BaseActivity;
import app.ui.lists.InviteSuccessAdapter;
import app.analytics.userprops.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.Profile;
import app.family.devices.ProfileRepository;
import app.ui.binding.RecyclerLayoutBinding2;
import app.ui.binding.ToolbarBinding;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import app.family.invite.callbacks.AddMoreDevicesCallback;
import app.family.invite.callbacks.InviteSuccessAddProfilesListener;
import app.family.invite.callbacks.InviteSuccessUseAppCallback;

public class InviteSuccessActivity extends BaseActivity {

    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public ProfileRepository profileRepository;

    public RecyclerLayoutBinding2 binding;

    /**
     * Stays null when no profile ID was passed or the repository has no such profile; text then
     * uses an empty name.
     */
    public Profile profile;
    public boolean onboardingFlow;
    public boolean fromMain;
    public String provisionIdentifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectInviteSuccess(this);
        super.onCreate(savedInstanceState);
        // The lookup chain stops at the first missing view, leaving its ID in id for the exception
        // message.
        View view = getLayoutInflater().inflate(R.layout.activity_invite_success, null, false);
        int id = R.id.invite_success_description;
        TextView descriptionView = (TextView) view.findViewById(id);
        if (descriptionView != null) {
            id = R.id.invite_success_recycler_view;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                id = R.id.invite_success_title;
                TextView titleView = (TextView) view.findViewById(id);
                if (titleView != null) {
                    id = R.id.toolbar;
                    View toolbarView = view.findViewById(id);
                    if (toolbarView != null) {
                        // The same toolbar view fills both arguments of ToolbarBinding.
                        Toolbar toolbar = (Toolbar) toolbarView;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new RecyclerLayoutBinding2(root, descriptionView, recyclerView, titleView, toolbarBinding);
                        setContentView(root);

                        long profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L);
                        // The -1 default means no ID was passed, so the lookup is skipped.
                        if (profileId > -1L) {
                            profile = profileRepository.getProfile(profileId);
                        }
                        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
                        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
                        provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");

                        binding.titleText.setText(getString(R.string.invite_success_description, profile == null ? "" : profile.getName()));

                        String firstText = getString(R.string.invite_success_first_item);
                        String text = getString(R.string.invite_success_second_item, profile == null ? "" : profile.getName());
                        String thirdText = getString(R.string.invite_success_third_item);
                        // The adapter receives the rows in this order: use the app, add more
                        // devices to this profile, then create more profiles.
                        List<ActionItem> actionItems = Arrays.asList(
                                new ActionItem(firstText, R.drawable.ic_profile_start,
                                        new InviteSuccessUseAppCallback(this)),
                                new ActionItem(text, R.drawable.ic_profile_type_child_teen,
                                        new AddMoreDevicesCallback(this)),
                                new ActionItem(thirdText, R.drawable.ic_profile_create_more,
                                        new InviteSuccessAddProfilesListener(this)));

                        InviteSuccessAdapter adapter = new InviteSuccessAdapter(actionItems);
                        // Fixed size fits a list of exactly three rows that never changes after
                        // creation.
                        binding.itemList.setHasFixedSize(true);
                        binding.itemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        binding.itemList.setAdapter(adapter);
                        return;
                    }
                }
            }
        }
        // For example, if only the recycler view is missing, the message names
        // R.id.invite_success_recycler_view.
        String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume of the success screen.
        analyticsTracker.trackScreen(this, "DeviceSetupSuccessPgView", null);
    }

    @Override
    public void setupViews() {

    }

    /**
     * One row of the success list. Icon and action are final; title stays mutable.
     */
    public static class ActionItem {

        /**
         * A no-argument callback; the three invite callbacks built in onCreate are passed as this
         * type.
         */
        public interface ItemAction {
            void run();
        }

        public final int iconRes;
        public String title;
        public final ItemAction action;

        public ActionItem(String title, int iconRes, ItemAction action) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }

    }
}
