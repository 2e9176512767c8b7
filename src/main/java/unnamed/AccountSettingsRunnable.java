/*
 * Runs one of two RxJava Action callbacks against an AccountSettingsActivity, chosen by the
 * pattern value given at construction. Pattern 0 hides the activity's progress indicator, and
 * pattern 1 sets the visibility of the home-base layout in hbBinding to 8. Any other pattern
 * throws NullPointerException when run.
 */
package unnamed;

import android.view.View;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingsRunnable implements Action {
    // Selects which of the two actions this instance performs.
    public final int $pattern0;
    /**
     * Held as Object and cast to AccountSettingsActivity inside run, so a receiver of another type
     * fails with ClassCastException at that point.
     */
    public final Object $receiver;

    public AccountSettingsRunnable(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void run() {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                View view = AccountSettingsActivity.getHbBinding((AccountSettingsActivity) this.$receiver).layoutHomeBase;
                Intrinsics.checkNotNull(view, "hbBinding.layoutHomeBase");
                view.setVisibility(8);
                return;
            }
            throw null;
        }
        ((AccountSettingsActivity) this.$receiver).setProgressVisible(false, null);
    }
}
