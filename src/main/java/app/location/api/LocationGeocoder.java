/*
 * Declares geocoding lookups from coordinates to an address and from a name to addresses, plus an
 * asynchronous form that reports through AddressCallback; the boxed Double parameters can be null.
 */
package app.location.api;

import android.location.Address;

import java.util.List;

public interface LocationGeocoder {

    Address getAddress(double latitude, double longitude);

    List<Address> getAddresses(String locationName,
                               Double latitude,
                               Double longitude);

    void getAddress(double lat, double lng, AddressCallback callback);

}
