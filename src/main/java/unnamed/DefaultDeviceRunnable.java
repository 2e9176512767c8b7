/*
 * Supplies the two RxJava Action callbacks that DefaultDeviceClickListener attaches to the
 * default-device update. Pattern 0 hides the activity's progress indicator and pattern 1 finishes
 * the activity. Any other pattern throws NullPointerException when run.
 */
package unnamed;

import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity;

import io.reactivex.functions.Action;

public final class DefaultDeviceRunnable implements Action {
    // Selects which of the two actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public DefaultDeviceRunnable(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void run() {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                ((DefaultDeviceActivity) this.$receiver).finish();
                return;
            }
            throw null;
        }
        ((DefaultDeviceActivity) this.$receiver).setProgressVisible(false, null);
    }
}
