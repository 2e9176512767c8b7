/*
 * Receives the device list and hands it to the marker manager of the fragment's map controller,
 * together with the fragment's center point and the callback to run once the markers are updated.
 */
package app.devicemap;

import android.graphics.PointF;

import app.map.annotation.AnnotationManager;

import timber.log.Timber;

import java.util.List;

public final class DrawDevicesConsumer implements io.reactivex.functions.Consumer {
    public final AnnotationManager.UpdateCallback callback;
    public final MapFragment fragment;

    public DrawDevicesConsumer(MapFragment fragment2, AnnotationManager.UpdateCallback updateCallback) {
        this.fragment = fragment2;
        this.callback = updateCallback;
    }

    @Override
    public final void accept(Object obj) {
        MapFragment fragment2 = this.fragment;
        AnnotationManager.UpdateCallback updateCallback = this.callback;
        List list = (List) obj;
        Object[] objArr = new Object[0];
        Timber.d("drawDevices", objArr);
        DeviceMapController mapController = fragment2.mapState;
        // Read again for each list that arrives, not kept from construction.
        PointF offset = fragment2.getCenterPoint();
        mapController.markerManager.loadAnnotations(list, offset, updateCallback);
    }
}
