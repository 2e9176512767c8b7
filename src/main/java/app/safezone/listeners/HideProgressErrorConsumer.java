/*
 * Error handler that first hides the progress indicator, so a failure does not leave it showing,
 * then passes the result of b.l.e.x.h.k0 on the error to findByRequest.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class HideProgressErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final SafeZoneManagementActivity activity;

    public HideProgressErrorConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable errorToHandle) {
        activity.setProgressVisible(false, null);
        activity.findByRequest(b.l.e.x.h.k0(errorToHandle));
    }
}
