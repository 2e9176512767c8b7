// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Play services location, not on Maven Central).
package com.google.android.gms.location;

public class LocationSettingsResponse extends b.l.a.b.i.k {
}
