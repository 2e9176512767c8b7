/*
 * Lets the user choose between inviting a smartphone or a feature phone for a profile. onCreate
 * injects dependencies, inflates the layout and checks that each required view exists before
 * building the binding. It then reads intent extras and resolves the profile by explicit ID or as
 * the current profile, finishing at once if none is found. It sets the prompt text for adult or
 * child profiles and attaches a tap listener to each option. onActivityResult handles a picked
 * contact: it opens the feature-phone invite screen if that device type can be enabled, otherwise
 * it shows an upgrade popup.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;
import app.ui.binding.ActionFormBinding;
import app.ui.binding.ToolbarBinding;
import app.core.PermissionChecker;
import app.ui.util.DispatcherProvider;
import app.family.devicetracking.ToolbarBuilder;
import activitybase.BaseActivity;
import app.family.invite.callbacks.FeaturePhoneTapListener;
import app.family.invite.callbacks.ProfileHelper;
import app.family.invite.callbacks.SmartPhoneTapListener;

import b.g.a.j;
import b.l.e.x.h;
import b.u.a.f;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.UIContact;
import com.common.ui.dialogs.DialogHelper;

public class SmartPhoneOrFeaturePhoneActivity extends BaseActivity {
    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_CODE = 0;
    public ActionFormBinding binding;
    public PermissionChecker permissionChecker;
    /**
     * dagger.Lazy defers creating its value until its get() is called; this class never calls it.
     */
    public dagger.Lazy<f> lazyRegistry;
    public ProfileHelper flowController;
    public DispatcherProvider stateStore;
    public AnalyticsTracker analytics;
    public DeviceAccessPolicy deviceTypeRepository;
    public ProfileRepository profileRepository;
    public j imageLoader;
    /**
     * Set from EXTRA_PROFILE_ID in onCreate; -1 means no ID was supplied.
     */
    public long profileId;
    public String provisionIdentifier;
    public boolean onboardingFlow;
    public boolean fromMainScreen;
    /**
     * Non-null after onCreate completes normally, because a null profile finishes the activity
     * before the listeners are attached.
     */
    public Profile profile;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        // Only enables the up arrow; unlike the join screen, no title or style is set.
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first because analytics and profileRepository are used later in this
        // method.
        getActivityComponent().injectSmartPhoneOrFeaturePhone(this);

        View root = getLayoutInflater().inflate(LayoutIds.activity_smartphone_or_featurephone, null, false);
        // Each lookup overwrites missingId, so the exception below names the first required view
        // that is absent. For example, if only guideline is missing, it reports ViewIds.guideline.
        int missingId = ViewIds.all_features_button;
        Button allFeaturesButton = root.findViewById(missingId);
        if (allFeaturesButton != null) {
            missingId = ViewIds.all_features_description_text_view;
            TextView allFeaturesDescription = root.findViewById(missingId);
            if (allFeaturesDescription != null) {
                missingId = ViewIds.basic_location_button;
                Button basicLocationButton = root.findViewById(missingId);
                if (basicLocationButton != null) {
                    missingId = ViewIds.basic_location_container;
                    ConstraintLayout basicLocationContainer = root.findViewById(missingId);
                    if (basicLocationContainer != null) {
                        missingId = ViewIds.basic_location_description_text_view;
                        TextView basicLocationDescription = root.findViewById(missingId);
                        if (basicLocationDescription != null) {
                            missingId = ViewIds.divider;
                            View divider = root.findViewById(missingId);
                            if (divider != null) {
                                missingId = ViewIds.family_image;
                                ImageView familyImage = root.findViewById(missingId);
                                if (familyImage != null) {
                                    missingId = ViewIds.featurephone_option_image_view;
                                    ImageView featurePhoneOptionImage = root.findViewById(missingId);
                                    if (featurePhoneOptionImage != null) {
                                        missingId = ViewIds.guideline;
                                        Guideline guideline = root.findViewById(missingId);
                                        if (guideline != null) {
                                            missingId = ViewIds.smartphone_or_feature_phone_text_view;
                                            TextView smartPhoneOrFeaturePhoneText = root.findViewById(missingId);
                                            if (smartPhoneOrFeaturePhoneText != null) {
                                                missingId = ViewIds.smartphone_type;
                                                ConstraintLayout smartPhoneType = root.findViewById(missingId);
                                                if (smartPhoneType != null) {
                                                    missingId = ViewIds.toolbar;
                                                    View toolbarView = root.findViewById(missingId);
                                                    if (toolbarView != null) {
                                                        // The toolbar view is passed to ToolbarBinding
                                                        // twice, once as the root and once as the toolbar.
                                                        Toolbar toolbar = (Toolbar) toolbarView;
                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                                                        binding = new ActionFormBinding((ConstraintLayout) root,
                                                                allFeaturesButton, allFeaturesDescription,
                                                                basicLocationButton, basicLocationContainer,
                                                                basicLocationDescription, divider, familyImage,
                                                                featurePhoneOptionImage, guideline,
                                                                smartPhoneOrFeaturePhoneText, smartPhoneType,
                                                                toolbarBinding);

                                                        // Here super.onCreate runs only after every required
                                                        // view is found, so a missing view throws before the
                                                        // base class's onCreate runs.
                                                        super.onCreate(savedInstanceState);
                                                        setContentView(binding.root);
                                                        analytics.trackScreen(this, "SmartPhoneOrFeaturePhonePgView", null);

                                                        // Stored for later use along with fromMainScreen;
                                                        // the onboarding flag is forwarded to the
                                                        // feature-phone contact screen in onActivityResult.
                                                        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);

                                                        fromMainScreen = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
                                                        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L);
                                                        // Any ID of 0 or more is looked up directly, so
                                                        // EXTRA_PROFILE_ID 42 loads profile 42. If the extra
                                                        // is absent, the default -1 falls through to the
                                                        // current profile.
                                                        if (profileId > -1L) {
                                                            profile = profileRepository.getProfileById(profileId);
                                                        } else {
                                                            profile = profileRepository.getCurrentProfile();
                                                        }
                                                        // Without a profile the screen finishes with no
                                                        // message; the return stops the listeners from being
                                                        // attached.
                                                        if (profile == null) {
                                                            timber.log.Timber.d("Profile not found", new Object[0]);
                                                            finish();
                                                            return;
                                                        }
                                                        // May be null when the intent lacks this extra.
                                                        provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");
                                                        // Admin profiles get the adult wording; every other
                                                        // profile type gets the child wording.
                                                        if (profile.getType() == ProfileType.Admin) {
                                                            binding.titleText.setText(getString(StringResources.invite_install_description_adult));
                                                        } else {
                                                            binding.titleText.setText(getString(StringResources.invite_install_description_child));
                                                        }
                                                        // Each listener gets this activity, so it can reach
                                                        // the public fields set above.
                                                        binding.primaryButton.setOnClickListener(new SmartPhoneTapListener(this));
                                                        binding.secondaryButton.setOnClickListener(new FeaturePhoneTapListener(this));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public final void showUpgradePopup() {
        // Shows the upgrade dialog for the ADD_MEMBER feature. It is reached from onActivityResult
        // when feature phones cannot be enabled.
        DialogHelper.showUpgradePricePlanPopup(this,
                StringResources.upgrade_price_plan_popup_device_group_title,
                StringResources.upgrade_price_plan_popup_device_group,
                PricePlanUpgradeFeature.ADD_MEMBER, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are OK, use request code 8 and carry data.
        if (resultCode == RESULT_OK && requestCode == 8 && data != null) {
            // The contact may be null if the extra is absent, and it is forwarded as is.
            UIContact contact = data.getParcelableExtra("EXTRA_CONTACT");
            // blockingGet waits on the calling thread for the answer. A null result would throw
            // NullPointerException when it is unboxed in the if.
            if ((Boolean) deviceTypeRepository.canEnableDeviceType(DeviceType.FeaturePhone).blockingGet()) {
                Bundle bundle = new Bundle();
                // Forwards the onboarding flag read in onCreate along with the picked contact.
                bundle.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
                bundle.putParcelable("EXTRA_CONTACT", contact);
                startActivityWithOptions(FeaturePhoneInviteContactActivity.class, bundle, -1, -1);
            } else showUpgradePopup();
        }
    }
}
