/*
 * Handles the two buttons of HomeBaseConnectFailedActivity. Pattern 0 opens the activity
 * registered under the HomeBaseConnectHotspotActivity string resource, with EXTRA_WIFI set to true
 * and -1 as the last argument of startActivityWithExtras. Pattern 1 calls finishAffinity, which
 * finishes this activity and the activities below it in the task that share its affinity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.family.client.core.common.R;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectFailedActivity;

import java.util.Objects;

public final class HomeBaseConnectFailedClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public HomeBaseConnectFailedClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                Activity activity = (HomeBaseConnectFailedActivity) this.$receiver;
                int i = HomeBaseConnectFailedActivity.DEFAULT_ID;
                activity.finishAffinity();
                return;
            }
            throw null;
        }
        HomeBaseConnectFailedActivity homeBaseConnectFailedActivity = (HomeBaseConnectFailedActivity) this.$receiver;
        int i = HomeBaseConnectFailedActivity.DEFAULT_ID;
        Objects.requireNonNull(homeBaseConnectFailedActivity);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_WIFI", true);
        homeBaseConnectFailedActivity.startActivityWithExtras(R.string.HomeBaseConnectHotspotActivity, bundle, -1);
    }
}
