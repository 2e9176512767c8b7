/*
 * Error handler for the tracker refresh. It stops the spinner, then passes the result of
 * DateFormatter.fromThrowable for the error to the fragment's findItem.
 */
package app.devicesettings.actions;

import app.util.DateFormatter;

public final class ReloadErrorConsumer implements io.reactivex.functions.Consumer {
    public final EditTrackerFragment fragment;

    public ReloadErrorConsumer(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        EditTrackerFragment fragment = this.fragment;
        // The item is expected to be a Throwable; anything else fails this cast.
        Throwable error = (Throwable) object;
        fragment.binding.root.setRefreshing(false);
        fragment.findItem(DateFormatter.fromThrowable(error));
    }
}
