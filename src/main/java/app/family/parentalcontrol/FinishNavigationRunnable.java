package app.family.parentalcontrol;

import android.os.Bundle;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

/**
 * Completion action that hides the progress indicator and then picks where to go next. The
 * onboarding flow is checked first, so it wins over the home-base flag. Onboarding opens the
 * bed-time screen for the None group and the time-limits intro for any other group, passing the
 * flow flags, profile id and provision identifier. Home base opens the device list. Any other case
 * just finishes the activity.
 */
public final class FinishNavigationRunnable implements io.reactivex.functions.Action
{
    public final ParentalControlCategoryListActivity activity;

    public FinishNavigationRunnable(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.setProgressVisible(false, null);
        if (this.activity.onboardingFlow)
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_ONBOARDING_FLOW", this.activity.onboardingFlow);
            bundle.putBoolean("EXTRA_FROM_MAIN", this.activity.fromMain);
            bundle.putLong("EXTRA_PROFILE_ID", this.activity.profileId);
            bundle.putString("EXTRA_PROVISION_IDENTIFIER", this.activity.provisionIdentifier);

            // The bed-time screen is the next step only for the None group, which has no age-based
            // filter. Every other group goes to the time-limits intro.
            if (this.activity.ageGroup == ProfileAgeGroup.None)
            {
                this.activity.startActivityWithExtras(StringResources.SetBedTimeActivity, bundle, -1);
            }
            else
            {
                this.activity.startActivityWithExtras(StringResources.TimeLimitsIntroActivity, bundle, -1);
            }
        }
        else if (this.activity.fromHomeBase)
        {
            Bundle bundle = new Bundle();
            // The token and device id are copied from the intent that launched this screen.
            // Android's getStringExtra returns null when an extra is absent, so a missing value is
            // forwarded as null.
            bundle.putString("EXTRA_LOCAL_TOKEN", this.activity.getIntent().getStringExtra("EXTRA_LOCAL_TOKEN"));
            bundle.putString("EXTRA_DEVICE_UDID", this.activity.getIntent().getStringExtra("EXTRA_DEVICE_UDID"));
            bundle.putLong("EXTRA_PROFILE_ID", this.activity.profileId);
            this.activity.startActivityWithExtras(StringResources.HomeBaseDeviceListActivity, bundle, -1);
        }
        else
        {
            this.activity.finish();
        }
    }
}
