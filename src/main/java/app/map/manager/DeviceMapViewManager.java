package app.map.manager;

import android.location.Location;

import java.util.List;

import javax.inject.Inject;

import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapApi;
import app.map.api.MapFactory;

/**
 * Holds the map of a screen that follows one place (the pick-up screen) and moves its camera.
 * Until a map is set every camera call does nothing.
 */
public class DeviceMapViewManager {
    public final MapFactory mapFactory;
    public MapApi map;

    @Inject
    public DeviceMapViewManager(MapFactory mapFactory) {
        this.mapFactory = mapFactory;
    }

    public boolean hasMap() {
        return map != null;
    }

    /** Drops the map, for a screen that loads a new one. */
    public void reset() {
        map = null;
    }

    /**
     * Fits the camera around the given locations (null ones skipped) with the given padding in
     * pixels (none when null), then tells the listener.
     */
    public void moveCamera(List<Location> locations, Integer padding, OnCameraMoveFinishedListener listener) {
        if (!hasMap() || locations == null) {
            return;
        }
        LatLngBoundsBuilder bounds = mapFactory.newLatLngBoundsBuilder();
        for (Location location : locations) {
            if (location != null) {
                bounds.include(mapFactory.newLatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        if (bounds.getLatLngs().isEmpty()) {
            return;
        }
        int inset = padding != null ? padding : 0;
        map.animateCamera(bounds.build(), inset, inset, inset, inset, 0);
        if (listener != null) {
            listener.onCameraMoveFinished();
        }
    }

    /** Zooms around the current camera target over duration milliseconds. */
    public void zoomTo(float zoomLevel, int duration) {
        if (hasMap()) {
            map.animateCamera(map.getCameraPositionTarget(), zoomLevel, duration);
        }
    }

    public interface OnCameraMoveFinishedListener {
        void onCameraMoveFinished();
    }
}
