/*
 * Annotation manager for trip events. Each event's first decoded path point is reverse-geocoded
 * into a formatted address. createAnnotation places a TripAnnotation at that point with a
 * background chosen by event type, keyed by position.
 */
package app.map.annotation;

import android.content.Context;

import app.R;
import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.location.api.LocationGeocoder;
import app.map.api.LatLng2;
import app.map.api.MapFactory;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.notification.TripEvent;

import java.util.List;

public class TripMarkerBuilder extends AnnotationManager<TripEvent, LatLng2, s2.j.l.c<TripEvent, String>> {
    public LocationGeocoder geocoder;
    public int markerSizePx;
    public int animationDuration;

    public TripMarkerBuilder(Context context, b.g.a.j requestManager, MapFactory projection, AppSettings settings, LocationStore cameraHolder, LocationGeocoder geocoder) {
        super(context, requestManager, projection, settings, cameraHolder);
        this.geocoder = geocoder;
        markerSizePx = context.getResources().getDimensionPixelSize(R.dimen.trip_marker_size);
        animationDuration = 0;
    }

    @Override
    public s2.j.l.c<TripEvent, String> getItem(int index, int zoomLevel, List<TripEvent> data) {
        // Runs on the update task's background thread, where the geocoder lookup happens. The path
        // must decode to at least one point, or get(0) throws.
        TripEvent event = data.get(index);
        LatLng2 position = (LatLng2) mapFactory.decodePath(event.getPath()).get(0);
        android.location.Address address = geocoder.getAddress(position.getLatitude(), position.getLongitude());
        String formattedAddress = DateFormatter.formatAddress(address);
        return new s2.j.l.c<>(event, formattedAddress);
    }

    @Override
    public Annotation2<s2.j.l.c<TripEvent, String>> createAnnotation(s2.j.l.c<TripEvent, String> item) {
        timber.log.Timber.d("buildAnnotation: %s", item);
        Annotation2<s2.j.l.c<TripEvent, String>> annotation = null;
        // A null item or a null item.a_4 gives null, which the update task skips.
        if (item != null && item.a_4 != null) {
            // Decoded again from the path. This first point is the map key, so two events that
            // start at the same spot share one entry.
            LatLng2 position = (LatLng2) mapFactory.decodePath(item.a_4.getPath()).get(0);

            // Marker background picked by the ordinal of the trip event type
            final int markerBg;
            switch (item.a_4.getType().ordinal()) {
                case 0:
                    markerBg = R.drawable.shape_circle_solid_r_stroke_h;
                    break;
                case 1:
                    markerBg = R.drawable.shape_circle_solid_s_stroke_h;
                    break;
                case 2:
                    markerBg = R.drawable.shape_circle_solid_t_stroke_h;
                    break;
                case 3:
                    markerBg = R.drawable.shape_circle_solid_p_stroke_h;
                    break;
                default:
                    // Types past the fourth ordinal pass -1 to TripAnnotation.
                    markerBg = -1;
                    break;
            }

            TripAnnotation tripAnnotation = new TripAnnotation(context, requestManager, mapFactory, map, markerSizePx, animationDuration, markerBg);
            // Unlike LineAnnotationBuilder, no existing annotation is reused. Each call makes a
            // new TripAnnotation and puts it under the key, replacing any earlier one.
            Annotation2<s2.j.l.c<TripEvent, String>> previous = annotations.putIfAbsent(position, tripAnnotation);
            if (previous != null) {
                annotations.replace(position, tripAnnotation);
            }
            timber.log.Timber.i("location added to map: %s", item.toString());
            annotation = tripAnnotation;
        }
        return annotation;
    }
}
