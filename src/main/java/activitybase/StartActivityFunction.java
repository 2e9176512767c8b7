/*
 * Kotlin function that ignores its argument, opens DebugActivity from the onboarding activity and
 * returns null.
 */
package activitybase;

import android.content.Intent;

import app.debug.drawer.DebugActivity;

import kotlin.jvm.functions.Function1;

public final class StartActivityFunction implements Function1 {
    public final SyncOnboardingActivity activity;

    @Override
    public final Object invoke(Object obj) {
        SyncOnboardingActivity syncOnboardingActivity = this.activity;
        syncOnboardingActivity.startActivity(new Intent(syncOnboardingActivity, DebugActivity.class));
        return null;
    }

    public StartActivityFunction(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
