/*
 * Watches the grouped-profiles dialog's lifecycle and clears the fragment's dorbeNexShown flag
 * when the dialog is destroyed, so that the dialog can be shown again.
 */
package app.devicemap;

public final class ProfileLifecycleObserver implements s2.s.j {
    public final MapFragment fragment;

    public ProfileLifecycleObserver(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void f(s2.s.l owner, s2.s.h.a event) {
        MapFragment fragment2 = this.fragment;
        if (event == s2.s.h.a.ON_DESTROY) {
            fragment2.dorbeNexShown = false;
        }
    }
}
