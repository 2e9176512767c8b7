package app.expired;

import android.os.Bundle;
import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.VpnSetupActivity;

/**
 * Skipping takes two taps on two screen instances: the first relaunches this screen, and the
 * second skips on to the next setup step.
 */
public final class VpnSetupSkipClickListener implements View.OnClickListener {
    public final VpnSetupActivity activity;

    public VpnSetupSkipClickListener(VpnSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VpnSetupActivity activity = this.activity;
        activity.analyticsTracker.logEvent("SkipBtn");
        if (!activity.retryMode) {
            // The first skip restarts the setup screen in retry mode
            Bundle bundle = b.d.b.a.a.w0("EXTRA_RETRY", true);
            activity.startActivityForResultById(StringResources.VpnSetupActivity, bundle, -1);
            // Finishing after the launch leaves only the retry instance in the back stack.
            activity.finish();
        } else {
            // On the retry instance the tap skips on to the next setup step.
            activity.navigateNextStep();
        }
    }
}
