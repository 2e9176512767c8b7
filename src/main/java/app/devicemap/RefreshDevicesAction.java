/*
 * After an annotation update, zooms to the devices and then, but only while the fragment is
 * resumed, fetches devices depending on whether the current zoom level is in range.
 */
package app.devicemap;

import app.map.annotation.AnnotationManager;

public final class RefreshDevicesAction implements AnnotationManager.UpdateCallback {
    public final MapFragment refreshDevices;

    public RefreshDevicesAction(MapFragment fragment) {
        this.refreshDevices = fragment;
    }

    @Override // app.map.annotation.AnnotationManager.UpdateCallback
    public final void onUpdateFinished() {
        MapFragment fragment = this.refreshDevices;
        fragment.zoomToDevices();
        // The zoom runs even when the fragment is not resumed; only the fetch is skipped.
        if (fragment.isResumed()) {
            fragment.fetchDevicesInRange(fragment.deviceController.isInRange(fragment.getZoomLevel()));
        }
    }
}
