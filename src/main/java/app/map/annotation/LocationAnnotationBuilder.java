/*
 * Keeps a single LocationMarkerAnnotation for a plain Location, stored under one fixed key so that
 * every createAnnotation call after the first reuses the same marker. The builder also remembers
 * that marker in locationAnnotation. This lets updateLocation jump it to a new position without
 * animation, and lets animateToCenter move the camera onto it. Both of those do nothing until
 * createAnnotation has produced the marker and a map is attached.
 */
package app.map.annotation;

import android.content.Context;
import android.location.Location;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.location.LocationUtils;
import app.map.api.IconAnchor;
import app.map.api.LatLng2;
import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapFactory;
import app.resources.DimenRes;

import java.util.List;

public class LocationAnnotationBuilder extends AnnotationManager {

    public LocationMarkerAnnotation locationAnnotation;

    public int markerSize;
    public int markerZIndex;
    public int animationDuration;

    public LocationAnnotationBuilder(Context context,
                                     b.g.a.j requestManager,
                                     MapFactory projection,
                                     AppSettings settings,
                                     LocationStore annotationHelper) {

        super(context, requestManager, projection, settings, annotationHelper);

        markerSize = context.getResources().getDimensionPixelSize(DimenRes.location_marker_size);
        // Passed to the marker as its markerType and on to newMarkerOptions. The animationDuration
        // of 0 gives the marker's position animator no length, so moves finish at once.
        markerZIndex = 1;
        animationDuration = 0;
    }

    @Override
    public Annotation2 createAnnotation(Object item) {
        Location location = (Location) item;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", location);

        Annotation2 locationAnnotation = null;

        if (location != null) {
            // The constant key allows at most one location annotation in this builder's map,
            // whatever the location.
            locationAnnotation = (Annotation2) annotations.get("LOCATION_ANNOTATION_KEY");
            if (locationAnnotation == null) {
                locationAnnotation = new LocationMarkerAnnotation(context, requestManager, mapFactory, map, settings.getStaticMapMarkerUrl(), settings.getHelpUrl(), IconAnchor.Center, markerSize, markerZIndex, animationDuration);
                if (annotations.putIfAbsent("LOCATION_ANNOTATION_KEY", locationAnnotation) != null) {
                    annotations.replace("LOCATION_ANNOTATION_KEY", locationAnnotation);
                }
                logger.i("location added to map: %s", LocationUtils.describe(location));
            }
        }

        // Overwritten on every call, so a null location leaves locationAnnotation null and turns
        // updateLocation and animateToCenter into no-ops.
        this.locationAnnotation = (LocationMarkerAnnotation) locationAnnotation;
        return locationAnnotation;
    }

    @Override
    public Object getItem(int index, int oldSize, List items) {
        return (Location) items.get(index);
    }

    public void updateLocation(Location location) {
        if (locationAnnotation != null && hasMap()) {
            // Stopping first keeps a running animator from pulling the marker back. The marker,
            // currentPosition and points[0] are then all set to the same coordinates.
            locationAnnotation.stopAnimation();
            locationAnnotation.marker.updatePosition(locationAnnotation.projection.newLatLng(location.getLatitude(), location.getLongitude()));
            locationAnnotation.currentPosition = locationAnnotation.projection.newLatLng(location.getLatitude(), location.getLongitude());
            locationAnnotation.points.set(0, mapFactory.newLatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public LatLng2 animateToCenter(float zoom, int padding) {
        LatLng2 center = null;

        if (locationAnnotation != null && locationAnnotation.points != null && !locationAnnotation.points.isEmpty()) {
            if (hasMap()) {
                LatLngBoundsBuilder latLngBuilder = mapFactory.newLatLngBoundsBuilder();
                latLngBuilder.include(locationAnnotation.points);

                // With the one point stored by setLocation, the bounds collapse to that point. The
                // method returns this center, or null when no camera move happened.
                center = latLngBuilder.build().getCenter();
                map.animateCamera(center, zoom, padding);
            }
        }

        return center;
    }
}
