/*
 * Routes clicks on PrivacySettingActivity to one of three screens opened with startActivityById.
 * Action 2 opens the deactivate-account explanation and 1 the location-data deletion screen.
 * Action 0 falls past the switch and opens the personal-information authentication screen. Codes 1
 * and 0 first log an analytics event, and any other code throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.resources.StringResources;
import app.analytics.userprops.AnalyticsTracker;
import activitybase.BaseActivity;

import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;

public final class PrivacySettingClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public PrivacySettingClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 2: {
                // This branch alone skips analytics, so it needs no injected tracker.
                BaseActivity settingsActivity = (PrivacySettingActivity) this.activity;
                settingsActivity.startActivityById(StringResources.DeactivateAccountExplanationActivity);
                return;
            }
            case 1: {
                PrivacySettingActivity privacySettingActivity = (PrivacySettingActivity) this.activity;
                AnalyticsTracker analyticsTracker = privacySettingActivity.analytics;
                if (analyticsTracker == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // Logging comes before navigation; if analytics is unset, the exception above
                // fires first and no screen opens.
                analyticsTracker.logEvent("DataDeletionBtn");
                privacySettingActivity.startActivityById(StringResources.DeleteLocationDataActivity);
                return;
            }
            // Falls through to the download-information path after the switch.
            case 0:
        }
        PrivacySettingActivity privacySettingActivity = (PrivacySettingActivity) this.activity;
        AnalyticsTracker analyticsTracker = privacySettingActivity.analytics;
        if (analyticsTracker == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        analyticsTracker.logEvent("DownloadInformationBtn");
        privacySettingActivity.startActivityById(StringResources.PersonalInformationAuthenticationActivity);
    }
}
