package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * Requests a connection over the mobile network, for calls that must not go over Wi-Fi.
 */
public interface ConnectivityApi {

	void requestMobileNetwork(String url, ConnectivityCallback callback, long timeout);

	void requestFakeMobileNetwork(String url, ConnectivityCallback callback, long timeout);

	void unregisterCallback(ConnectivityCallback callback);
}
