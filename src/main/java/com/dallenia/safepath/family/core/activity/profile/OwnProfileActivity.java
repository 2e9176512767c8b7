package com.dallenia.safepath.family.core.activity.profile;

import android.os.Bundle;

import activitybase.SecureActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.explanation.dialog.ExplanationFragment;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.family.profile.AvatarUrlMapper;
import app.family.profile.ProfileRegistrationAction;
import app.family.profile.ProfileRegistrationErrorConsumer;
import app.family.profile.ProfileViewModel;
import app.family.profile.SaveProgressConsumer;
import app.family.profile.settings.ProfileCreateFragment;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.ui.binding.AppBarFragmentBinding;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.navigation.FragmentNavigator;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * The account holder's own profile: an explanation first (unless EXTRA_SHOW_EXPLANATION_VIEW is
 * false), then name, phone number and avatar in ProfileCreateFragment. Continue uploads the avatar,
 * fills the own profile and leaves for the main screen; skip leaves at once. Opened from main
 * (EXTRA_FROM_MAIN) it only closes.
 */
public class OwnProfileActivity extends SecureActivity
        implements ExplanationFragment.ExplanationListener, ProfileCreateFragment.Listener {

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public ProfileViewModel profileEditor;

    @Inject
    public b.g.a.j imageLoader;

    public AppBarFragmentBinding binding;
    public FragmentNavigator fragmentNavigator;
    public boolean fromMain;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectOwnProfile(this);
        super.onCreate(savedInstanceState);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        binding = AppBarFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentNavigator = new FragmentNavigator(this);
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("EXTRA_SHOW_EXPLANATION_VIEW", true)) {
                fragmentNavigator.addFragment(ExplanationFragment.newInstance(
                        LayoutIds.fragment_own_profile_explanation,
                        getString(StringResources.own_profile_create_title), false));
            } else {
                showProfileCreateFragment();
            }
        }
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(this);
        toolbar.homeAsUpEnabled = fromMain;
        toolbar.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /** The explanation's continue button. */
    @Override
    public void onContinue() {
        showProfileCreateFragment();
    }

    public void showProfileCreateFragment() {
        ProfileCreateFragment fragment = ProfileCreateFragment.newInstance(
                getString(StringResources.own_profile_create_title),
                getString(StringResources.own_profile_create_description),
                getString(StringResources.own_profile_create_profile_button_text),
                getString(StringResources.own_profile_create_skip_button_text),
                getString(StringResources.own_profile_create_name_hint),
                fromMain);
        if (fragmentNavigator.findCurrentFragment() == null) {
            fragmentNavigator.addFragment(fragment);
        } else {
            fragmentNavigator.replaceFragment(fragment, FragmentNavigator.Animation.SLIDE_HORIZONTAL);
        }
    }

    /** The profile form's continue button: the avatar (if any) is uploaded, then the profile made. */
    @Override
    public void onContinue(String name, Phonenumber.PhoneNumber phoneNumber, Avatar avatar) {
        io.reactivex.Completable registration;
        if (avatar != null) {
            b.g.a.j loader = imageLoader;
            Callable<byte[]> encodeAvatar = () -> AvatarHelper.encodeAvatarAsPng(loader, avatar);
            registration = new io.reactivex.internal.operators.single.SingleFromCallable<>(encodeAvatar)
                    .flatMap(bytes -> profileEditor.avatarService.uploadImage(bytes))
                    .flatMapCompletable(new AvatarUrlMapper(this, name, phoneNumber));
        } else {
            registration = updateAvatarUrl(null, name, phoneNumber);
        }
        disposables.add(registration
                .subscribeOn(profileEditor.schedulers.io())
                .observeOn(profileEditor.schedulers.ui())
                .doOnSubscribe(new SaveProgressConsumer(this))
                .subscribe(new ProfileRegistrationAction(this), new ProfileRegistrationErrorConsumer(this)));
    }

    @Override
    public void onSkip() {
        finishRegistration(null);
    }

    /**
     * Fills the account holder's own profile (the one this phone belongs to, made with the account)
     * with the given name, phone number and uploaded avatar URL, and shows it; a null fileUrl keeps
     * its image. Without one, an adult admin profile is created.
     */
    public io.reactivex.Completable updateAvatarUrl(FileUrl fileUrl, String name, Phonenumber.PhoneNumber phoneNumber) {
        Profile own = profileEditor.profileRepository.get();
        com.google.gson.Gson gson = b.l.e.x.h.X();
        Profile profile = own == null ? new Profile() : gson.fromJson(gson.toJson(own), Profile.class);
        profile.setName(name);
        profile.setPhoneNumber(phoneNumber);
        profile.setType(ProfileType.Admin);
        profile.setVisible(true);
        if (fileUrl != null) {
            profile.setImageUrl(fileUrl.getUrl());
        }
        return own == null ? new io.reactivex.internal.operators.completable.CompletableFromSingle<>(profileEditor.profileRepository.saveProfile(profile))
                : profileEditor.updateDeviceProfile(own.getId(), profile);
    }

    /** Ends the flow: from main the screen just closes, otherwise the main screen opens. */
    public void finishRegistration(Profile profile) {
        setProgressVisible(false, null);
        if (!fromMain) {
            openMainActivity();
        }
        finish();
    }
}
