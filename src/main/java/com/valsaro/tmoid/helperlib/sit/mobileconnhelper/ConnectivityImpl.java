package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import app.log2.AppLogger;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * On API 21+ it requests a cellular network with internet capability. Older releases go through
 * the HIPRI path.
 */
public class ConnectivityImpl implements ConnectivityApi {

	protected Context context = null;
	protected ConnectivityManager connectivityManager = null;
	protected ConnectivityOldApi connectivityOldApi = null;
	/**
	 * Set by whichever outcome reports first (available, error, losing, lost or timeout); later
	 * outcomes skip the callback. A new request clears it once the previous one has reported.
	 */
	private boolean callbackReturn;

	private synchronized boolean claimReturn() {
		if (callbackReturn) {
			return false;
		}
		callbackReturn = true;
		return true;
	}

	/**
	 * Bound to the main looper, so the timeout runnable always runs on the main thread whatever
	 * thread scheduled it.
	 */
	private class InternalHandler extends Handler {

		public InternalHandler() {
			super(Looper.getMainLooper());
		}

		public void sendTimeoutMessage(final ConnectivityCallback callback, long timeout) {
			postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// If nothing has been reported, the timeout wins: unregister first, then
					// report. Otherwise it only drops this callback's tracking.
					if (claimReturn()) {
						unregisterCallback(callback);
						callback.onTimeout(callback);
					} else {
						synchronized (ConnectivityImpl.this) {
							registeredCallbacks.remove(callback);
						}
					}
				}
			}, timeout);
		}
	}
	
	private InternalHandler handler = new InternalHandler();

	/**
	 * To track the registered callbacks by mobile requests
	 */
	private HashMap<ConnectivityCallback, NetworkCallback> registeredCallbacks = new LinkedHashMap<ConnectivityCallback, NetworkCallback>();
	
	public ConnectivityImpl(Context context) {
		this.context = context;
		this.connectivityOldApi = new ConnectivityOldApi(context);
	}
	
	/**
	 * Requests the mobile network and reports the result to the given callback
	 * @param url
	 * @param callback
	 * @param timeout
	 */
	@Override
	public void requestMobileNetwork(final String url, final ConnectivityCallback callback, final long timeout) {
		if(VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			requestMobileConnection(url, callback, timeout);
		} else {
			connectivityOldApi.requestMobileConnection(url, this, callback, timeout);
		}
	}
	
	/**
	 * Reports a connection marked as mobile without requesting the mobile network
	 * @param url
	 * @param callback
	 * @param timeout
	 */
	@Override
	public void requestFakeMobileNetwork(final String url, final ConnectivityCallback callback, final long timeout) {
		// No network is requested. The null network makes openHttpURLConnection use the default
		// route, yet isMobileNetwork() returns true.
		callback.onAvailable(new Connection(null, url, this, callback, true));
	}
	
	/**
	 * Unregister a callback
	 * @param callback
	 */
	@Override
	public void unregisterCallback(final ConnectivityCallback callback) {
		if(VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			NetworkCallback networkCallback;
			synchronized (this) {
				networkCallback = registeredCallbacks.remove(callback);
			}
			// Only this callback's entry is dropped. Unregister failures go to
			// onError whatever callbackReturn says.
			if(networkCallback != null) {
				try {
					getConnectivityManager().unregisterNetworkCallback(networkCallback);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onError(callback);
				}
			}
		} else {
			// Below API 21 the callback argument is unused. This stops HIPRI and cancels the
			// keep-alive timer.
			connectivityOldApi.stopUsingMobileConnection();
		}
	}
	
	/**
	 * Requests a cellular network with internet capability and reports the result to the callback
	 * @param urlStr
	 * @param callback
	 * @param timeout
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void requestMobileConnection(final String urlStr, final ConnectivityCallback callback, long timeout){
		NetworkRequest.Builder request = new NetworkRequest.Builder();
		request.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
		NetworkCallback networkCallback = new NetworkCallback(){

			@Override
			public void onAvailable(Network network) {
				try{
					AppLogger.log("Network capabilities: " + getConnectivityManager().getNetworkCapabilities(network));
					if(callback != null) {
						// Released on first availability. A later Connection.release() then finds
						// no map entry and unregisters nothing.
						unregisterCallback(callback);
						Connection mobileConnection = new Connection(network, urlStr, ConnectivityImpl.this, callback, true);
						AppLogger.log("requestNetwork onAvailable");
						if(claimReturn()) {
							callback.onAvailable(mobileConnection);
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
					if(claimReturn()) {
						callback.onError(callback);
					}
					AppLogger.log("requestNetwork onerror");
					unregisterCallback(callback);
				}
			}

			@Override
			public void onLosing(Network network, int maxMsToLive) {
				AppLogger.log("requestNetwork onLosing");
				if(claimReturn()) {
					callback.onError(callback);
				}
				unregisterCallback(callback);
			}

			@Override
			public void onLost(Network network) {
				if(claimReturn()) {
					callback.onError(callback);
				}
				AppLogger.log("requestNetwork onLost");
				AppLogger.log("unregister onlost");
				unregisterCallback(callback);
			}

			@Override
			public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
				AppLogger.log("requestNetwork onCapabilitiesChanged: " + networkCapabilities);
			}
			
		};
		// Tracked before requesting, so a later unregisterCallback can always find it.
		synchronized (this) {
			if (callbackReturn) {
				handler.removeCallbacksAndMessages(null);
				callbackReturn = false;
			}
			registeredCallbacks.put(callback, networkCallback);
		}
		try {
			getConnectivityManager().requestNetwork(request.build(), networkCallback);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request is reported as an error. The timeout below is still scheduled and
			// then only drops this callback's tracking.
			if(claimReturn()) {
				callback.onError(callback);
			}
		}

		//Reports a timeout if no result was reported before it elapses
		handler.sendTimeoutMessage(callback, timeout);
	}
	
	/**
	 * Fetched from the context on first use and reused afterwards.
	 */
	private ConnectivityManager getConnectivityManager() {
		if(this.connectivityManager == null) {
			this.connectivityManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		} 
		return this.connectivityManager;
	}
}
