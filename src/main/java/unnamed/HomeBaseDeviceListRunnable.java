/*
 * Provides the two RxJava Action callbacks for HomeBaseDeviceListActivity, chosen by the pattern
 * value. Pattern 0 hides the progress indicator, and pattern 1 opens the activity registered under
 * the HomeBaseAutoAssignDevicesActivity string resource. Any other pattern throws
 * NullPointerException when run.
 */
package unnamed;

import app.family.client.core.common.R;
import activitybase.BaseActivity;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity;

import io.reactivex.functions.Action;

public final class HomeBaseDeviceListRunnable implements Action {
    // Selects which of the two actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public HomeBaseDeviceListRunnable(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void run() {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                BaseActivity baseActivity = (HomeBaseDeviceListActivity) this.$receiver;
                int i = HomeBaseDeviceListActivity.DEFAULT_ID;
                baseActivity.startActivityById(R.string.HomeBaseAutoAssignDevicesActivity);
                return;
            }
            throw null;
        }
        ((HomeBaseDeviceListActivity) this.$receiver).setProgressVisible(false, null);
    }
}
