/*
 * An Rx completion action that turns off the fragment's progress indicator by calling
 * setProgressVisible(false) once the awaited work finishes.
 */
package app.devicesettings.actions;

public final class HideRefreshRunnable implements io.reactivex.functions.Action {
    public final EditWearableDeviceFragment fragment;

    public HideRefreshRunnable(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.setProgressVisible(false);
    }
}
