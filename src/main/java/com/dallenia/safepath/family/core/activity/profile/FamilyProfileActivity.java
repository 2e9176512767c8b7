package com.dallenia.safepath.family.core.activity.profile;

import android.os.Bundle;

import activitybase.SecureActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.explanation.dialog.ExplanationFragment;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.ToolbarBuilder;
import app.family.profile.settings.ProfileCreateFragment;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.ui.binding.AppBarFragmentBinding;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.navigation.FragmentNavigator;

import javax.inject.Inject;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Adds a family member: an explanation first (unless EXTRA_SHOW_EXPLANATION_VIEW is false), then
 * name, phone number and avatar in ProfileCreateFragment. Continue keeps them as the local draft
 * profile and opens the member type choice (AddMemberProfileActivity), which creates it; skip
 * closes the flow.
 */
public class FamilyProfileActivity extends SecureActivity
        implements ExplanationFragment.ExplanationListener, ProfileCreateFragment.Listener {

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public ProfileRepository profileRepository;

    public AppBarFragmentBinding binding;
    public FragmentNavigator fragmentNavigator;
    public boolean onboardingFlow;
    public boolean fromMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectFamilyProfile(this);
        super.onCreate(savedInstanceState);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentNavigator = new FragmentNavigator(this);
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("EXTRA_SHOW_EXPLANATION_VIEW", true)) {
                fragmentNavigator.addFragment(ExplanationFragment.newInstance(
                        LayoutIds.fragment_family_profile_explanation,
                        getString(StringResources.family_profile_create_title), false));
            } else {
                showProfileCreateFragment();
            }
        }
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(this);
        toolbar.homeAsUpEnabled = true;
        toolbar.apply();
    }

    /** The explanation's continue button. */
    @Override
    public void onContinue() {
        showProfileCreateFragment();
    }

    public void showProfileCreateFragment() {
        ProfileCreateFragment fragment = ProfileCreateFragment.newInstance(
                getString(StringResources.family_profile_create_title),
                getString(StringResources.family_profile_create_description),
                getString(StringResources.family_profile_add_profile),
                getString(StringResources.family_profile_skip_profile),
                getString(StringResources.family_profile_create_name_hint),
                fromMain);
        if (fragmentNavigator.findCurrentFragment() == null) {
            fragmentNavigator.addFragment(fragment);
        } else {
            fragmentNavigator.replaceFragment(fragment, FragmentNavigator.Animation.SLIDE_HORIZONTAL);
        }
    }

    /** The profile form's continue button: the draft is kept and the member type is asked next. */
    @Override
    public void onContinue(String name, Phonenumber.PhoneNumber phoneNumber, Avatar avatar) {
        Profile profile = new Profile();
        profile.setName(name);
        // A member the user adds is shown, made now (as HomeProfileMapper makes the home profile).
        profile.setVisible(true);
        profile.setCreatedAt(new java.util.Date());
        // The member's settings start empty; the screens after the member type fill them.
        profile.setData(new ProfileData());
        profile.setPhoneNumber(phoneNumber);
        if (avatar != null && avatar.getPhotoUri() != null) {
            profile.setImageUrl(avatar.getPhotoUri().toString());
        }
        profileRepository.saveLocalProfile(profile);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        bundle.putBoolean("EXTRA_FROM_MAIN", fromMain);
        bundle.putBoolean("EXTRA_PROFILE_AVATAR_SELECTED", avatar != null);
        startActivityWithExtras(StringResources.AddMemberProfileActivity, bundle, -1);
    }

    /** Skipping ends the flow: in onboarding (not from main) the main screen opens. */
    @Override
    public void onSkip() {
        if (onboardingFlow && !fromMain) {
            openMainActivity();
        }
        finish();
    }
}
