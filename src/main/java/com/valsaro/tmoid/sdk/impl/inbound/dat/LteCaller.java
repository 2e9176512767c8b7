/*
 * Asks for a mobile-network connection through a ConnectivityApi and reports the outcome to the
 * caller's LteCallbacks. The constructor injects dependencies and reads the configuration once.
 * getLteNetwork then reads the enrichment URL from that configuration, passes it with a timeout to
 * requestMobileNetwork, and forwards either the Connection or a failure.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.Connection;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityApi;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityCallback;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityImpl;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.SimpleConnectivityCallback;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import javax.inject.Inject;

/**
 * Requests a mobile (LTE) network connection
 */
public class LteCaller {
    /**
     * Timeout value passed unchanged to requestMobileNetwork on every request.
     */
    private long CONNECTION_TIMEOUT = 5000;

    private ConnectivityApi connectivityApi;
    private Configuration configuration;
    private String saveNetworkDetailsURL;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    public LteCaller(Activity activity) {
        // Injection must run first, because iamAgentStateHolder stays null until then and the next
        // line reads it.
        Injection.instance().getComponent().inject(this);
        this.configuration = iamAgentStateHolder.getConfiguration();
        connectivityApi = new ConnectivityImpl(activity);
    }

    public void getLteNetwork(LteCallbacks callbacks) {
        AppLogger.info("Initiating 'force mobile network' request...");

        SimpleConnectivityCallback connectivityCallback = new SimpleConnectivityCallback() {
            @Override
            public void onConnectionAvailable(Connection connection) {
                AppLogger.info("Mobile network available!");
                callbacks.onSuccess(connection);
            }

            @Override
            public void onConnectionFailure(ConnectivityCallback connectivityCallback) {
                AppLogger.info("Mobile connection request failed!");
                callbacks.onFailure();
            }
        };

        // A synchronous exception from reading the URL or issuing the request is also reported
        // through onFailure. Callers therefore handle one failure path, whether the error is
        // immediate or arrives through the connectivity callback.
        try {
            saveNetworkDetailsURL =configuration.dat_ENRICHMENT_HTTP_URL();
            connectivityApi.requestMobileNetwork(saveNetworkDetailsURL, connectivityCallback, CONNECTION_TIMEOUT);
        } catch (Exception e) {
            AppLogger.error(e, "Requesting a mobile connection failed with an exception!");
            callbacks.onFailure();
        }
    }

    public interface LteCallbacks {
        void onSuccess(Connection connection);
        void onFailure();
    }
}
