/*
 * Error handler for the feature-phone refresh. It stops the spinner, then passes the result of
 * DateFormatter.fromThrowable for the error to the fragment's findItem.
 */
package app.devicesettings.actions;

import app.util.DateFormatter;

public final class RefreshErrorConsumer implements io.reactivex.functions.Consumer {
    public final EditFeaturePhoneFragment fragment;

    public RefreshErrorConsumer(EditFeaturePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        EditFeaturePhoneFragment fragment = this.fragment;
        // The item is expected to be a Throwable; anything else fails this cast.
        Throwable error = (Throwable) object;
        fragment.binding.root.setRefreshing(false);
        fragment.findItem(DateFormatter.fromThrowable(error));
    }
}
