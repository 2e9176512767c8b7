/*
 * Base for map controllers. It holds the map once one is attached (null until then, which each
 * camera method checks through hasMap), the map factory for building coordinates and bounds, the
 * settings and a location store. It offers an animated fit around annotation points, fits deferred
 * until the map finishes loading, a move to a default location built from settings, and a distance
 * measure that AnnotationManager turns into a zoom level.
 */
package app.map.annotation;

import android.graphics.PointF;
import android.location.Location;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.LatLng2;
import app.map.api.LatLngBounds2;
import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.util.DateFormatter;

public abstract class MapControllerBase {
    public LocationStore cameraHolder;
    /**
     * Built once in the constructor from two settings values, so later settings changes do not
     * move it.
     */
    public LatLng2 defaultLocation;
    public MapApi map;
    public MapFactory mapFactory;
    public AppSettings settings;

    public MapControllerBase(MapFactory mapFactory,
                      AppSettings settings,
                      LocationStore cameraHolder) {
        this.mapFactory = mapFactory;
        this.settings = settings;
        this.cameraHolder = cameraHolder;
        this.defaultLocation = mapFactory.newLatLng(settings.getPriceMultiplier(), settings.getDiscountRate());
    }

    public boolean hasMap() {
        return this.map != null;
    }

    /** Ready once hasMap() holds; controllers that need their managers' maps too override hasMap. */
    public boolean isReady() {
        return hasMap();
    }

    /**
     * Fits the camera at once around the points of the given annotations (the values of an
     * annotation map), with separate padding for each side. Returns the center, or null when
     * there is no map or no point to fit.
     */
    public LatLng2 fitToAnnotations(java.util.Map<?, ?> annotations, int left, int top, int right, int bottom) {
        if (annotations == null || !hasMap()) {
            return null;
        }
        LatLngBoundsBuilder bounds = this.mapFactory.newLatLngBoundsBuilder();
        for (Object value : annotations.values()) {
            // Values that are not Annotation2, or that have no points yet, are skipped instead of
            // failing.
            if (value instanceof Annotation2 && ((Annotation2<?>) value).points != null) {
                bounds.include(((Annotation2<?>) value).points);
            }
        }
        // Checked before bounds are built, so an empty map, or one whose annotations have no
        // points, returns null and leaves the camera where it is.
        if (bounds.getLatLngs().isEmpty()) {
            return null;
        }
        LatLngBounds2 latLngBounds = DateFormatter.buildBounds(bounds, this.mapFactory);
        // Animated over 300 ms.
        this.map.animateCamera(latLngBounds, left, top, right, bottom, 300);
        return latLngBounds.getCenter();
    }

    /**
     * Does not move the camera now. The fit is handed to the map's loaded listener, so the
     * returned center is known before the camera gets there.
     */
    public LatLng2 zoomToBounds(LatLngBoundsBuilder bounds, int offset) {
        if (!(bounds == null || !hasMap())) {
            timber.log.Timber.i("zoomToBounds", new Object[0]);
            LatLngBounds2 latLngBounds = DateFormatter.buildBounds(bounds, this.mapFactory);
            this.map.setOnMapLoadedListener(new CameraMoveCallback(this, latLngBounds, offset));
            return latLngBounds.getCenter();
        }
        return null;
    }

    /**
     * Same deferral as zoomToBounds, passing padding, view size and map padding on to
     * CameraAnimationCallback.
     */
    public LatLng2 zoomToBoundsWithPadding(LatLngBoundsBuilder bounds, int padding, int width, int height, int mapPadding) {
        if (!(bounds == null || !hasMap())) {
            timber.log.Timber.i("zoomToBounds", new Object[0]);
            LatLngBounds2 latLngBounds = DateFormatter.buildBounds(bounds, this.mapFactory);
            this.map.setOnMapLoadedListener(new CameraAnimationCallback(this, latLngBounds, padding, width, height, mapPadding));
            return latLngBounds.getCenter();
        }
        return null;
    }

    public void zoomToDefaultLocation() {
        if (hasMap()) {
            timber.log.Timber.i("zoomToDefaultLocation", new Object[0]);
            // Zoom 4 goes through the factory's getNormalizedZoom before it is used.
            this.map.moveCamera(this.defaultLocation, this.mapFactory.getNormalizedZoom(4.0f));
        }
    }

    // Distance in meters between the camera target and the given screen point
    public float getDistanceToCenter(PointF point) {
        // Without a map the distance is 0, which loadAnnotations never sees because it checks
        // hasMap first.
        if (!hasMap()) {
            return 0.0f;
        }
        LatLng2 centerLatLng = this.map.getCameraPositionTarget();
        LatLng2 pointLatLng = this.map.getProjectionLocation(point);
        Location mapCenter = new Location("center");
        mapCenter.setLatitude(centerLatLng.getLatitude());
        mapCenter.setLongitude(centerLatLng.getLongitude());
        Location cameraPosition = new Location("right");
        cameraPosition.setLatitude(pointLatLng.getLatitude());
        cameraPosition.setLongitude(pointLatLng.getLongitude());
        // Location.distanceTo gives the ellipsoidal distance between the camera target and the
        // projected coordinates of the screen point.
        return cameraPosition.distanceTo(mapCenter);
    }
}
