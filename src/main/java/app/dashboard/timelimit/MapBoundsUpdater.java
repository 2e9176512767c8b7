/*
 * Runs once annotation loading finishes and zooms the dashboard map to fit the device cluster,
 * adding the last-location cluster when it has annotations. The device list is kept only to decide
 * whether a zoom is needed.
 */
package app.dashboard.timelimit;

import java.util.List;

import app.map.annotation.AnnotationManager.UpdateCallback;
import app.map.api.LatLngBoundsBuilder;

public final class MapBoundsUpdater implements UpdateCallback {

    public final ChildDashboardFragment dashboard;
    public final List devices;

    @Override
    public final void onUpdateFinished() {
        ChildDashboardFragment dashboard = this.dashboard;
        List list = this.devices;
        // With an empty device list the camera is left as it is, so a profile without devices does
        // not zoom to empty bounds.
        if (!list.isEmpty()) {
            LocationMapPresenter mapController = dashboard.mapController;
            // The padding comes from the device marker size: a markerSize of 40 gives 100.0,
            // halved to 50.0, which becomes the int padding applied equally on all four sides.
            double scaledSize = mapController.mapDeviceAnnotationManager.markerSize * 2.5;
            int padding = u2.d.i0.a.b0(scaledSize / 2);
            LatLngBoundsBuilder boundsBuilder = mapController.mapFactory.newLatLngBoundsBuilder()
                    .include(mapController.mapDeviceAnnotationManager.clusterBounds.getLatLngs());
            // The location cluster is added only when it has annotations, so an empty cluster does
            // not widen the bounds.
            if (mapController.locationAnnotationManager.hasAnnotations()) {
                boundsBuilder.include(mapController.locationAnnotationManager.clusterBounds.getLatLngs());
            }
            mapController.zoomToBoundsWithPadding(boundsBuilder, padding, padding, padding, padding);
        }
    }

    public MapBoundsUpdater(ChildDashboardFragment dashboard, List devices) {
        this.dashboard = dashboard;
        this.devices = devices;
    }
}
