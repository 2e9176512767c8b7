package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * A {@link ConnectivityCallback} that reports a timeout and an error alike, as a failure.
 */
public abstract class SimpleConnectivityCallback implements ConnectivityCallback {

	public abstract void onConnectionAvailable(Connection connection);

	public abstract void onConnectionFailure(ConnectivityCallback callback);

	@Override
	public void onAvailable(Connection connection) {
		onConnectionAvailable(connection);
	}

	@Override
	public void onTimeout(ConnectivityCallback callback) {
		onConnectionFailure(callback);
	}

	@Override
	public void onError(ConnectivityCallback callback) {
		onConnectionFailure(callback);
	}
}
