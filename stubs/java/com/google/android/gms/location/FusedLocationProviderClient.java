// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Play services location, not on Maven Central):
// hands on to the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.app.PendingIntent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import b.l.a.b.n.d0;

public class FusedLocationProviderClient extends b.l.a.b.e.k.b_2 {
    private static final Map<b.l.a.b.i.h, LocationListener> LISTENERS = new HashMap<>();
    private static final Map<com.google.android.gms.location.LocationListener, b.l.a.b.i.h> CALLBACKS = new HashMap<>();
    protected final Context context;
    private final LocationManager locationManager;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * setMockLocation: the location becomes the latest of its provider, through the platform's test provider of that
     * name (the app must be the device's mock location app).
     */
    public void setMockLocation(Location location, d0<Void> task) {
        String provider = location.getProvider() != null ? location.getProvider() : LocationManager.GPS_PROVIDER;
        try {
            if (!locationManager.getAllProviders().contains(provider) || locationManager.getProvider(provider) == null) {
                locationManager.addTestProvider(provider, false, false, false, false, true, true, true,
                        android.location.provider.ProviderProperties.POWER_USAGE_LOW,
                        android.location.provider.ProviderProperties.ACCURACY_FINE);
            }
            locationManager.setTestProviderEnabled(provider, true);
            locationManager.setTestProviderLocation(provider, location);
            task.setResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            task.setException(e);
        }
    }

    /** The newest last known location of any provider; null when there is none. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        d0<Location> task = new d0<>();
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            task.setResult(best);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    /** Sends each location of the request's provider to the callback, on the looper (the caller's when null). */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, b.l.a.b.i.h callback, Looper looper) {
        d0<Void> task = new d0<>();
        String provider = providerFor(request);
        if (provider == null) {
            callback.b(new LocationAvailability(false));
            task.setException(new IllegalStateException("No location provider is enabled"));
            return task;
        }
        LocationListener listener = new LocationListener() {
            private int remaining = request.f;

            @Override
            public void onLocationChanged(Location location) {
                if (remaining-- > 0) {
                    callback.a(new LocationResult(Collections.singletonList(location)));
                }
                if (remaining <= 0) {
                    removeLocationUpdates(callback);
                }
            }
        };
        synchronized (LISTENERS) {
            LocationListener old = LISTENERS.put(callback, listener);
            if (old != null) {
                locationManager.removeUpdates(old);
            }
        }
        try {
            locationManager.requestLocationUpdates(provider, request.b_4, 0f, listener,
                    looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            task.setResult(null);
        } catch (SecurityException e) {
            synchronized (LISTENERS) {
                LISTENERS.remove(callback);
            }
            task.setException(e);
        }
        return task;
    }

    public Task<Void> removeLocationUpdates(b.l.a.b.i.h callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        d0<Void> task = new d0<>();
        task.setResult(null);
        return task;
    }

    /** Sends each location to the listener. */
    public Task<Void> requestLocationUpdates(LocationRequest request,
                                             com.google.android.gms.location.LocationListener listener, Looper looper) {
        b.l.a.b.i.h callback = new b.l.a.b.i.h() {
            @Override
            public void a(LocationResult result) {
                listener.onLocationChanged(result.E0());
            }
        };
        synchronized (CALLBACKS) {
            b.l.a.b.i.h old = CALLBACKS.put(listener, callback);
            if (old != null) {
                removeLocationUpdates(old);
            }
        }
        return requestLocationUpdates(request, callback, looper);
    }

    public Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) {
        b.l.a.b.i.h callback;
        synchronized (CALLBACKS) {
            callback = CALLBACKS.remove(listener);
        }
        if (callback != null) {
            return removeLocationUpdates(callback);
        }
        d0<Void> task = new d0<>();
        task.setResult(null);
        return task;
    }

    /** Sends each location to the PendingIntent, as the platform does. */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        d0<Void> task = new d0<>();
        String provider = providerFor(request);
        if (provider == null) {
            task.setException(new IllegalStateException("No location provider is enabled"));
            return task;
        }
        try {
            locationManager.requestLocationUpdates(provider, request.b_4, 0f, intent);
            task.setResult(null);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        locationManager.removeUpdates(intent);
        d0<Void> task = new d0<>();
        task.setResult(null);
        return task;
    }

    private String providerFor(LocationRequest request) {
        if (request.a_4 == LocationRequest.PRIORITY_NO_POWER) {
            return locationManager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)
                    ? LocationManager.PASSIVE_PROVIDER : null;
        }
        if (request.a_4 == LocationRequest.PRIORITY_HIGH_ACCURACY
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }
}
