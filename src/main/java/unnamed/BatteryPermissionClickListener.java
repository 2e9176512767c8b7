/*
 * Handles the two buttons of BatteryPermissionSetupActivity, chosen by the pattern value. Pattern
 * 1 logs "SkipBtn", records that the prompt was seen and moves to the next step. Pattern 0 acts
 * only when the helper's shouldShowBatteryPrompt returns true: it logs an event, records the
 * prompt as seen and calls requestIgnoreBatteryOptimizations. Both paths read lateinit fields of
 * the activity and throw UninitializedPropertyAccessException if those fields are not yet set.
 */
package unnamed;

import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.core.BatteryOptimizationHelper;

import com.dallenia.safepath.family.core.activity.permission.BatteryPermissionSetupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryPermissionClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public BatteryPermissionClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                BatteryPermissionSetupActivity batteryPermissionSetupActivity = (BatteryPermissionSetupActivity) this.$receiver;
                AnalyticsTracker analyticsTracker = batteryPermissionSetupActivity.analytics;
                if (analyticsTracker != null) {
                    analyticsTracker.logEvent("SkipBtn");
                    // The seen state is recorded before proceedToNextStep, so it is stored
                    // whichever screen comes next.
                    batteryPermissionSetupActivity.rememberPromptSeen();
                    batteryPermissionSetupActivity.proceedToNextStep();
                    return;
                }
                // Reached only when analytics was never assigned; this call throws, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            throw null;
        }
        BatteryPermissionSetupActivity batteryPermissionSetupActivity2 = (BatteryPermissionSetupActivity) this.$receiver;
        BatteryOptimizationHelper batteryPermissionManager = batteryPermissionSetupActivity2.batteryOptimizationHelper;
        if (batteryPermissionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryPermissionManager");
            throw null;
        }
        // When the helper reports that no prompt is needed, the click does nothing: no event is
        // logged and no state changes.
        if (batteryPermissionManager.shouldShowBatteryPrompt()) {
            AnalyticsTracker analyticsTracker2 = batteryPermissionSetupActivity2.analytics;
            if (analyticsTracker2 != null) {
                analyticsTracker2.logEvent("IgnoreBatteryOptimizationsChangeBtn");
                batteryPermissionSetupActivity2.rememberPromptSeen();
                // The helper field is read again instead of reusing the local from above, so it
                // goes through its own null check.
                BatteryOptimizationHelper batteryPermissionManager2 = batteryPermissionSetupActivity2.batteryOptimizationHelper;
                if (batteryPermissionManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("batteryPermissionManager");
                    throw null;
                }
                batteryPermissionManager2.requestIgnoreBatteryOptimizations();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
    }
}
