/*
 * Handles two buttons of HomeBasePairWiFiBackupActivity, and each first logs its own analytics
 * event. Case 0 opens the choose-Wi-Fi screen. Case 1 is the skip button: it either continues
 * onboarding to the profile explanation screen or closes the task, depending on getFromOnboarding.
 * Both forward screens reuse the extras of the activity's own intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.family.safety.client.core.R;
import app.analytics.userprops.AnalyticsTracker;

import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairWiFiBackupActivity;

public final class HomeBaseWiFiBackupClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            AnalyticsTracker analytics = ((HomeBasePairWiFiBackupActivity) activity).analytics;
            // An unset analytics field throws UninitializedPropertyAccessException, so no
            // navigation happens either.
            if (analytics == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            analytics.logEvent("SkipBtn");

            HomeBasePairWiFiBackupActivity backupActivity = (HomeBasePairWiFiBackupActivity) activity;
            // From onboarding the flow moves on. Otherwise finishAffinity closes this activity and
            // those below it in the task that share its affinity.
            if (backupActivity.getFromOnboarding()) {
                int screenId = R.string.HomeBaseProfileExplanationActivity;
                Intent intent = backupActivity.getIntent();
                kotlin.jvm.internal.Intrinsics.checkNotNull(intent, "intent");
                // The current intent's extras are passed through, so whatever the caller supplied
                // reaches the next screen.
                backupActivity.startScreen(screenId, intent.getExtras(), -1);
            } else {
                backupActivity.finishAffinity();
            }
        } else {
            AnalyticsTracker analytics = ((HomeBasePairWiFiBackupActivity) activity).analytics;
            if (analytics == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            analytics.logEvent("WifiBackupExplanationBtn");
            HomeBasePairWiFiBackupActivity backupActivity = (HomeBasePairWiFiBackupActivity) activity;
            int screenId = R.string.HomeBaseChooseWiFiActivity;
            Intent intent = backupActivity.getIntent();
            kotlin.jvm.internal.Intrinsics.checkNotNull(intent, "intent");
            // Same forwarding of the incoming extras as the skip path, so both next screens see
            // the same arguments.
            backupActivity.startScreen(screenId, intent.getExtras(), -1);
        }
    }

    public HomeBaseWiFiBackupClickListener(int i, Object o) {
        caseIndex = i;
        activity = o;
    }
}
