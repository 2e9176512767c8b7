/*
 * Manages a connection to the Google Play Services activity client and the broadcast PendingIntent
 * that delivers updates to UserActivityReceiver. Starting sets updatesEnabled and connects a new
 * client. When the connection arrives, onConnected requests updates through the PendingIntent,
 * marks them running and carries out any stop asked for in the meantime. Stopping disconnects a
 * live client, defers until the connection when one is still pending, or, without permission,
 * cancels an existing PendingIntent directly. The flags and activityClient are shared between
 * callers and the runnables posted by the callbacks.
 */
package app.upload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core2.GmsHelper;
import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.receiver.UserActivityReceiver;
import com.gallevo.sdk.utilities.Clock;

import java.util.Objects;

/**
 * Helper class for subscribing to user activity updates from Google Play Services
 */
public class UserActivityManager  implements b.l.a.b.e.k.c.b_2, b.l.a.b.e.k.c.c_2 {

    public b.l.a.b.e.k.c activityClient;
    public Context context;
    public PendingIntent pendingIntent;
    /**
     * Set after onConnected sends the update request; cleared by disconnectClient and by the stop
     * path taken without permission.
     */
    public boolean updatesRunning;
    public boolean updatesEnabled = false;
    /**
     * Records a stop asked for before the client finished connecting; onConnected and
     * onConnectionFailed act on it and clear it.
     */
    public boolean stopRequested;

    public UserActivityManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Asynchronous method to start user activity updates.
     *
     * @return false if the user has not granted ACTIVITY_RECOGNITION permission or if it is already enabled otherwise true.
     */
    public boolean startActivityUpdates() {
        if (!PermissionUtil.hasActivityRecognitionPermission(context)) {
            Logger2.log("UserActivityManager", "startActivityUpdates", "Activity permission denied, cannot start updates");
            return false;
        }
        // An existing client means a start or a deferred stop is already under way. A start during
        // a pending stop cancels that stop instead of connecting again, and both cases return
        // false.
        if (activityClient != null) {
            if (!stopRequested) {
                Logger2.log("UserActivityManager", "startActivityUpdates",
                        "Cannot start activity updates without stopping them.");
            } else {
                stopRequested = false;
            }
            return false;
        }

        updatesEnabled = true;
        stopRequested = false;
        connectClient();
        return true;
    }

    /**
     * Asynchronous method to stop user activity updates.
     */
    public void stopActivityUpdates() {
        // A start is in progress but onConnected has not yet set updatesRunning, so the stop is
        // only recorded and carried out once the connection arrives.
        if (updatesEnabled && !updatesRunning) {
            stopRequested = true;
        } else {

            if (activityClient == null) {
                if (!PermissionUtil.hasActivityRecognitionPermission(context)) {
                    // Without the permission no client can connect, so cancel any registered pending intent directly.
                    Logger2.log("UserActivityManager", "stopActivityUpdates", "Activity permission denied, cancelling pending intent to stop updates.");

                    // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so
                    // nothing new is registered just to cancel it. The request code and Intent
                    // match getActivityPendingIntent, so the lookup finds that one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                            0, new Intent(context, UserActivityReceiver.class), PendingIntent.FLAG_NO_CREATE);
                    if (pendingIntent != null) {
                        pendingIntent.cancel();
                    } else {
                        Logger2.log("UserActivityManager", "stopActivityUpdates", "No pending intent found for cancelling updates.");
                    }
                    updatesEnabled = false;
                    this.pendingIntent = null;
                    updatesRunning = false;
                    return;
                }

                // With permission but no client, connect first. Once onConnected has run with
                // updatesRunning true, stopRequested makes it call this method again, which then
                // takes the disconnect path.
                stopRequested = true;
                updatesEnabled = true;
                connectClient();
            } else {
                updatesEnabled = false;  // Don't request any more updates.
                disconnectClient();
            }
        }
    }


    /**
     * Asynchronously creates a connection between the client and the Google Play Service
     * user activity API.
     */
    public final boolean connectClient() {
        // Overwrites activityClient without disconnecting an earlier client, so callers check
        // activityClient first.
        SdkUtils.assertOnBackgroundThread();
        //Connect the client
        b.l.a.b.e.k.c.a builder = new b.l.a.b.e.k.c.a(context);
        builder.a(b.l.a.b.i.a.c);
        b.l.a.a.j.v.b_2.O(this, "Listener must not be null");
        builder.l.add(this);
        b.l.a.a.j.v.b_2.O(this, "Listener must not be null");
        builder.m.add(this);
        activityClient = builder.b();
        activityClient.d();

        Logger2.log("UserActivityManager", "doStartActivityUpdates", "Connecting for Activity Updates");
        // Returns true in every case; connection failures arrive later through onConnectionFailed.
        return true;
    }

    /**
     * Stops user activity updates and disconnects the connection to the user activity API
     */
    public final void disconnectClient() {
        // With no client this returns at once and leaves the flags unchanged, so repeated stops do
        // nothing.
        if (activityClient == null) {
            return;
        }
        SdkUtils.assertOnBackgroundThread();
        // When activityClient.i() holds, removal is requested with the PendingIntent from
        // getActivityPendingIntent, the same one onConnected registered; otherwise this step is
        // skipped.
        if (activityClient.i()) {
            b.l.a.b.h.h.i0 api = b.l.a.b.i.a.d;
            b.l.a.b.e.k.c client = activityClient;
            PendingIntent pendingIntent = getActivityPendingIntent();
            Objects.requireNonNull(api);
            GmsHelper.addResultCallback(client.g(new b.l.a.b.h.h.j0(client, pendingIntent)),
                    "UserActivityManager.removeActivityUpdates");
        }
        activityClient.e();
        // Clearing the client and the cached PendingIntent lets a later start build fresh ones.
        activityClient = null;
        pendingIntent = null;
        updatesRunning = false;
        Logger2.log("UserActivityManager", "doStopActivityUpdates", "Stopped Activity Updates");
    }

    /**
     * Creates a (cached or new) PendingIntent to get the {@link UserActivityReceiver} to get the user activity updates
     *
     * @return PendingIntent
     */
    public final PendingIntent getActivityPendingIntent() {
        // Cached so that the request and the removal use one object. FLAG_UPDATE_CURRENT reuses a
        // matching existing PendingIntent and replaces its extras.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getBroadcast(context,
                    0, new Intent(context, UserActivityReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    public void onConnected(Bundle bundle) {
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                b.l.a.b.e.k.c currentClient = activityClient;
                // The client may have been disconnected before this runnable ran; then updates are
                // marked disabled and nothing is requested.
                if (currentClient == null) {
                    updatesEnabled = false;
                    return;
                }
                if (!currentClient.i()) {
                    updatesEnabled = false;
                    return;
                }

                Logger2.log("UserActivityManager$1", "run", "Connected for activity updates");

                b.l.a.b.h.h.i0 api = b.l.a.b.i.a.d;
                b.l.a.b.e.k.c client = activityClient;
                PendingIntent pendingIntent = getActivityPendingIntent();
                Objects.requireNonNull(api);
                GmsHelper.addResultCallback(client.g(new b.l.a.b.h.h.k0(client, 60000, pendingIntent)),
                        "UserActivityManager.requestActivityUpdates");

                // Set only after the request is sent, which lets stopActivityUpdates tell a
                // pending connection from running updates.
                updatesRunning = true;
                // A stop asked for during the connection is carried out now. With updatesRunning
                // true, the nested call goes straight to disconnectClient.
                if (stopRequested) {
                    stopRequested = false;
                    stopActivityUpdates();
                }
            }
        });

        // Wakes every thread waiting on GallevoImpl2.sessionLock once the connection callback has
        // arrived; the failure callback does the same.
        synchronized (GallevoImpl2.sessionLock) {
            GallevoImpl2.sessionLock.notifyAll();
        }
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                GmsHelper.handleConnectionSuspended(context, "UserActivityClient", Clock.now(), cause);
            }
        });
    }

    @Override
    public void onConnectionFailed(final b.l.a.b.e.b_2 result) {
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                Logger2.log("UserActivityManager$3", "run", getClass().getSimpleName() + ": Connection to UserActivity services failed: " + result.toString());
                new RuntimeException("Activity Detector Connection Failed - " + result.toString());
                disconnectClient();
                // A stop pending during the failed connection is met by the disconnect above, so
                // no new attempt is scheduled.
                if (stopRequested) {
                    stopRequested = false;
                    return;
                }
                // Otherwise a MotionRunnable for this manager is posted on the background handler
                // with a delay of 60000.
                SdkUtils.postDelayedWithId(context, new MotionRunnable(UserActivityManager.this), 60000, BackgroundHandler.callbackHandler);
            }
        });

        synchronized (GallevoImpl2.sessionLock) {
            GallevoImpl2.sessionLock.notifyAll();
        }
    }
}
