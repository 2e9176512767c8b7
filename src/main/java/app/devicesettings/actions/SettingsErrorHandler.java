/*
 * The error consumer for a settings save hides the progress indicator and hands the throwable,
 * mapped by b.l.e.x.h.k0, to findItem. This is the same path RefreshErrorHandler uses, but it
 * targets the progress view.
 */
package app.devicesettings.actions;

import app.base.BaseFragment;

public final class SettingsErrorHandler implements io.reactivex.functions.Consumer {
    public final EditWearableDeviceFragment fragment;

    public SettingsErrorHandler(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Only BaseFragment methods are called here, so the fragment is held through its base
        // type.
        BaseFragment baseFragment = this.fragment;
        Throwable e = (Throwable) obj;
        baseFragment.setProgressVisible(false);
        baseFragment.findItem(b.l.e.x.h.k0(e));
    }
}
