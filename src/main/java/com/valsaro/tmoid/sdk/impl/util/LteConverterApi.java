/*
 * Asks Android's ConnectivityManager for a network with internet capability over cellular
 * transport, and reports the outcome to a caller's LteForceCallbacks. Each caller's request is
 * kept in a map keyed by its callback object, so asking again replaces and unregisters that
 * caller's earlier request. When a network arrives, the inner callback binds the process to it. It
 * then reports the network only if it is mobile, and releases the binding. The map is guarded by
 * its own lock. The unregister methods drop either every request or only those whose callback
 * bound the process.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LteConverterApi {

    private enum UnRegisterType {
        ALL, BOUND
    }
    private ConnectivityManager connectivityManager;
    /**
     * Maps each client callback to the system NetworkCallback registered for it, so a client has
     * at most one active request.
     */
    private HashMap<LteForceCallbacks, LteConverterApiCallback> registeredCallbacks = new HashMap<>();
    private final int[] capabilities = new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET};
    private final int[] transportTypes = new int[]{NetworkCapabilities.TRANSPORT_CELLULAR};
    /**
     * Counts IllegalArgumentExceptions from requestNetwork within one getLteNetwork call; reset at
     * the start of each call.
     */
    private AtomicInteger retryOnExceptionCounter;

    public LteConverterApi(Context ctxt) {
        connectivityManager = (ConnectivityManager) ctxt.getSystemService(ctxt.CONNECTIVITY_SERVICE);

    }

    public synchronized void getLteNetwork(LteForceCallbacks callback){
        retryOnExceptionCounter  = new AtomicInteger(0);
        alwaysPreferNetworksWith(capabilities, transportTypes, callback);
    }

    /**
     * On IllegalArgumentException, getAndIncrement returns 0 and then 1 on the first two failures,
     * which retry, and 2 on the third, which reports null and stops. Each retry first unregisters
     * every request of every client. It then sleeps one second while still holding the map lock,
     * so other callers of this class block during the wait.
     */
    private void alwaysPreferNetworksWith(int[] capabilities, int[] transportTypes, LteForceCallbacks lteForceCallbacks){
         synchronized(registeredCallbacks){
             NetworkRequest.Builder builder = new NetworkRequest.Builder();
             for(int capability: capabilities){
                 builder.addCapability(capability);
             }
             for(int transportType: transportTypes){
                 builder.addTransportType(transportType);
             }
             NetworkRequest networkRequest = builder.build();

            try {
                LteConverterApiCallback networkCallback = new LteConverterApiCallback(this.connectivityManager, lteForceCallbacks);
                this.connectivityManager.requestNetwork(networkRequest, networkCallback);
                Timber.e("Registered LTE Callback Size : %d",registeredCallbacks.size());
                // The system callback is registered before the map is updated. If this client
                // already had one, put returns it and it is unregistered, so only the newest
                // request stays active.
                LteConverterApiCallback previousCallback = registeredCallbacks.put(lteForceCallbacks,networkCallback);
                if (previousCallback != null) {
                    unRegister(previousCallback);
                }
            } catch (IllegalArgumentException exception) {
                // Give up after repeated failures, otherwise release the callbacks and retry.
                if(retryOnExceptionCounter.getAndIncrement()>1){
                    lteForceCallbacks.onForceConvertLteResult(null);
                    return;
                }
                unRegisterNetwork();
                retrySleep(1);
                // Reentering is allowed because Java monitors are reentrant, and the counter
                // bounds the recursion depth.
                alwaysPreferNetworksWith(capabilities, transportTypes, lteForceCallbacks);
            }
        }
    }

    public void unRegisterNetwork(){
        unBindAndUnRegister(UnRegisterType.ALL);
    }

    public void clear(){
        unBindAndUnRegister(UnRegisterType.ALL);
    }

    public void unRegisterBoundNetwork(){
        unBindAndUnRegister(UnRegisterType.BOUND);
    }

    /**
     * Acts only on Lollipop (API 21) and later; on older versions nothing is unregistered and the
     * map keeps its entries. With BOUND, the process default network is reset to none before each
     * bound entry is unregistered, and entries that never bound stay registered. Removal goes
     * through the iterator so the map can change during the loop.
     */
    private void unBindAndUnRegister(UnRegisterType type) {
        synchronized(registeredCallbacks){
            for(Iterator<Map.Entry<LteForceCallbacks, LteConverterApiCallback>> it = registeredCallbacks.entrySet().iterator(); it.hasNext();){
                Map.Entry<LteForceCallbacks, LteConverterApiCallback> entry = it.next();
                LteConverterApiCallback networkCallback = entry.getValue();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (type == UnRegisterType.ALL) {
                        unRegister(networkCallback);
                        it.remove();
                    } else if (networkCallback.isBoundNetwork) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            this.connectivityManager.bindProcessToNetwork(null);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(null);
                        }
                        unRegister(networkCallback);
                        it.remove();
                    }
                }
            }

        }
    }

    /**
     * Unregistering a callback the system no longer holds throws IllegalArgumentException, which
     * is logged and ignored so the caller's loop continues.
     */
    private void unRegister(LteConverterApiCallback networkCallback) {
        try {
            this.connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getLocalizedMessage());
        }
    }

    /**
     * An interrupt ends the wait early and is only logged.
     */
    private static void retrySleep(int waitTime) {
        try {
            TimeUnit.SECONDS.sleep(waitTime);
        } catch (InterruptedException e) {
            Timber.w("While retrying (sleep) interrupted");
        }
    }

    /**
     * Per-request system callback that may report to its client more than once, for example the
     * network from onAvailable and later null from onLost.
     */
    private static class LteConverterApiCallback extends ConnectivityManager.NetworkCallback {
        /**
         * Holds the result of the bind call in onAvailable and is not reset when
         * verifyNetworkConnectivity releases the binding, so unRegisterBoundNetwork still selects
         * this entry afterwards.
         */
        protected boolean isBoundNetwork;
        private final ConnectivityManager connectivityManager;
        private final LteForceCallbacks callbacks;

        public LteConverterApiCallback(ConnectivityManager connectivityManager,LteForceCallbacks callbacks) {
            this.connectivityManager = connectivityManager;
            this.callbacks = callbacks;
        }

        /**
         * Uses bindProcessToNetwork from Marshmallow (API 23) and the static
         * setProcessDefaultNetwork on Lollipop; below Lollipop nothing is bound, but the network
         * is still checked. An IllegalStateException from these calls is logged, and no result is
         * sent to the client.
         */
        @Override
        public void onAvailable(Network network) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    isBoundNetwork = this.connectivityManager.bindProcessToNetwork(network);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    isBoundNetwork = ConnectivityManager.setProcessDefaultNetwork(network);
                }
                verifyNetworkConnectivity(network);
            } catch (IllegalStateException e) {
                Log.e("main", "ConnectivityManager.NetworkCallback.onAvailable: ", e);
            }
        }
        /*
            Reports the network if it is mobile, then unbinds the process from it.
         */
        private void verifyNetworkConnectivity(Network network) {
            // getNetworkInfo can return null for a network that is gone, and that case is reported
            // as null, like a non-mobile network.
            NetworkInfo info = this.connectivityManager.getNetworkInfo(network);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE){
                callbacks.onForceConvertLteResult(network);
            }else{
                callbacks.onForceConvertLteResult(null);
            }
            // Binding to null clears the binding for the whole process, including one made through
            // another client's callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.connectivityManager.bindProcessToNetwork(null);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        }

        /**
         * This method, onLosing and onLost each report null to the client.
         */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            callbacks.onForceConvertLteResult(null);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            callbacks.onForceConvertLteResult(null);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            callbacks.onForceConvertLteResult(null);
        }
    }

    /**
     * Receives a cellular Network on success. Receives null when the request fails, when the
     * network is losing or lost, or when the network found is not mobile.
     */
    public interface LteForceCallbacks{
        void onForceConvertLteResult(Network network);
    }
}
