/*
 * Front end for reading network-backed time. init stores a NetworkTimeUtil and starts a remote
 * time capture, after which timeNow delegates to it. Calling timeNow before init logs the failure
 * and returns 0 instead of throwing.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

public final class NetworkTimeManager {

    private NetworkTimeUtil networkTimeUtil;

    public NetworkTimeManager(){}

    /**
     * Passing null throws NullPointerException before any state changes. Calling init again swaps
     * in the new util and triggers another capture, subject to that util's own throttle.
     */
    public void init(NetworkTimeUtil networkManager){
        if(networkManager==null){
            throw new NullPointerException("NetworkTimeUtil can not be null");
        }

        this.networkTimeUtil = networkManager;
        this.networkTimeUtil.captureRemoteTime();
    }

    public long timeNow(){

        // 0 is the value returned when the util has not been set.
        long currentTime=0;
        try {
            currentTime = getCurrentNetworkTime();
        }catch (NullPointerException nex){
            Timber.e(nex);
        }
        return currentTime;
    }

    private long getCurrentNetworkTime() {
        if(networkTimeUtil==null){
            throw new NullPointerException("NetworkManager.init() to make use network timeManager.");
        }
        return networkTimeUtil.getCurrentTimeFromNetwork();
    }

}
