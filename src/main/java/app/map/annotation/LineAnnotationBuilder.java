/*
 * Annotation manager for route lines. Each source value is a list of points that serves as its own
 * display item and as its map key, and each key gets one RoutePolylineAnnotation that is reused
 * across updates.
 */
package app.map.annotation;

import android.content.Context;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.LatLng2;
import app.map.api.MapFactory;

import java.util.List;

public class LineAnnotationBuilder extends AnnotationManager<List<LatLng2>, List<LatLng2>, List<LatLng2>> {

    public LineAnnotationBuilder(Context context, b.g.a.j requestManager, MapFactory projection, AppSettings settings, LocationStore cameraHolder) {
        super(context, requestManager, projection, settings, cameraHolder);
    }

    @Override
    public List<LatLng2> getItem(int index, int zoomLevel, List<List<LatLng2>> data) {
        // Returns the list unchanged; the zoom level is not used.
        return data.get(index);
    }

    @Override
    public Annotation2<List<LatLng2>> createAnnotation(List<LatLng2> item) {
        timber.log.Timber.d("buildAnnotation: %s", item);
        RoutePolylineAnnotation routeAnnotation = null;
        if (item != null) {
            // The lookup relies on list equals, so a new list with the same points in the same
            // order finds the existing annotation.
            routeAnnotation = (RoutePolylineAnnotation) annotations.get(item);
            if (routeAnnotation == null) {
                RoutePolylineAnnotation wrapper = new RoutePolylineAnnotation(context,
                        requestManager, mapFactory, map);

                // putIfAbsent followed by replace leaves the new wrapper under the key in either
                // case.
                Annotation2<List<LatLng2>> previous = annotations.putIfAbsent(item, wrapper);
                if (previous != null) {
                    annotations.replace(item, wrapper);
                }
                timber.log.Timber.i("line added to map: %s", item);
                routeAnnotation = wrapper;
            }
        }
        return routeAnnotation;
    }
}
