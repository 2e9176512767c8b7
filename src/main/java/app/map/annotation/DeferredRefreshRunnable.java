/*
 * When run, re-inflates the owning renderer's marker view unless its requestManager reports it is
 * paused.
 */
package app.map.annotation;

public final class DeferredRefreshRunnable implements Runnable {
    public final DeviceMarkerRenderer owner;

    public DeferredRefreshRunnable(final DeviceMarkerRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final b.g.a.j manager = owner.requestManager;
        final boolean paused;
        // The paused flag is read while holding the manager's lock, and inflation then runs
        // outside that lock.
        synchronized (manager) {
            paused = manager.isPaused();
        }
        if (!paused) {
            owner.inflateMarkerView();
        }
    }
}
