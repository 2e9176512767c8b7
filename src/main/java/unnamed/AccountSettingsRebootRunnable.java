/*
 * Runs as an RxJava completion Action for one of two account settings requests, with $this cast to
 * AccountSettingsActivity; id 0 calls showProgress(false, null), id 1 makes the home base control
 * non-clickable and writes a Timber info line, and any other id throws NullPointerException.
 */
package unnamed;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;

// Completion action shared by two account settings requests; the id picks the request.
public final class AccountSettingsRebootRunnable implements io.reactivex.functions.Action {
    public final int $id;
    public final Object $this;

    public AccountSettingsRebootRunnable(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void run() {
        int id = this.$id;
        switch (id) {
            case 0:
                ((AccountSettingsActivity)this.$this).showProgress(false, null);
                return;
            case 1:
                ((AccountSettingsActivity)this.$this).setHomeBaseClickable(false);
                // The empty array fills Timber's varargs, since the message has no format
                // arguments.
                Object[] arr = new Object[0];
                timber.log.Timber.i("Reboot command sent with success.", arr);
                return;
            default:
                throw null;
        }
    }
}
