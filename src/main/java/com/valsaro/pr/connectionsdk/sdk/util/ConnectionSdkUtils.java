/*
 * Static network and JSON helpers. One finds a non-loopback IP address of a chosen family on the
 * device's network interfaces. The other parses a byte array into a Gson tree and, in debug mode,
 * logs it pretty-printed.
 */
package com.valsaro.pr.connectionsdk.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;

public class ConnectionSdkUtils {

	public static final String IPV4 = "Ipv4";
	public static final String IPV6 = "Ipv6";

	private static String placeholder = "";

	private static SSLContext sslContext;

	/**
	 * Returns the first non-loopback address of the family named by options (IPV4 or IPV6), in the
	 * order the interfaces are enumerated. Any other option, no matching address, or an exception
	 * (which is logged) gives null.
	 */
	public static String getIpv4AndIpv6(String options) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
					 enumIpAddress.hasMoreElements(); ) {

					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address && options.equals(IPV4)) {

						return inetAddress.getHostAddress();

					} else if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address &&
							options.equals(IPV6)) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
			Logger2.logWithTag("IP Address", ex.toString());
		}
		return null;
	}

	public static final JsonElement parseJsonFromByteArray(byte[] bytes) {
		JsonParser parser = new JsonParser();
		// The bytes are decoded with the platform default charset, because no charset is given to
		// InputStreamReader.
		JsonElement json = parser.parse(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes))));
		if(json != null) {
			// The tree is logged only when ConnectionSdk reports debug mode; the returned element
			// is the same either way.
			if(ConnectionSdk.getDebug()) {
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				String result = gson.toJson(json);
				Logger2.log(result);
			}
		}
		return json;
	}
}
