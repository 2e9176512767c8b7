/*
 * Routes marker events to the map fragment held in the device factory's pendingCallback, passing
 * marker ids as device udids to fetchAllowedDevices. A single click is forwarded only when the
 * fragment was opened from main. A multi-marker selection is forwarded only while the fragment's
 * mapReady flag is false. With no callback set, both kinds of event are dropped.
 */
package app.map.annotation;

import androidx.annotation.NonNull;

import app.devicemap.MapFragment;
import app.map.api.MapApi;
import app.map.api.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards marker clicks and selections to the callback of the device annotation factory.
 */
public class MarkerSelectionListener implements MapApi.OnMarkerClickListener {
    @NonNull
    public final DeviceAnnotationFactory factory;

    /**
     * Listener for marker events with factory as a callback.
     *
     * @param factory callback for announcing marker events
     */
    public MarkerSelectionListener(@NonNull final DeviceAnnotationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onMarkerClick(@NonNull final Marker marker) {
        final String selected = marker.getId();
        DeviceAnnotationFactory.Callback callback = factory.pendingCallback;
        if (callback != null) {
            // The callback must be a MapFragment, otherwise this cast throws ClassCastException.
            MapFragment mapFragment = (MapFragment) callback;
            if (mapFragment.openedFromMain)
                mapFragment.fetchAllowedDevices(Collections.singletonList(selected));
        }
    }

    @Override
    public void onMarkersSelected(@NonNull final List<? extends Marker> markers) {
        // An empty marker list still reaches fetchAllowedDevices, as an empty id list.
        final List<String> udids = new ArrayList<>();
        for (final Marker marker : markers) {
            udids.add(marker.getId());
        }
        DeviceAnnotationFactory.Callback callback = factory.pendingCallback;
        if (callback != null) {
            MapFragment mapFragment = (MapFragment) callback;
            if (!mapFragment.mapReady)
                mapFragment.fetchAllowedDevices(udids);
        }
    }

}
