/*
 * Forwards each ConnectivityApi call to a back object supplied later through setBackObject, so
 * callers can hold the proxy before the real implementation is chosen.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

public class ConnectivityProxy implements ConnectivityApi{

	private ConnectivityApi backObject;

	public void setBackObject(ConnectivityApi backObject) {
		this.backObject = backObject;
	}

	@Override
	public void requestMobileNetwork(String url, ConnectivityCallback callback, long timeout) {
		// Both request methods throw a RuntimeException when no back object is set.
		if(this.backObject != null){
			backObject.requestMobileNetwork(url, callback, timeout);
		}else{
			throw new RuntimeException("BackObject not configured");
		}
	}
	
	@Override
	public void requestFakeMobileNetwork(String url, ConnectivityCallback callback, long timeout) {
		if(this.backObject != null){
			backObject.requestFakeMobileNetwork(url, callback, timeout);
		}else{
			throw new RuntimeException("BackObject not configured");
		}
	}

	/**
	 * Calls straight through with no null check, so setBackObject must have run before any
	 * unregister.
	 */
	@Override
	public void unregisterCallback(final ConnectivityCallback callback) {
		backObject.unregisterCallback(callback);
	}

}
