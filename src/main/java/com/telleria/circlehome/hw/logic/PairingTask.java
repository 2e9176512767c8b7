package com.telleria.circlehome.hw.logic;

import android.content.Context;

import com.telleria.circlehome.hardware.pairing.PairingInfo;
import com.telleria.circlehome.hardware.pairing.PairingOutcome;
import com.telleria.circlehome.hw.ui.WiFiPasswordActivity.PairingResult;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

import java.io.IOException;

import lib.common.async.task.SyncCommand;
import lib.common.core.async.AsyncCallback;

/**
 * Learns the router's CUUID at the local address when the screen does not know it yet (on the
 * router's hotspot), then sends the home network and its password to the router
 * (HWClient.updateWiFi) and waits for its answer: the router accepted them (PAIRING_SUCCESS) or
 * rejected them (PAIRING_FAILURE). When the connection drops before the answer, the router may
 * already have left its hotspot for the home network, so the outcome is unknown (PAIRING_UNKNOWN);
 * any other error is UPDATE_FAILURE.
 */
public class PairingTask extends SyncCommand<PairingOutcome> {
    private static final String TAG = PairingTask.class.getCanonicalName();

    private final Context context;
    private final PairingInfo pairingInfo;
    private volatile PairingResult pairingResult;

    public PairingTask(Context context, PairingInfo pairingInfo) {
        this.context = context;
        this.pairingInfo = pairingInfo;
    }

    @Override
    protected PairingOutcome doInBackground(Void... voids) {
        if (mCanceled) {
            return null;
        }
        PairingInfo info = pairingInfo;
        if (!Validation.isNotNullOrEmpty(info.getCUUID())) {
            // on the router's hotspot the router's id is not known yet: it names it before it leaves the hotspot
            info = new PairingInfo(info.getLocalHost(), info.getLocalToken(), info.getNetworkName(),
                    info.getPassword(), queryCUUID(info.getLocalHost()), info.getHotspotName());
        }
        Logger2.d(TAG, "updateWiFi " + info);
        HWClient.updateWiFi(context, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean accepted) {
                pairingResult = Boolean.TRUE.equals(accepted)
                        ? PairingResult.PAIRING_SUCCESS : PairingResult.PAIRING_FAILURE;
                requestSucceeded = Boolean.TRUE.equals(accepted);
                requestDone = true;
            }

            @Override
            public void onFailure(Throwable caught) {
                Logger2.w(TAG, "updateWiFi failed", caught);
                pairingResult = caught instanceof IOException
                        ? PairingResult.PAIRING_UNKNOWN : PairingResult.UPDATE_FAILURE;
                requestDone = true;
            }
        }, info.getNetworkName(), info.getPassword(), info.getLocalHost(), info.getLocalToken());
        blockUntilCompletion();
        if (pairingResult == null) {
            return null;
        }
        return new PairingOutcome(pairingResult, info);
    }

    /** The router's CUUID at host, or null when it does not answer. */
    private String queryCUUID(String host) {
        java.util.concurrent.CompletableFuture<String> cuuid = new java.util.concurrent.CompletableFuture<>();
        HWClient.queryCUUID(context, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String id) {
                cuuid.complete(id);
            }

            @Override
            public void onFailure(Throwable caught) {
                Logger2.w(TAG, "queryCUUID failed", caught);
                cuuid.complete(null);
            }
        }, host);
        return cuuid.join();
    }
}
