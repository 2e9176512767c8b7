/*
 * Passes a reverse-geocoding result to the view: an error shows the error state and an address is
 * shown as it is. The coordinates, tracker and location it receives are not read.
 */
package app.location.tracking

import android.location.Address
import android.location.Location
import app.location.api.AddressCallback

class GeocodingResultHandler(
        val view: LocationTracker.LocationView,
        val tracker: LocationTracker,
        location: Location
) : AddressCallback {
    override fun onError() {
        view.showError()
    }

    override fun onAddress(latitude: Double, longitude: Double, address: Address) {
        view.showAddress(address)
    }
}
