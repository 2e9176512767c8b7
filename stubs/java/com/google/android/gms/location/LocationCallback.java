// Stand-in for com.google.android.gms.location.LocationCallback (Play services location): the obfuscated base
// b.l.a.b.i.h hands its calls on to the named methods.
package com.google.android.gms.location;

public abstract class LocationCallback extends b.l.a.b.i.h {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }

    @Override
    public void a(LocationResult result) {
        onLocationResult(result);
    }

    @Override
    public void b(LocationAvailability availability) {
        onLocationAvailability(availability);
    }
}
