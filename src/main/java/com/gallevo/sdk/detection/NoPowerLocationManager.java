/*
 * Handles location updates that go to NoPowerLocationUpdateReceiver through a lazily created
 * broadcast PendingIntent. Once the location client connects, onClientConnected builds a
 * LocationRequest from PRIORITY_NO_POWER and a one-second value and passes it, with the
 * PendingIntent, to locationClient.g inside u0. removeLocationUpdates passes the same
 * PendingIntent inside v0 and then drops it. notifyStateChanged wakes every thread waiting on
 * GallevoImpl2.setupLock.
 */
package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.drive.callback.LocationManager2;
import app.core2.GmsHelper;
import app.core2.Logger2;

import b.l.a.b.h.h.u0;
import b.l.a.b.h.h.v0;

import com.google.android.gms.location.LocationRequest;
import com.gallevo.sdk.receiver.NoPowerLocationUpdateReceiver;

import java.util.concurrent.TimeUnit;

public class NoPowerLocationManager extends LocationManager2 {
    private static final long intervalMillis = TimeUnit.SECONDS.toMillis(1);

    private PendingIntent pendingIntent;

    public NoPowerLocationManager(Context context) {
        super(context);
    }

    /**
     * Builds the PendingIntent only once and reuses it, so removal passes the same intent that the
     * request used.
     */
    private PendingIntent startConnecting() {
        if (pendingIntent == null) {
            Intent intent = new Intent(context, NoPowerLocationUpdateReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    public void onClientConnected() {
        Logger2.info(
                "NoPowerLocationUpdateManager",
                "handleStart",
                "%s : connected for noPowerLocation updates",
                NoPowerLocationManager.class.getName());
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.G0(LocationRequest.PRIORITY_NO_POWER);
        locationRequest.E0(intervalMillis);
        GmsHelper.addResultCallback(locationClient.g(new u0(locationClient,
                        locationRequest, startConnecting())),
                "NoPowerLocationUpdateManager.requestActivityUpdates");
    }

    @Override
    public void removeLocationUpdates() {
        GmsHelper.addResultCallback(locationClient.g(new v0(locationClient, startConnecting())),
                "NoPowerLocationUpdateManager:removeLocationUpdates");
        // Cleared so the next startConnecting call builds a new PendingIntent.
        pendingIntent = null;
        Logger2.info(
                "NoPowerLocationUpdateManager",
                "handleStop",
                "Stopped noPowerLocation updates");
    }

    @Override
    public void notifyStateChanged() {
        // notifyAll must be called while holding the monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (GallevoImpl2.setupLock) {
            GallevoImpl2.setupLock.notifyAll();
        }
    }
}
