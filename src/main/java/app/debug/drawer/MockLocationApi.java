package app.debug.drawer;

import android.location.Location;

/**
 * Retrofit declaration of one GET endpoint whose body is converted into a Flowable of Location
 * values.
 */
public interface MockLocationApi {
    @retrofit2.http.GET("v1/location/get")
    io.reactivex.Flowable<Location> getLocation();
}
