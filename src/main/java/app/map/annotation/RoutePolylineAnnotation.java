/*
 * Draws one route as a polyline and redraws it only when the point list changes.
 */
package app.map.annotation;

import android.content.Context;

import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.Polyline;
import app.map.api.LatLng2;
import app.resources.ColorResources;
import app.ui.util.WearHelper;

import java.util.List;
import java.util.Objects;

public class RoutePolylineAnnotation extends Annotation2<List<LatLng2>> {
    public Polyline polyline;

    public RoutePolylineAnnotation(
            Context context,
            b.g.a.j glideRequests,
            MapFactory projection,
            MapApi mapApi) {

        super(context,
                glideRequests,
                projection,
                mapApi);
    }

    @Override
    public void update(List<LatLng2> update) {
        List<LatLng2> p = (List<LatLng2>) update;
        // Compared by list equality, so passing an equal list again keeps the existing polyline. A
        // first call with null draws nothing, because null equals null.
        boolean hasChanged = !Objects.equals(data, p);
        data = p;
        points = p;

        if (hasChanged) {
            remove();

            // The old line is removed first, leaving one polyline for this annotation on the map.
            // The width is 3 dp converted to pixels.
            polyline = mapController.addPolyline(
                    projection.newPolylineOptions(
                            WearHelper.randomUuid(),
                            (List<LatLng2>) data,
                            WearHelper.dpToPx(context, 3.0F),
                            context.getColor(ColorResources.route_line),
                            0));
        }
    }

    @Override
    public void remove() {
        if (polyline != null) {
            polyline.remove();
        }
    }
}
