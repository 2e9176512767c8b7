/*
 * Holds the account auth service, AppSettings and DispatcherProvider passed in at construction, as
 * final fields for onboarding code to read.
 */
package app.onboarding.config;

import android.content.Context;

import app.analytics.userprops.AnalyticsTracker;
import app.ui.util.DispatcherProvider;
import app.apptentive.ApptentiveHelper;
import app.family.devices.AccountAuthService;
import app.family.devices.AppSettings;

public class OnboardingConfig {
    public final AccountAuthService profileStore;
    public final AppSettings deviceStore;
    public final DispatcherProvider permissionStore;

    public OnboardingConfig(Context context,
                            AnalyticsTracker analytics,
                            AccountAuthService profileStore,
                            AppSettings deviceStore,
                            DispatcherProvider permissionStore,
                            ApptentiveHelper apptentiveHelper) {
        this.profileStore = profileStore;
        this.deviceStore = deviceStore;
        this.permissionStore = permissionStore;
    }
}
