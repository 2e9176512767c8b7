/*
 * Binds the app to the helper-library AIDL service, which lives either in the separate agent
 * package or inside the calling app itself. connectAgent first checks whether the agent package is
 * installed and resolves the requested mode, then builds a ServiceConnection and binds. When the
 * service connects, the AIDL version it reports is checked with AidlVersion. A failed check
 * unbinds and rebinds to the app's own package in LOCAL mode. The caller's ConnectedCallback fires
 * only once a binding is accepted, and only then are getHelperLibrary and getConnectionMode
 * meaningful; disconnectAgent unbinds through the service context held in the store.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;

import app.log2.AppLogger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.exception.AgentNotFoundException;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Encapsulates the inner workings of establishing
 * a connection to the Agent, if it's around.
 *
 */
@Singleton
public class AgentServiceConnection {

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;

    /** Set by the component's members injector. */
    @Inject
    ActionCreator actionCreator;
    /**
     * Sent as the "version" extra on both bind intents and written to the debug log.
     */
    public static final String LIBRARY_VERSION = "8.7.1";
    public static String EXTRA_API_VERSION = "API_VERSION";

    private enum AgentServiceState {
        NOT_INITIALIZED,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * The mode actually used after resolution, which can differ from the requested one:
     * REMOTE_ELSE_LOCAL becomes REMOTE or LOCAL, and the local fallback forces LOCAL.
     */
    AgentServiceConnectionMode serviceConnectionMode;

    private AgentServiceState mServiceState = AgentServiceState.NOT_INITIALIZED;

    private IBinder service;
    /**
     * Non-null from the moment a bind is requested until disconnectAgent clears it, and that is
     * all isDisconnected reports; the local fallback replaces it with a new connection.
     */
    ServiceConnection service_connection;
    IHelperLibrary helperLibrary;

    /**
     * Kept in a field so the connected callback can stop the service it asked for if the version
     * check fails.
     */
    private Intent remoteIntent;

    /**
     * Ctor
     */
    @Inject
    public AgentServiceConnection() {
        // Fills store and actionCreator from the shared component; the Dagger factory only calls
        // this constructor, so injection has to happen here.
        Injection.instance()
            .getComponent()
            .inject(this);
    }

    /**
     * Only the presence of the agent package is tested and the returned PackageInfo is ignored; a
     * missing package becomes AgentNotFoundException.
     */
    private void checkRemoteAgent(final Context caller)
        throws AgentNotFoundException {

        try {
            caller.getPackageManager().getPackageInfo("com.valsaro.tmoid.agent", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AgentNotFoundException(e);
        }

    }

    /**
     * REMOTE fails hard when the agent is missing, REMOTE_ELSE_LOCAL logs a warning and drops to
     * LOCAL, and any other mode is kept exactly as given.
     */
    private void checkForRequestedAgent(final Context caller,
        final AgentServiceConnectionMode connectionMode)
        throws AgentNotFoundException {
        if (AgentServiceConnectionMode.REMOTE.equals(connectionMode)) {
            checkRemoteAgent(caller);
            serviceConnectionMode = AgentServiceConnectionMode.REMOTE;
        } else if (AgentServiceConnectionMode.REMOTE_ELSE_LOCAL.equals(connectionMode)) {
            try {
                checkRemoteAgent(caller);
                serviceConnectionMode = AgentServiceConnectionMode.REMOTE;
            } catch (AgentNotFoundException e) {
                AppLogger.warn(e, " using LOCAL");
                serviceConnectionMode = AgentServiceConnectionMode.LOCAL;
            }
        } else {
            serviceConnectionMode = connectionMode;
        }
    }

    /**
     * Connect to that helpful service
     */
    public void connectAgent(final Context ctx,
        final ConnectedCallback callback,
        final AgentServiceConnectionMode connectionMode)
        throws AgentNotFoundException {

        // Must run before bindToIamService, which picks the target package from the mode set here;
        // an AgentNotFoundException escapes before any binding starts.
        checkForRequestedAgent(ctx, connectionMode);

        service_connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                AppLogger.info("onServiceConnected(thread:%d)", Thread.currentThread()
                    .getId());
                helperLibrary = IHelperLibrary.Stub.asInterface(iBinder);

                // Falls back to 1 if the remote call fails, and 1 passes AidlVersion's check for
                // both master and non-master apps.
                int version = 1;
                try {
                    version = helperLibrary.getVersion();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // AidlVersion rejects versions below 1, and a master app also rejects anything
                // above its own version 1. For example, a service reporting 2 fails here in a
                // master app and triggers the local fallback, but passes in any other app.
                boolean version_checks_passed =
                        (new AidlVersion(version, ctx)).checkAPIVersions();
                if(!version_checks_passed) {
                    // Looks like we'll need to revert to LOCAL mode
                    ctx.stopService(remoteIntent);
                    // Unbinding this connection before the local rebind stops it from receiving
                    // further events; the new binding gets its own ServiceConnection.
                    ctx.unbindService(this);

                    AppLogger.warn("Calling Local Only bind since remote connection has failed ");
                    localOnlyServiceBind(ctx, callback);
                }
                else {

                    // State is marked connected only after the version check, so the callback is
                    // never handed an unchecked binder.
                    mServiceState = AgentServiceState.CONNECTED;
                    callback.onServiceConnected(AgentServiceConnection.this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                AppLogger.info("onServiceDisconnected(thread:%d)", Thread.currentThread()
                    .getId());
                // Also dispatched to the store via ActionCreator; service_connection is left set,
                // so isDisconnected still returns false after this.
                mServiceState = AgentServiceState.DISCONNECTED;
                ActionCreator.getInstance()
                    .serviceDisconnected();
            }
        };

        bindToIamService(ctx);
    }

    /**
     * Fallback path whose ServiceConnection accepts the binder without any version check and
     * reports straight to the same callback.
     */
    private void localOnlyServiceBind(final Context ctx,
        final ConnectedCallback callback) {

        service_connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                AppLogger.info("Local Only - onServiceConnected(thread:%d)", Thread.currentThread()
                    .getId());
                helperLibrary = IHelperLibrary.Stub.asInterface(iBinder);
                mServiceState = AgentServiceState.CONNECTED;
                callback.onServiceConnected(AgentServiceConnection.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                AppLogger.info("Local Only - onServiceDisconnected(thread:%d)", Thread.currentThread()
                    .getId());
                mServiceState = AgentServiceState.DISCONNECTED;

                ActionCreator.getInstance()
                    .serviceDisconnected();
            }
        };

        //ensure we are in LOCAL mode
        serviceConnectionMode = AgentServiceConnectionMode.LOCAL;
        // Same action as the remote bind but pinned to this app's package, so it resolves to the
        // service bundled in the app.
        Intent intent = new Intent("com.valsaro.tmoid.helperlib.IHelperLibrary");
        String packageName = ctx.getPackageName();

        intent.setPackage(packageName);
        AppLogger.debug("ctx.getPackageName()");
        intent.putExtra("version", LIBRARY_VERSION);

        // BIND_AUTO_CREATE creates the service if it is not running; the boolean result is not
        // checked, so a bind that does not resolve simply never calls back.
        ctx.bindService(intent, service_connection, Context.BIND_AUTO_CREATE);

        AppLogger.debug("Local Only - binding to IAM Service with LIBRARY_VERSION: %s to %s mode: %s",
            LIBRARY_VERSION, intent.getAction(), serviceConnectionMode.toString());
    }

    private void bindToIamService(final Context ctx) {
        // Both modes use the same action; only the package set below decides which app's service
        // answers.
        remoteIntent = new Intent("com.valsaro.tmoid.helperlib.IHelperLibrary");

        if(AgentServiceConnectionMode.LOCAL.equals(serviceConnectionMode)) {
            remoteIntent.setPackage(ctx.getPackageName());
        }
        else {
            remoteIntent.setPackage("com.valsaro.tmoid.agent");
        }
        remoteIntent.putExtra("version", LIBRARY_VERSION);

        ctx.bindService(remoteIntent, service_connection, Context.BIND_AUTO_CREATE);

        AppLogger.debug("binding to IAM Service with LIBRARY_VERSION: %s to %s mode: %s", LIBRARY_VERSION,
            remoteIntent.getAction(), serviceConnectionMode.toString());

    }

    /**
     * Disconnect that helpful service
     */
    public void disconnectAgent() {
        // Unbinds through the service context held in store state rather than the context given to
        // connectAgent; clearing the field makes a second call a no-op.
        if (service_connection != null) {
        	((State) Store.getInstance().getState()).serviceContext().unbindService(service_connection);
            service_connection = null;
        }
    }

    public boolean isDisconnected() {
        // True before any connectAgent and after disconnectAgent; it does not track
        // onServiceDisconnected.
        return service_connection == null;
    }


    /**
     * Get Reference to the Helper Library Interface. Only available after
     * the client callback has been made
     */
    public IHelperLibrary getHelperLibrary() {
        // Null until the first onServiceConnected sets it.
        return helperLibrary;
    }

    public AgentServiceConnectionMode getConnectionMode() {
        return serviceConnectionMode;
    }


    /**
     * Called once per accepted binding, after helperLibrary and the connection mode are set.
     */
    public interface ConnectedCallback {
        void onServiceConnected(AgentServiceConnection sc);
    }
}
