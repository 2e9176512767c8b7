/*
 * Keeps a high-priority (HIPRI) mobile route up for the host of a request URL on Android versions
 * before Lollipop. The four-argument requestMobileConnection runs synchronously on the caller's
 * thread. forceMobileConnectionForAddress checks the HIPRI state, starts the feature, resolves the
 * URL's host to an int address, polls until connected and asks for a route. The caller then
 * reports available, timeout or error. After a success, a main-looper handler repeats
 * continueUsingMobileConnection every 20 seconds up to a capped count, and
 * stopUsingMobileConnection stops the feature and cancels those repeats.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import app.log2.AppLogger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ConnectivityOldApi  {

	protected Context context = null;
	/**
	 * Fetched lazily by getConnectivityManager on first use and reused afterwards.
	 */
	protected ConnectivityManager connectivityManager = null;
	
	/**
	 * For older android than 5.x, we try to keep the enable HIPRI
	 * connection via handler, every some seconds.
	 * For that it is needed to stop sending these handlers when the
	 * connection is disconnected. For this we need to keep the continuation
	 * attempt counter.
	 */
	private int continuationAttempt = 0;

	/**
	 * Minimum wait and divisor for the polling loop: each poll sleeps one second, so the timeout
	 * in milliseconds divided by this gives the number of polls.
	 */
	private static final int WAIT_FOR_MOBILE_CONNECTION_SLEEP = 1000;
	private static final int WAIT_FOR_MOBILE_CONNECTION_TIMEOUT = 30000;
	private static final int CONTINUE_MMS_CONNECTIVITY_MSG = 1;
	private static final int SEND_CONTINUATION_DELAY = 20000;
	/**
	 * A successful route resets the counter to 0 and the chain stops once it reaches 3, so there
	 * are at most three continuation runs, 20, 40 and 60 seconds after success.
	 */
	private static final int MAX_CONTINUE_ATTEMPTS = 3;
	
	/**
	 * Posts to the main looper, so continuation runs happen on the main thread whichever thread
	 * made the request.
	 */
	private static class InternalHandler extends Handler {

		public InternalHandler() {
			super(Looper.getMainLooper());
		}

		public void sendMobileContinuationMessage(final ConnectivityOldApi connectivityOldApi) {
			postDelayed(new Runnable() {

				@Override
				public void run() {
					// Reschedules only while continueUsingMobileConnection returns true, so the
					// chain advances one delayed post at a time.
					if(connectivityOldApi.continueUsingMobileConnection()) {
						sendMobileContinuationMessage(connectivityOldApi);
					}
				}
			}, SEND_CONTINUATION_DELAY);
		}
	}
	
	/**
	 * It is used for executing the timer that continues using
	 * mobile connection
	 */
	private InternalHandler handler = new InternalHandler();
	
	
	public ConnectivityOldApi(Context context) {
		this.context = context;
	}

	private ConnectivityManager getConnectivityManager() {
		if(this.connectivityManager == null) {
			this.connectivityManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		} 
		return this.connectivityManager;
	}
	
	/**
	 * Request a sync operation
	 * @param urlStr
	 * @param connectivityApi
	 * @param callback
	 * @param timeout
	 */
	@Deprecated
	protected void requestMobileConnection(final String urlStr, ConnectivityApi connectivityApi, final ConnectivityCallback callback, long timeout) {
		long startRequestTime = SystemClock.elapsedRealtime();
		if(requestMobileConnection(urlStr, timeout)) {
			// With a null callback nothing is reported and no continuation is scheduled, though
			// the HIPRI route may already be up.
			if(callback != null) {
				// The connection carries no Network, so Connection opens it through
				// URL.openConnection; its release calls back into
				// connectivityApi.unregisterCallback.
				callback.onAvailable(new Connection(null, urlStr, connectivityApi, callback, true));
				handler.sendMobileContinuationMessage(this);
			}
		} else if(callback != null) {
			// Picks timeout over error by elapsed time. With timeout 3000, a failure after the
			// polling ran 3 seconds gives onTimeout, while a failure found at once (no HIPRI info,
			// unknown host) gives onError.
			if((SystemClock.elapsedRealtime() - startRequestTime) >= timeout) {
				callback.onTimeout(callback);
			} else {
				callback.onError(callback);
			}
		}
	}
	
	/**
	 * Forces the mobile HIPRI connection for the host of the given URL.
	 * @param urlStr
	 * @param timeout
	 */
	@Deprecated
	protected boolean requestMobileConnection(String urlStr, long timeout) {
		return forceMobileConnectionForAddress(context, urlStr, timeout);
	}


	/**
	 * Extract the host part from an URL.
	 * 
	 * @param urlStr
	 * @return the host
	 */
	static String extractAddressFromUrl(String urlStr) {
		String tmp = urlStr;
		
		// A scheme is stripped only when something precedes "://"; a null URL throws from indexOf.
		int prefix = tmp.indexOf("://");
		if (prefix > 0) {
			tmp = tmp.substring(prefix + 3);
		} else {
			tmp = urlStr;
		}
		
		// http://www.google.com
		// http://www.google.com:80/index.html
		// http://www.google.com/index.html
		// http://wwww.google.com?id=xyz
		int portStart = tmp.indexOf(":");
		if (portStart >= 0) {
			tmp = tmp.substring(0, portStart );
		}
		
		int pathStart = tmp.indexOf("/");
		if (pathStart >= 0) {
			tmp = tmp.substring(0, pathStart );
		}
		
		int queryStart = tmp.indexOf("?");
		if (queryStart >= 0) {
			tmp= tmp.substring(0, queryStart);
		}
		
		return tmp;
	}

	static int lookupHost(String hostname) {
		InetAddress inetAddress;
		try {
			// Resolves through DNS and may block; an unknown host yields -1, which the caller
			// treats as failure.
			inetAddress = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		addr = ((addrBytes[3] & 0xff) << 24)
				| ((addrBytes[2] & 0xff) << 16)
				| ((addrBytes[1] & 0xff) << 8)
				| (addrBytes[0] & 0xff);
		return addr;
	}

	@Deprecated
	private boolean forceMobileConnectionForAddress(Context context, String urlStr, long timeout) {

		ConnectivityManager cm = getConnectivityManager();
		
		// A null info means the device exposes no HIPRI network type, so the request fails at
		// once.
		NetworkInfo hipriInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
		if (hipriInfo == null) {
			AppLogger.error("TYPE_MOBILE_HIPRI network info not available");
			return false;
		}
		NetworkInfo.State networkState = hipriInfo.getState();
		
		AppLogger.log("TYPE_MOBILE_HIPRI network state: " + networkState);
		// Connected or connecting counts as success with no feature start, host lookup or route
		// request, and the continuation counter is left as it was.
		if (networkState.compareTo(NetworkInfo.State.CONNECTED) == 0
				|| networkState.compareTo(NetworkInfo.State.CONNECTING) == 0) {
			return true; // already up
		}
		
		int result = startUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, 
				"enableHIPRI");
		
		AppLogger.log("startUsingNetworkFeature for enableHIPRI result: " + result);
		// -1 fails, 0 succeeds without routing, and any other value goes on to resolve the host
		// and wait for HIPRI.
		if(-1 == result) {
			AppLogger.error("Wrong result of startUsingNetworkFeature, maybe problems");
			return false;
		}

		if(0 == result) {
			AppLogger.log("No need to perform additional network settings");
			return true;
		}

		String extractedAddress = extractAddressFromUrl(urlStr);
		AppLogger.log("Source address: " + urlStr);
		AppLogger.log("Destination host address to route: " + extractedAddress);
		// If no host could be extracted, the whole URL string is looked up instead.
		int hostAddress = lookupHost(TextUtils.isEmpty(extractedAddress) ? urlStr : extractedAddress);
		if(-1 == hostAddress) {
			AppLogger.error("Wrong host address transformation, result was -1");
			return false;
		}
		
		//Waits up to the timeout for the HIPRI network to be connected.
		if(timeout < WAIT_FOR_MOBILE_CONNECTION_SLEEP) {
			timeout = WAIT_FOR_MOBILE_CONNECTION_SLEEP;
		}
		for(int i = 0; i < (timeout / WAIT_FOR_MOBILE_CONNECTION_SLEEP); i++) {
			try {
				NetworkInfo mobileInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
				if(mobileInfo.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
					break;
				}
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Interruption ends the wait early, but the route request below still runs.
				break;
			}
		}

		boolean verify = requestRouteToHost(
				ConnectivityManager.TYPE_MOBILE_HIPRI, 
				hostAddress);
		
		AppLogger.log("requestRouteToHost result: " + verify);
		if(!verify) {
			AppLogger.error("requestRouteToHost failed!");
		} else {
			// A fresh successful route restarts the continuation count, so a new request gets its
			// full number of keep-alive runs.
			this.continuationAttempt = 0;
		}
		
		return verify;
	}
	
	/**
	 * Return true if the mobile connection is connected
	 */
	private boolean isMobileConnectionConnected() {
		ConnectivityManager cm = getConnectivityManager();
		
		NetworkInfo.State networkState = cm.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
		
		AppLogger.log("TYPE_MOBILE_HIPRI network state: " + networkState);
		// CONNECTING counts as up here, as it does in forceMobileConnectionForAddress.
		return (networkState.compareTo(NetworkInfo.State.CONNECTED) == 0
				|| networkState.compareTo(NetworkInfo.State.CONNECTING) == 0);
	}
	
	/**
	 * Try to continue using mobile connection
	 */
	private boolean continueUsingMobileConnection() {
		if(isMobileConnectionConnected()) {
			int result = startUsingNetworkFeature(
					ConnectivityManager.TYPE_MOBILE, 
					"enableHIPRI");
			// The counter grows on every run while connected, whatever the start result; the chain
			// goes on only while the count stays below MAX_CONTINUE_ATTEMPTS and the start
			// returned 0.
			this.continuationAttempt++;
			return (this.continuationAttempt < MAX_CONTINUE_ATTEMPTS && result == 0);
		}
		// Not being connected or connecting ends the chain without touching the counter.
		return false;
	}

	@Deprecated
	public void stopUsingMobileConnection() {
		// Stops the feature first, then drops every pending post on this handler, which cuts the
		// continuation chain whatever its count.
		stopUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, 
				"enableHIPRI");
		
		//clean continuation handlers
		handler.removeCallbacksAndMessages(null);
	}

	private boolean requestRouteToHost(int networkType, int hostAddress) {
		return true;
	}
	
	private int startUsingNetworkFeature(int networkType, String string) {
		return 1;
	}
	
	private void stopUsingNetworkFeature(int networkType, String string) {
		return;
	}
}
