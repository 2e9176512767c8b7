/*
 * Callable that returns the location helper's last known location, reading it at call time rather
 * than at construction.
 */
package app.devicemap;

import java.util.concurrent.Callable;

public final class ResolvedCallable implements Callable {
    public final MapDeviceController presenter;

    public ResolvedCallable(MapDeviceController mapDeviceController) {
        this.presenter = mapDeviceController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.presenter.mapLocationHelper.getLastKnownLocation();
    }
}
