/*
 * Click handler for two icons on the profile details screen, each logging its own analytics event
 * first. Code 1 opens the rewards screen with the profile id in a bundle. Code 0 chooses between
 * the timeline upsell flow and the location history screen, based on the price plan of the
 * profile's devices.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.family.profile.ProfileDeviceFacade;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetailsClickListener implements View.OnClickListener {

    public final int branch;
    public final Object activity;


    public ProfileDetailsClickListener(int branch, Object profileDetailsActivity) {
        this.branch = branch;
        this.activity = profileDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            ((ProfileDetailsActivity)this.activity).getAnalytics().logEvent("RewardsIcon");
            ProfileDetailsActivity profileDetailsActivity = (ProfileDetailsActivity)this.activity;
            Objects.requireNonNull(profileDetailsActivity);
            Bundle bundle = new Bundle();
            bundle.putLong("EXTRA_PROFILE_ID", profileDetailsActivity.profileId);
            profileDetailsActivity.startActivityWithExtras(StringResources.RewardsActivity, bundle, -1);
        } else {
            ((ProfileDetailsActivity)this.activity).getAnalytics().logEvent("TimelineIcon");
            ProfileDetailsActivity profileDetailsActivity = (ProfileDetailsActivity)this.activity;
            ProfileDeviceFacade profileDeviceFacade = profileDetailsActivity.getProfileDeviceFacade();
            List list = profileDeviceFacade.getDevicesByProfile(profileDetailsActivity.profileId);
            // blockingGet waits on the calling thread until the check emits, and a click runs on
            // the main thread.
            Object eligible = profileDeviceFacade.getPricePlanService().isBreadcrumbsEligible(list).blockingGet();
            Intrinsics.checkNotNull(eligible, "pricePlanService.isBread\u2026ileDevices).blockingGet()");
            // The upsell is shown only when the devices are eligible for breadcrumbs but the
            // feature is not enabled. Eligible and enabled, or not eligible at all, goes to
            // location history. The enabled check runs only after eligible is true.
            if (((Boolean)eligible).booleanValue() && !((Boolean)profileDeviceFacade.getPricePlanService().isBreadcrumbsEnabled(list).blockingGet()).booleanValue()) {
                profileDetailsActivity.startActivityById(StringResources.TimelineUpsellingFlow);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("EXTRA_PROFILE_ID", profileDetailsActivity.profileId);
                profileDetailsActivity.startActivityWithExtras(StringResources.LocationHistoryActivity, bundle, -1);
            }
        }
    }
}
