package app.devicemap;

import app.map.annotation.AnnotationManager;

public final class DelayedCallback implements AnnotationManager.UpdateCallback {
    public final AnnotationManager.UpdateCallback callback;
    public final MapFragment fragment;

    public DelayedCallback(MapFragment fragment2, AnnotationManager.UpdateCallback updateCallback) {
        this.fragment = fragment2;
        this.callback = updateCallback;
    }

    /**
     * The wrapped callback is not called here; the device refresh posted to the main handler
     * gets it, and calls it, if at all, from there.
     */
    @Override // app.map.annotation.AnnotationManager.UpdateCallback
    public final void onUpdateFinished() {
        MapFragment fragment2 = this.fragment;
        AnnotationManager.UpdateCallback updateCallback = this.callback;
        fragment2.mainHandler.post(() -> fragment2.refreshDevices(updateCallback));
    }
}
