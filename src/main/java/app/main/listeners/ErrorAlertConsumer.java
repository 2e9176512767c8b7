/*
 * Main-screen error consumer that converts the Throwable with b.l.e.x.h.k0 and passes the result
 * to the activity's findByRequest.
 */
package app.main.listeners;

import activitybase.BaseActivity;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class ErrorAlertConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity activity;

    public ErrorAlertConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        baseActivity.findByRequest(b.l.e.x.h.k0((Throwable) obj));
    }
}
