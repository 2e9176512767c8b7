/*
 * Tracks the device location through a callback that keeps a fix only when it is more accurate
 * than the last kept one. Each kept fix goes to the listener and the safe-zone check. When a view
 * is attached, the fix also starts a geocoding request whose outcome that view shows. When a fix
 * passes the accuracy check with 50, updates are stopped through the wrapper and the listener is
 * told the fix is final. requestLocation asks the location store for a single fix, using the
 * request built by createLocationRequest.
 */
package app.location.tracking

import android.location.Address
import android.location.Location
import app.core.PermissionChecker
import app.events.SafeZoneStorage
import app.family.devices.AppSettings
import app.family.devices.DraleTorRepository
import app.location.LocationStore
import app.location.LocationUtils
import app.location.WeakLocationCallback
import app.location.api.LocationGeocoder
import b.l.a.b.i.h
import b.l.a.b.i.k
import b.l.a.b.n.d
import b.l.a.b.n.e
import b.l.a.b.n.i
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.util.concurrent.TimeUnit

class LocationTracker(
    val draleTorService: DraleTorRepository,
    val clientConfigurationService: AppSettings,
    val runtimePermissionsManager: PermissionChecker,
    val rxPermissions: dagger.Lazy<b.u.a.f>,
    val locationManager: LocationStore,
    val geocoding: LocationGeocoder
) {
    var view: LocationView? = null
    var listener: LocationUpdateListener? = null

    /**
     * Holds the best fix so far. It is null until the first result arrives, so the first fix is
     * always accepted.
     */
    var lastLocation: Location? = null

    val locationCallback: h = object : h() {
        override fun a(result: LocationResult) {
            val location = result.E0()
            // This is computed before the early return but only used once the fix has been
            // accepted.
            val isAccurateEnough = LocationUtils.isAccurateEnough(location, 50)
            // Only a more accurate fix replaces the previous one
            lastLocation?.let {
                // Equal accuracy also returns early: an old fix of 20 and a new one of 20 keeps
                // the old fix and skips every notification below.
                if (!(it.accuracy > location.accuracy)) {
                    return
                }
            }
            lastLocation = location

            listener?.onLocationUpdated(location)
            SafeZoneStorage.checkSafeZones(location)
            view?.let { view ->
                view.showProgress()
                geocoding.getAddress(location.latitude, location.longitude,
                        GeocodingResultHandler(view, this@LocationTracker, location))
            }

            if (isAccurateEnough) {
                // Updates are stopped with the wrapper instance, the same object exposed as
                // locationCallbackWrapper, not with the raw callback.
                locationManager.stopLocationUpdates(locationCallbackWrapper)
                listener?.onLocationFixed()
            }
        }
    }

    /**
     * Wraps the callback in a WeakLocationCallback; this field is what stopLocationUpdates
     * receives.
     */
    val locationCallbackWrapper: WeakLocationCallback = WeakLocationCallback(locationCallback)

    fun requestLocation(onSuccessListener: e<in k>, onFailureListener: d) {
        val task = locationManager.requestSingleLocation(createLocationRequest())
        task.f(i.a, onSuccessListener)
        task.d(i.a, onFailureListener)
    }

    fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            F0(TimeUnit.SECONDS.toMillis(5))
            // The value comes from the schema version read as seconds and converted to
            // milliseconds, so 3 becomes 3000.
            D0(TimeUnit.SECONDS.toMillis(clientConfigurationService.getSchemaVersion().toLong()))
            G0(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    interface LocationView {
        fun showProgress()
        fun showAddress(address: Address)
        fun showError()
    }

    interface LocationUpdateListener {
        fun onLocationUpdated(location: Location)

        fun onLocationFixed()
    }
}
