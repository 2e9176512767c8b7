package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * Told how a mobile network request ended: with a connection, by timeout, or by an error.
 */
public interface ConnectivityCallback {

	void onAvailable(Connection connection);

	void onTimeout(ConnectivityCallback callback);

	void onError(ConnectivityCallback callback);
}
