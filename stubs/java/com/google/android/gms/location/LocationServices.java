// Stand-in for com.google.android.gms.location.LocationServices (Play services location, not on Maven Central).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    /** The location API's client key. */
    public static final b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> a = new b.l.a.b.e.k.a.g<>();
    /** The location API, added to a GoogleApiClient. */
    public static final b.l.a.b.e.k.a.a<Void> c = new b.l.a.b.e.k.a.a<>("LocationServices.API");
    public static final b.l.a.b.e.k.a.a<Void> API = c;
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    /** The fused location API. */
    public static final b.l.a.b.h.h.r0 d = new b.l.a.b.h.h.r0();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
