/*
 * Completion handler for a feature-phone refresh. It stops the swipe-refresh spinner, then calls
 * the fragment's bindDevice.
 */
package app.devicesettings.actions;

public final class RefreshCompleteAction implements io.reactivex.functions.Action {
    public final EditFeaturePhoneFragment fragment;

    public RefreshCompleteAction(EditFeaturePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditFeaturePhoneFragment fragment = this.fragment;
        fragment.binding.root.setRefreshing(false);
        fragment.bindDevice();
    }
}
