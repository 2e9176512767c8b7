/*
 * Takes the last known location and draws it as a single overlay annotation. It then asks for one
 * fresh location; on success it starts continuous updates through DeviceLocationListener, and a
 * failure is only logged.
 */
package app.devicemap;

import android.location.Location;

import app.map.annotation.AnnotationManager;

import java.util.Collections;
import java.util.concurrent.Executor;

public final class LocationFetchConsumer implements io.reactivex.functions.Consumer {
    public final AnnotationManager.UpdateCallback callback;
    public final MapFragment fragment;

    public LocationFetchConsumer(MapFragment fragment2, AnnotationManager.UpdateCallback updateCallback) {
        this.fragment = fragment2;
        this.callback = updateCallback;
    }

    @Override
    public final void accept(Object obj) {
        MapFragment fragment2 = this.fragment;
        AnnotationManager.UpdateCallback updateCallback = this.callback;
        Location location = (Location) obj;
        // A null offset is passed here, while the device markers get the fragment's center point.
        fragment2.mapState.overlayManager.loadAnnotations(Collections.singletonList(location), null, updateCallback);
        MapDeviceController controller = fragment2.deviceController;
        DeviceLocationListener successListener = new DeviceLocationListener(fragment2);
        FailureLogger failureListener = FailureLogger.INSTANCE;
        // DeviceLocationListener builds the request again from createLocationRequest for the
        // continuous updates.
        b.l.a.b.n.g task = controller.mapLocationHelper.requestSingleLocation(controller.createLocationRequest());
        Executor executor = b.l.a.b.n.i.a;
        task.f(executor, successListener);
        task.d(executor, failureListener);
    }
}
