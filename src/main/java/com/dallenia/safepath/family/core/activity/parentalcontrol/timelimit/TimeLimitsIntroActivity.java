/*
 * Shows an introductory screen about time limits for one profile. onCreate inflates the layout and
 * binds four required views into one binding object, failing fast with the name of the view it
 * cannot find. It then reads the profile id, provision identifier and two flow flags from the
 * launching intent. The profile's name fills the description, the skip text appears only in the
 * onboarding flow, and two click listeners built around this activity handle skip and the main
 * button. Every resume records a screen view.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import activitybase.ProfileBaseActivity;
import app.timelimit.intro.ExplanationClickListener;
import app.timelimit.intro.SkipClickListener;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.ButtonMessageBinding;
import app.ui.binding.TimeLimitsBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.util.UnsetValues;

import com.dallenia.safepath.family.core.data.model.Profile;

public class TimeLimitsIntroActivity extends ProfileBaseActivity {

    public AnalyticsTracker analyticsTracker;

    public ButtonMessageBinding binding;
    /**
     * Stays false unless the intent sets it, and it decides whether the skip text is shown.
     */
    public boolean onboardingFlow = false;
    public boolean fromMain;
    /**
     * Holds the unset marker until onCreate reads the intent; while it holds the marker, no
     * profile is looked up.
     */
    public long profileId = UnsetValues.UNSET_VALUE;
    public String provisionIdentifier = "";

    //region Lifecycle

    @Override
    public void setupViews() {
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.homeAsUpEnabled = true;
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields such as the tracker are already
        // set when the base class's creation code runs.
        getActivityComponent().injectTimeLimitsIntro(this);

        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(LayoutIds.activity_timelimits_intro, null, false);
        // Bind the required views; the id of the first missing one is reported
        int id = ViewIds.intro_view;
        View introView = view.findViewById(id);
        if (introView != null) {
            TimeLimitsBinding listBinding = TimeLimitsBinding.bind(introView);
            id = ViewIds.timelimits_set_now;
            Button button = (Button) view.findViewById(id);
            if (button != null) {
                id = ViewIds.timelimits_skip;
                TextView messageText = (TextView) view.findViewById(id);
                if (messageText != null) {
                    id = ViewIds.toolbar;
                    View toolbarView = view.findViewById(id);
                    if (toolbarView != null) {
                        Toolbar toolbar = (Toolbar) toolbarView;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                        ConstraintLayout layout = (ConstraintLayout) view;
                        binding = new ButtonMessageBinding(layout, listBinding, button, messageText, toolbarBinding);
                        setContentView(layout);
                    }
                }
            }
        }
        // binding is assigned only in the innermost branch, so null here means one lookup returned
        // null and id still holds that view's id.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        if (getIntent() != null) {
            profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE);
            provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");
            onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
            fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        }

        //region Initialise views

        // Show the name of the user
        Profile profile = profileId != UnsetValues.UNSET_VALUE ? profileService.getProfile(profileId) : null;
        // With the unset id or no stored profile, the description is formatted with an empty name
        // instead of failing.
        binding.listBinding.timeLimitsDescription.setText(getString(StringResources.timelimits_description, profile == null ? "" : profile.getName()));

        // Skipping is offered only during onboarding; otherwise the text is removed from the
        // layout, not merely made invisible.
        binding.messageText.setVisibility(onboardingFlow ? View.VISIBLE : View.GONE);

        binding.messageText.setOnClickListener(new SkipClickListener(this));

        binding.button.setOnClickListener(new ExplanationClickListener(this));

        //endregion
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so returning to this screen counts as another view.
        analyticsTracker.trackScreen(this, "TimeLimitsExplanationPgView",
                null);
    }

    //endregion
}
