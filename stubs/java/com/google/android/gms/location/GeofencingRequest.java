// Stand-in for com.google.android.gms.location.GeofencingRequest (Play services location, not on Maven Central).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import b.l.a.b.h.h.e0;

public class GeofencingRequest {
    private final List<e0> geofences;
    private final int initialTrigger;
    private final String tag;

    public GeofencingRequest(List<e0> geofences, int initialTrigger, String tag) {
        this.geofences = Collections.unmodifiableList(new ArrayList<>(geofences));
        this.initialTrigger = initialTrigger;
        this.tag = tag;
    }

    public List<Geofence> getGeofences() {
        return new ArrayList<>(geofences);
    }

}
