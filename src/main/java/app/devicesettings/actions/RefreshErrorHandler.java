/*
 * The error consumer for a pull-to-refresh fetch stops the refresh spinner so the gesture ends,
 * then passes the throwable through b.l.e.x.h.k0 to the fragment's findItem.
 */
package app.devicesettings.actions;

public final class RefreshErrorHandler implements io.reactivex.functions.Consumer {
    public final EditWearableDeviceFragment fragment;

    public RefreshErrorHandler(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        EditWearableDeviceFragment fragment = this.fragment;
        Throwable e = (Throwable) obj;
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
        fragment.findItem(b.l.e.x.h.k0(e));
    }
}
