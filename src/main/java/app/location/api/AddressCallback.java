/*
 * Receives a geocoded address for a coordinate pair, or a bare error signal.
 */
package app.location.api;

import android.location.Address;

public interface AddressCallback {

    void onAddress(double lat, double lng, Address address);

    void onError();

}
