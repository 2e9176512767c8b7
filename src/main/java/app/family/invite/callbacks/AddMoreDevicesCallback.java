/*
 * Runs when the add-more-devices item on the invite-success screen is chosen. It logs an analytics
 * event and reopens the smartphone invite screen with the add-more-devices flag set to true. The
 * profile, onboarding, from-main and provision values held by the success activity are carried
 * over.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.InviteSuccessActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

public final class AddMoreDevicesCallback implements InviteSuccessActivity.ActionItem.ItemAction {
    public final InviteSuccessActivity activity;

    public AddMoreDevicesCallback(InviteSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InviteSuccessActivity screen = this.activity;
        screen.analyticsTracker.trackEvent("AddMoreDeviceBtn");
        Bundle bundle = new Bundle();
        Profile profile = screen.profile;
        // The profile id extra is added only when a profile is set, which avoids calling getId on
        // a null profile.
        if (profile != null) {
            bundle.putLong("EXTRA_PROFILE_ID", profile.getId());
        }

        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", screen.onboardingFlow);
        bundle.putBoolean("EXTRA_ADD_MORE_DEVICES_FLOW", true);
        bundle.putBoolean("EXTRA_FROM_MAIN", screen.fromMain);
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", screen.provisionIdentifier);
        screen.startActivityWithExtras(StringResources.InviteSmartphoneActivity, bundle, -1);
    }
}
