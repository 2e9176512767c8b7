/*
 * Success action for the settings and document sync: it initializes the progress tracker, also
 * starts its session for a logged-in device, then advances onboarding.
 */
package activitybase;

import app.device.settings.DeviceSettings;

public final class FinishSyncAction implements io.reactivex.functions.Action {
    public final SyncOnboardingActivity host;

    @Override
    public final void run() {
        SyncOnboardingActivity host = this.host;
        host.progressTracker.initialize();
        String avatarRefreshToken = DeviceSettings.prefs.getString("X-phonenear-token", null);
        // Both a stored token and the login-completed flag are required, so a token alone does not
        // start the session.
        boolean tryUnlockState = ((avatarRefreshToken != null) && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false));
        if (tryUnlockState) {
            host.progressTracker.initializeSession();
        }
        host.proceedToNextStep();
    }

    public FinishSyncAction(SyncOnboardingActivity host) {
        this.host = host;
    }
}
