package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An Object for representing an internet connection
 * 
 */
public class Connection {

	private Network network = null;
	
	private String urlStr = null;
	
	/**
	 * For unregistering the callback
	 */
	private ConnectivityApi connectivityApi = null;
	
	private ConnectivityCallback connectivityCallback = null;
	
	/**
	 * True when the connection was obtained as a mobile network connection.
	 */
	private boolean isMobileNetwork = false;
	
	/**
	 * Plain connection with no network, no callback and not marked mobile, so release() does
	 * nothing for it.
	 */
	public Connection(String urlStr) {
		this(null, urlStr, null, null, false);
	}
	
	Connection(Network network, String urlStr, ConnectivityApi connectivityApi, ConnectivityCallback connectivityCallback, boolean isMobileNetwork) {
		this.network = network;
		this.urlStr = urlStr;
		this.connectivityApi = connectivityApi;
		this.connectivityCallback = connectivityCallback;
		this.isMobileNetwork = isMobileNetwork;
	}
	
	public Network getNetwork() {
		return this.network;
	}

	public String getUrl() {
		return this.urlStr;
	}
	
	public ConnectivityCallback getConnectivityCallback() {
		return this.connectivityCallback;
	}
	
	/**
	 * Returns true if the internet connection is using mobile network
	 */
	public boolean isMobileNetwork() {
		return this.isMobileNetwork;
	}
	
	/**
	 * Open the internet connection for sending or receiving content.
	 */
	public HttpURLConnection openHttpURLConnection() throws IOException {
		// An invalid urlStr fails here with MalformedURLException, which is an IOException.
		URL url = new URL(urlStr);
		// Binds the request to the obtained network only on API 21+, where Network.openConnection
		// exists. Otherwise the default route is used.
		return (this.network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)?openHttpURLConnection(this.network, url):openHttpURLConnection(url);
	}
	
	/**
	 * Disconnect mobile network. The result callback will not be reported
	 */
	public void release() {
		// Needs both fields. The callback is cleared afterwards so a second release() does not
		// unregister again.
		if(this.connectivityApi != null && this.connectivityCallback != null) {
			this.connectivityApi.unregisterCallback(this.connectivityCallback);
			this.connectivityCallback = null;
		}
	}
	
	@TargetApi(21)
	private HttpURLConnection openHttpURLConnection(Network network, URL url) throws IOException {
		return (HttpURLConnection) network.openConnection(url);
	}
	
	private HttpURLConnection openHttpURLConnection(URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}
}
