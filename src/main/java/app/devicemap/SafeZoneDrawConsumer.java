/*
 * Receives the emitted safe zones and casts them to a List without a type check. It then hands
 * them to the map's zone manager with a null second argument and the stored update callback.
 */
package app.devicemap;

import app.map.annotation.AnnotationManager;

import java.util.List;

public final class SafeZoneDrawConsumer implements io.reactivex.functions.Consumer {
    public final MapFragment presenter;
    public final AnnotationManager.UpdateCallback callback;

    public SafeZoneDrawConsumer(MapFragment presenter, AnnotationManager.UpdateCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void accept(final Object safeZones) {
        timber.log.Timber.d("drawSafeZones", new Object[0]);
        presenter.mapState.zoneManager.loadAnnotations((List) safeZones, null, callback);
    }
}
