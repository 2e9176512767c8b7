/*
 * Rx completion action that opens MainActivity with EXTRA_FROM_SPLASH set to true, with no intent
 * flags and no result request. It then finishes the onboarding activity.
 */
package activitybase;

import android.os.Bundle;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Action;

public final class OpenMainRunnable implements Action {
    public final SyncOnboardingActivity activity;

    @Override
    public final void run() {
        SyncOnboardingActivity syncOnboardingActivity = this.activity;
        int i = SyncOnboardingActivity.SYNC_TIMEOUT;
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_FROM_SPLASH", true);
        syncOnboardingActivity.startActivityWithOptions(MainActivity.class, bundle, -1, -1);
        syncOnboardingActivity.finish();
    }

    public OpenMainRunnable(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
