// Stand-in for com.google.android.gms.location.LocationServices (Play services location, not on Maven Central).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    /** The location API's client key. */
    public static final b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> a = new b.l.a.b.e.k.a.g<>();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
