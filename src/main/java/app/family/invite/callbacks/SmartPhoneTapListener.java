/*
 * Handles a tap on the smartphone option: after logging the tap, it loads the target profile and
 * picks the next step by profile type. Admin profiles that are not yet created go to the privilege
 * chooser. Created admin profiles run a Completable on the io scheduler with progress shown, then
 * open the smartphone invite screen through OpenSmartphoneInviteAction or report errors through
 * SmartPhoneFeaturePhoneErrorHandler. Child profiles go to the parental-control category list, and
 * a null profile brings up the upgrade popup.
 */
package app.family.invite.callbacks;

import android.os.Bundle;
import android.view.View;

import app.family.devicetracking.AvatarHelper;
import app.resources.StringResources;
import app.ui.util.UnsetValues;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.concurrent.Callable;

public final class SmartPhoneTapListener implements View.OnClickListener {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    public SmartPhoneTapListener(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SmartPhoneOrFeaturePhoneActivity activity = this.activity;
        activity.analytics.trackEvent("SmartPhoneTapped");
        Profile profile = null;
        // A profileId equal to the unset marker means no profile was passed in, so the current
        // profile is used. Otherwise the id is looked up directly; for example, an id of 42 loads
        // profile 42.
        if (activity.profileId != UnsetValues.UNSET_VALUE.longValue()) {
            profile = activity.profileRepository.getProfileById(activity.profileId);
        } else {
            profile = activity.profileRepository.getCurrentProfile();
        }

        // Profiles whose type is neither Admin nor Child match no branch below, and the tap does
        // nothing further.
        if (profile != null) {
            if (profile.getType() == ProfileType.Admin) {
                if (!profile.isCreated()) {
                    // This bundle carries the screen's own profileId, which is still the unset
                    // marker when the current profile was used.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow);
                    bundle.putBoolean("EXTRA_FROM_MAIN", activity.fromMainScreen);
                    bundle.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier);
                    bundle.putLong("EXTRA_PROFILE_ID", activity.profileId);
                    activity.startActivityWithExtras(StringResources.PrivilegeChooserActivity, bundle, -1);
                } else {
                    // The button stays disabled until the success action re-enables it, which
                    // blocks repeat taps while the work runs.
                    activity.binding.primaryButton.setEnabled(false);
                    io.reactivex.Completable completable;
                    if (!profile.isCreated()) {
                        // Create the profile, then upload its avatar and store the resulting image URL
                        Avatar avatar = AvatarHelper.createAvatar(activity, profile.getImageUrl());
                        io.reactivex.Single createProfile = activity.flowController.profiles.saveProfile(profile);
                        io.reactivex.Completable createCompletable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(createProfile);
                        ProfileHelper flowController = activity.flowController;
                        b.g.a.j imageLoader = activity.imageLoader;
                        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(imageLoader, avatar);
                        completable = createCompletable.andThen(new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(callable).flatMap(new ProvisionBytesMapper(flowController))).flatMapCompletable(new FetchAvatarAndSaveFunction(activity, profile));
                    } else {
                        completable = io.reactivex.Completable.complete();
                    }

                    // The subscription is kept in the activity's disposables. Work runs on the io
                    // scheduler, callbacks come back on the ui scheduler, and progress turns on at
                    // subscribe time.
                    activity.disposables.add(completable.subscribeOn(activity.stateStore.io()).observeOn(activity.stateStore.ui()).doOnSubscribe(new SmartPhoneProgressConsumer(activity)).subscribe(new OpenSmartphoneInviteAction(activity), new SmartPhoneFeaturePhoneErrorHandler(activity)));
                }
            } else if (profile.getType() == ProfileType.Child) {
                // Child profiles skip the background work and pass the profile's own id, and the
                // category list always gets a back button.
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow);
                bundle.putBoolean("EXTRA_FROM_MAIN", activity.fromMainScreen);
                bundle.putLong("EXTRA_PROFILE_ID", profile.getId());
                bundle.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier);
                bundle.putBoolean("EXTRA_SHOW_BACK_BUTTON", true);
                activity.startActivityWithExtras(StringResources.ParentalControlCategoryListActivity, bundle, -1);
            }
        } else {
            activity.showUpgradePopup();
        }
    }
}
