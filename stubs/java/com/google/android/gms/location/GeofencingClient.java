// Stand-in for com.google.android.gms.location.GeofencingClient (Play services location, not on Maven Central): keeps the
// geofences registered for each PendingIntent; no geofence service watches them here, so no transition is sent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import b.l.a.b.n.d0;

public class GeofencingClient {
    private static final Map<PendingIntent, List<Geofence>> REGISTERED = new HashMap<>();

    public GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (REGISTERED) {
            List<Geofence> list = REGISTERED.get(pendingIntent);
            if (list == null) {
                list = new ArrayList<>();
                REGISTERED.put(pendingIntent, list);
            }
            for (Geofence geofence : request.getGeofences()) {
                list.removeIf(old -> old.getRequestId().equals(geofence.getRequestId()));
                list.add(geofence);
            }
        }
        return done();
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (REGISTERED) {
            REGISTERED.remove(pendingIntent);
        }
        return done();
    }

    private static Task<Void> done() {
        d0<Void> task = new d0<>();
        task.setResult(null);
        return task;
    }
}
