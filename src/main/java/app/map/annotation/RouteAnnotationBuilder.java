/*
 * Builds one route line for each history entry by pairing it with the entry before it in the list.
 * getItem converts an entry index into a list of LatLng2 points. createAnnotation looks that list
 * up in the annotations map, so two equal point lists share one RoutePolylineAnnotation. Trip
 * entries contribute their decoded path, and other entries contribute their event location from
 * historyBuilder.
 */
package app.map.annotation;

import android.content.Context;
import android.location.Location;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.LatLng2;
import app.map.api.MapFactory;

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;
import com.dallenia.safepath.family.core.data.model.notification.Trip;

import java.util.ArrayList;
import java.util.List;

public class RouteAnnotationBuilder extends AnnotationManager {

    public FamilyHistoryBuilder historyBuilder;

    public RouteAnnotationBuilder(Context context,
                                  b.g.a.j requestManager,
                                  MapFactory projection,
                                  FamilyHistoryBuilder historyBuilder,
                                  AppSettings settings,
                                  LocationStore annotationHelper) {
        super(context, requestManager, projection, settings, annotationHelper);
        this.historyBuilder = historyBuilder;
    }

    @Override
    public Annotation2 createAnnotation(Object item) {
        List<LatLng2> path = (List<LatLng2>) item;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", path);

        Annotation2 routePolyline = null;

        if (path != null) {
            // The key is the point list itself, compared by list equality, so every empty list
            // maps to the same entry.
            routePolyline = (Annotation2) annotations.get(path);
            if (routePolyline == null) {
                routePolyline = new RoutePolylineAnnotation(context, requestManager, mapFactory, map);
                if (annotations.putIfAbsent(path, routePolyline) != null) {
                    annotations.replace(path, routePolyline);
                }
                logger.i("line added to map: %s", path);
            }
        }

        return routePolyline;
    }

    @Override
    public Object getItem(int index, int oldSize, List items) {
        List<LatLng2> points = new ArrayList<>();
        HistoryItemEntry item1 = null;
        // Index 0 has no previous entry, so loc1 stays null.
        if ((index - 1) >= 0) {
            item1 = (HistoryItemEntry) items.get(index - 1);
        }
        HistoryItemEntry item2 = (HistoryItemEntry) items.get(index);

        Location loc1 = null;

        if (item1 != null) {
            if (item1.getEvent().getType() == NotificationType.Trip) {
                // A previous trip is joined at its start location, not at any point of its decoded
                // path.
                loc1 = ((Trip) item1.getEvent().getData()).getStartLocation();
            } else {
                loc1 = historyBuilder.getEventLocation(item1);
            }
        }

        if (item2.getEvent().getType() == NotificationType.Trip) {
            Trip trip = (Trip) item2.getEvent().getData();
            // The decoded trip path comes first, then the previous entry's location is appended at
            // the end when there is one.
            points.addAll(mapFactory.decodePath(trip.getPath()));

            if (loc1 != null) {
                points.add(mapFactory.newLatLng(loc1.getLatitude(), loc1.getLongitude()));
            }
        } else {
            Location loc2 = historyBuilder.getEventLocation(item2);

            // Needs both locations. At index 0, or when either event has no location, the list
            // stays empty. Otherwise the result is two points, the current entry first.
            if (loc2 != null && loc1 != null) {
                points.add(mapFactory.newLatLng(loc2.getLatitude(), loc2.getLongitude()));
                points.add(mapFactory.newLatLng(loc1.getLatitude(), loc1.getLongitude()));
            }
        }

        return points;
    }
}
