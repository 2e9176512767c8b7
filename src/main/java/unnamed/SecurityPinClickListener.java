/*
 * Handles the two buttons of the security PIN prompt, with $this cast to
 * TmobileSecurityPinActivity. Each logs an analytics event, then passes the key
 * ONCE_CHECK_SECURITY_PIN_SETUP to w2.a.d.f before leaving the prompt, so that call is made
 * whichever button is tapped. Id 0 starts SecuritySettingsActivity, and id 1 calls
 * openMainActivity. Unset analytics throws UninitializedPropertyAccessException before the call or
 * any navigation.
 */
package unnamed;

import android.view.View;

import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity;
import com.valsaro.familycontrols.activity.TmobileSecurityPinActivity;

import app.analytics.userprops.AnalyticsTracker;

// Click listener of the security PIN prompt: 0 opens the security settings, 1 skips the setup.
public final class SecurityPinClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled; other values throw NullPointerException.
     */
    public final int $id;
    public final Object $this;

    public SecurityPinClickListener(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                final TmobileSecurityPinActivity activity = (TmobileSecurityPinActivity)this.$this;
                AnalyticsTracker analyticsTracker = activity.analytics;
                if (analyticsTracker == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker.logEvent("SecurityExplanationBtn");
                // The same key is passed in both branches, always after the event is logged.
                w2.a.d.f("ONCE_CHECK_SECURITY_PIN_SETUP");
                // Explicit intent to the settings screen; this branch does not finish the prompt
                // activity.
                android.content.Intent intent = new android.content.Intent(activity, SecuritySettingsActivity.class);
                activity.startActivity(intent);
                return;
            case 1:
                final TmobileSecurityPinActivity skippedActivity = (TmobileSecurityPinActivity)this.$this;
                AnalyticsTracker analyticsTracker2 = skippedActivity.analytics;
                if (analyticsTracker2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker2.logEvent("SkipBtn");
                w2.a.d.f("ONCE_CHECK_SECURITY_PIN_SETUP");
                // Skipping moves on through openMainActivity instead of opening security
                // settings.
                skippedActivity.openMainActivity();
                return;
            default:
                throw null;
        }
    }
}
