/*
 * After an annotation update, zooms to the devices and fetches those in range for the current zoom
 * level, without the resumed check that RefreshDevicesAction makes.
 */
package app.devicemap;

import app.map.annotation.AnnotationManager;

public final class ResumeRefreshAction implements AnnotationManager.UpdateCallback {
    public final MapFragment fragment;

    public ResumeRefreshAction(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // app.map.annotation.AnnotationManager.UpdateCallback
    public final void onUpdateFinished() {
        MapFragment fragment2 = this.fragment;
        fragment2.zoomToDevices();
        fragment2.fetchDevicesInRange(fragment2.deviceController.isInRange(fragment2.getZoomLevel()));
    }
}
