/*
 * Abstract base that owns one location client (locationClient). It builds the client only on the
 * main looper and only with location permission, and reports the permission state by local
 * broadcast on each attempt. Client callbacks are posted to the background handler. There the
 * connected flag is set, a pending refresh is run, or a failed connection is retried after 60
 * seconds through ReconnectRunnable. Subclasses supply the connection hook, update removal before
 * disconnecting, and state-change notification. reconnectPending defers a refresh until a
 * connection attempt ends.
 */
package app.drive.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;
import app.core2.GmsHelper;
import app.upload.BackgroundHandler;
import app.upload.LocalBroadcaster;

import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.utilities.Clock;

public abstract class LocationManager2 implements b.l.a.b.e.k.c.b_2, b.l.a.b.e.k.c.c_2 {
    private static final String TAG = "LocationManager";

    public Context context;
    /**
     * Set when refreshConnection runs while a client is still connecting; the connected or failure
     * callback clears it.
     */
    private boolean reconnectPending;

    public b.l.a.b.e.k.c locationClient;
    /**
     * Set true only in ConnectedCallback after onClientConnected, and reset in disconnectClient.
     */
    public boolean connected;

    abstract public void onClientConnected();

    abstract public void removeLocationUpdates();

    abstract public void notifyStateChanged();

    public LocationManager2(Context context) {
        // Stores the application context rather than the caller's context.
        this.context = context.getApplicationContext();
    }

    /**
     * Used by ReconnectRunnable: d() is called on an existing client, otherwise a new client is
     * built through startConnecting.
     */
    public static void connectClient(LocationManager2 manager) {
        b.l.a.b.e.k.c locationClient = manager.locationClient;
        if (locationClient != null) {
            locationClient.d();
        } else {
            manager.startConnecting();
        }
    }

    /**
     * Returns false if a client already exists (no broadcast) or permission is missing (after
     * broadcasting false). Returns true once a new client is built and d() is called on it.
     */
    private boolean startConnecting() {
        SdkUtils.assertOnLooper(android.os.Looper.getMainLooper());
        if (this.locationClient != null) {
            return false;
        }
        boolean hasLocationPermission = PermissionUtil.hasLocationPermission(this.context);
        Intent intent = new Intent("com.gallevo.sdk.LOCATION_PERMISSION");
        intent.putExtra("LOCATION_PERMISSION_STATE_EXTRA_KEY", hasLocationPermission);
        // The permission state is broadcast before the check, so receivers also hear about a
        // denial.
        LocalBroadcaster.getInstance(this.context).sendBroadcast(intent);
        if (!hasLocationPermission) {
            return false;
        }
        b.l.a.b.e.k.c.a builder = new b.l.a.b.e.k.c.a(this.context);
        builder.a(LocationServices.c);
        b.l.a.a.j.v.b_2.O(this, "Listener must not be null");
        builder.l.add(this);
        b.l.a.a.j.v.b_2.O(this, "Listener must not be null");
        builder.m.add(this);
        this.locationClient = builder.b();
        this.locationClient.d();
        Logger2.log(TAG, "doStart", "Connecting for Location Updates.");
        return true;
    }

    /**
     * Does nothing without a client. Otherwise the subclass removes updates first when i() is
     * true, then the client is dropped and connected reset, so the next connect builds a new
     * client.
     */
    private void disconnectClient() {
        SdkUtils.assertOnLooper(android.os.Looper.getMainLooper());
        if (this.locationClient != null) {
            if (this.locationClient.i()) {
                removeLocationUpdates();
            }
            this.locationClient.e();
            this.locationClient = null;
            this.connected = false;
            Logger2.log(TAG, "doStop", "Stopping Location Updates");
        }
    }

    public boolean connectNow() {
        this.reconnectPending = false;
        return startConnecting();
    }

    /**
     * Three cases. A connected client is disconnected. A client still connecting gets
     * reconnectPending, so ConnectedCallback reruns this method. With no client, connectNow runs,
     * and on success the recursive call finds an unconnected client and sets reconnectPending.
     */
    public void refreshConnection() {
        if (this.locationClient == null || this.connected) {
            if (this.locationClient == null) {
                if (connectNow()) {
                    refreshConnection();
                }
                return;
            }
            disconnectClient();
            return;
        }
        this.reconnectPending = true;
    }

    /**
     * When not connected and permission is missing, it returns without disconnecting. Otherwise it
     * makes sure a client exists (built without listeners), calls c() on it, and then disconnects.
     */
    public void teardown() {
        if (this.locationClient == null || !this.connected) {
            if (!PermissionUtil.hasLocationPermission(this.context)) {
                return;
            }
            Logger2.log(TAG, "teardown", "Blocking connect for Location Updates");
            if (this.locationClient == null) {
                b.l.a.b.e.k.c.a builder = new b.l.a.b.e.k.c.a(this.context);
                builder.a(LocationServices.c);
                this.locationClient = builder.b();
            }
            this.locationClient.c();
        }
        disconnectClient();
    }

    /**
     * notifyStateChanged runs immediately on the calling thread, while connected is only updated
     * later by the posted callback.
     */
    @Override public final void onConnected(Bundle bundle) {
        BackgroundHandler.post(context, new ConnectedCallback());
        notifyStateChanged();
    }

    @Override public final void onConnectionFailed(b.l.a.b.e.b_2 result) {
        BackgroundHandler.post(context, new ConnectionFailureCallback(result));
        notifyStateChanged();
    }

    /**
     * Unlike the other two callbacks, suspension does not call notifyStateChanged.
     */
    @Override public final void onConnectionSuspended(int cause) {
        BackgroundHandler.post(context, new ConnectionSuspendedCallback(cause));
    }

    private class ConnectedCallback implements Runnable {
        private static final String TAG = "LocationManager$1";

        @Override
        public void run() {
            b.l.a.b.e.k.c client = locationClient;
            // The client may have been dropped between posting and running, so only a present
            // client with i() true counts as connected.
            if (client == null) {
                return;
            }
            if (!client.i()) {
                return;
            }
            Logger2.log(TAG, "run", "%s : connected for location updates", ConnectedCallback.class.getName());
            onClientConnected();
            // Set after onClientConnected, so the subclass hook still sees connected as false.
            LocationManager2.this.connected = true;
            if (LocationManager2.this.reconnectPending) {
                LocationManager2.this.reconnectPending = false;
                refreshConnection();
            }
        }
    }

    private class ConnectionFailureCallback implements Runnable {
        private static final String TAG = "LocationManager$3";
        private final b.l.a.b.e.b_2 result;

        ConnectionFailureCallback(b.l.a.b.e.b_2 result) {
            this.result = result;
        }

        @Override
        public void run() {
            Logger2.log(TAG, "run", "%s : Connection to Location client failed: %s",
                    ConnectionFailureCallback.class.getName(), result.toString());
            new RuntimeException(ConnectionFailureCallback.class.getName() + ":LocationClient Connection Failed : " + result.toString());
            disconnectClient();
            // If a refresh was pending, the flag is cleared and no retry is scheduled.
            if (LocationManager2.this.reconnectPending) {
                LocationManager2.this.reconnectPending = false;
                return;
            }
            // Otherwise connectClient is tried again after 60000 ms (60 s) on the callback
            // handler.
            SdkUtils.postDelayedWithId(context, new ReconnectRunnable(LocationManager2.this), 60000L, BackgroundHandler.callbackHandler);
        }
    }

    private class ConnectionSuspendedCallback implements Runnable {
        private final int cause;

        ConnectionSuspendedCallback(int cause) {
            this.cause = cause;
        }

        @Override
        public void run() {
            GmsHelper.handleConnectionSuspended(context, "LocationClient", Clock.now(), cause);
        }
    }

}
