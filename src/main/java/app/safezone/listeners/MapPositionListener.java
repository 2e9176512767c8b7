/*
 * Camera listener for the safe zone map that keeps radius and center in step with the view. With a
 * non-zero zoom it recomputes the radius from the map and pushes it to the seek bar, label, circle
 * and radiusSubject.
 */
package app.safezone.listeners;

import app.map.api.LatLng2;
import app.map.api.MapApi;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class MapPositionListener implements MapApi.OnCameraChangeListener {
    public final SafeZoneManagementActivity activity;

    public MapPositionListener(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraChange(LatLng2 center, double zoom, double bearing, double tilt) {
        // A zoom of exactly 0.0 skips the radius update, but the center is still published below.
        if (zoom != 0.0D) {
            int radius = activity.calculateRadius();
            activity.setSeekBarRadius(radius);
            activity.setRadiusLabel(radius);
            activity.updateCircleVisual();
            activity.presenter.radiusSubject.onNext(radius);
        }

        activity.presenter.locationSubject.onNext(center);
        b.l.e.x.h.y0(activity);
    }
}
