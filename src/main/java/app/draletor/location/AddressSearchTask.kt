/*
 * Looks up addresses matching a typed query through the fragment's geocoder, passing its current
 * coordinates, or nulls when none is known.
 */
package app.draletor.location

import android.location.Address
import java.util.concurrent.Callable

class AddressSearchTask(val fragment: DraleTorLocationFragment, val query: String) : Callable<List<Address>> {

    override fun call(): List<Address> {
        return fragment.geocoding.getAddresses(query, fragment.currentLocation?.latitude,
            fragment.currentLocation?.longitude)
    }
}
