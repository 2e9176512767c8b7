/*
 * RxJava Function that maps a LatLng2 to whatever the controller's geocoder returns for its
 * latitude and longitude; the geocoder field is read again on every apply.
 */
package app.safezone.listeners;

import app.map.api.LatLng2;

public final class AddressLookupFunction implements io.reactivex.functions.Function<LatLng2, Object> {
    public final SafeZoneLocationController controller;

    public AddressLookupFunction(SafeZoneLocationController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(LatLng2 latLng) {
        return controller.geocoder.getAddress(latLng.getLatitude(), latLng.getLongitude());
    }
}
