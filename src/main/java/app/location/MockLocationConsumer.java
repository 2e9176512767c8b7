/*
 * Consumer that takes each emitted location and, when it is non-null and foreground location
 * permission is granted, relabels it with the network provider. It then hands the location to a
 * new client object built from the application instance. Null items and missing permission are
 * skipped silently.
 */
package app.location;

import android.location.Location;

import app.resources.BaseApplication;

import b.l.a.b.e.k.i.s;
import b.l.a.b.h.h.v;

import com.google.android.gms.location.LocationServices;

import java.util.Objects;

public final class MockLocationConsumer implements io.reactivex.functions.Consumer {
    public final MockLocationDetector detector;

    public MockLocationConsumer(MockLocationDetector mockLocationDetector) {
        this.detector = mockLocationDetector;
    }

    @Override
    public final void accept(Object obj) {
        MockLocationDetector mockLocationDetector = this.detector;
        Location location = (Location) obj;
        Objects.requireNonNull(mockLocationDetector);
        if (location != null && mockLocationDetector.permissions.getLocationPermission().isForegroundLocationGranted()) {
            // The provider is overwritten on the received object itself, so any other holder of
            // that object sees the change.
            location.setProvider("network");
            timber.log.Timber.d("new mock location: %s", location);
            BaseApplication baseApplication = BaseApplication.instance;
            b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
            b.l.a.b.e.k.b_2 locationClient = new b.l.a.b.i.c(baseApplication);
            s.a callBuilder = s.a();
            callBuilder.a = new b.l.a.b.i.s(location);
            locationClient.c(1, callBuilder.a());
        }
    }
}
