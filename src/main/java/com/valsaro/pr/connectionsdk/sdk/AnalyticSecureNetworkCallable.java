package com.valsaro.pr.connectionsdk.sdk;

import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Sends JSON requests with device headers and auth headers. prepare turns off posting of zipkin
 * events.
 */
public class AnalyticSecureNetworkCallable extends AnalyticsZipkinCallable {
private static String ipv4Address; // Used for X-tmo-IPv4 header
private static String ipv6Address; // Used for X-tmo-IPv6 header
private static String advertisingId; // Used for X-tmo-Advertising-ID header

private String getUrl() {

// Looks up the advertising id once and caches it; returns null if it is already cached or unavailable
String url = null;

try {
if (ConnectionSdk.getContext() != null) {
if (advertisingId == null) {
// This lookup blocks, and the Play services client rejects calls made on the main thread.
AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ConnectionSdk.getContext());

if (adInfo != null) {
advertisingId = adInfo.getId();
} else {
advertisingId = null;
}

url = advertisingId;
}
}
} catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
// On failure the id stays null, so the lookup is tried again on the next request.
e.printStackTrace();
}

return url;
}

/* Sets the custom header data that is specific to a device */
private void setCustomHeaders(HttpURLConnection connection) {
connection.setRequestProperty("x-tmo-client-version", ConnectionSdk.getAppVersionCode());
connection.setRequestProperty("x-tmo-client-name", ConnectionSdk.getAppName());
connection.setRequestProperty("x-tmo-oem", Build.MANUFACTURER);
connection.setRequestProperty("x-tmo-model", Build.MODEL);
connection.setRequestProperty("x-tmo-oem-id", Build.ID);
connection.setRequestProperty("x-tmo-device-os", "android");
connection.setRequestProperty("x-tmo-device-os-version", Build.VERSION.RELEASE);
// Post-increment: the header gets the current count, then the shared counter moves on. For
// example, the first request after setLaunchId sends 0.
final String sequenceNumber;
synchronized (ConnectionSdk.class) {
sequenceNumber = String.valueOf(ConnectionSdk.postCounter++);
}
connection.setRequestProperty("x-tmo-post-sequence-number", sequenceNumber);
// Each address is looked up only while its cache is null. A null result means the lookup runs
// again on the next request.
connection.setRequestProperty("x-tmo-ipv4", ipv4Address != null ? ipv4Address : getPayload());
connection.setRequestProperty("x-tmo-ipv6", ipv6Address != null ? ipv6Address : getHeaders());
connection.setRequestProperty("x-tmo-advertising-id", advertisingId != null ? advertisingId : getUrl());
}

/**
* When it's necessary to sign a request with PoP, we use this method.
* This method adds the DAT, the AAT if valid and X-Authorization.
*
* @throws ProtocolException - if protocol fails.
*/
protected void addSecureHeaders(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException {

// Runs the parent's prepare first, which adds zipkin headers and records the start event. Only
// then are the auth headers set.
super.prepare(connection);

final String datStr = ConnectionSdk.getDatString();

if (ConnectionSdk.getDebug()) {
// Logs only whether a DAT exists, never its value.
Logger2.debug("Dat present : " + (datStr != null), Integer.valueOf(80));
}

connection.setRequestProperty("X-Dat", datStr);

// Authorization is set only for a non-null, unexpired token. Otherwise the request is sent without
// it.
if ((ConnectionSdk.getAccessTokenString() != null) && ConnectionSdk.validAccessToken()) {
connection.setRequestProperty("Authorization", ConnectionSdk.getAccessTokenString());
}

try {
// sign with pop
String popSign = ConnectionSdk.signGetWithPop(connection);

// This exception is caught below and rethrown with the same message, so every signing failure
// surfaces as ConnectionSdkException.
if (popSign == null) {
throw new ConnectionSdkException("Error trying to POP sign request." + url);
}

connection.setRequestProperty("X-Authorization", popSign);
} catch (Exception e) {
Logger2.error(e);

throw new ConnectionSdkException("Error trying to POP sign request." + url);
}
}

@Override
protected JsonElement getData(HttpURLConnection connection) throws IOException {

// use gson to get generic json
return getJson(connection);
}

@Override
protected void prepare(HttpURLConnection connection) throws ProtocolException, ConnectionSdkException {

// turn off zipkin
setPostZipkinEvents(false);
// Content headers and custom headers are set before addSecureHeaders, so they are already on the
// connection when it is signed.
connection.setRequestProperty("Content-Type", "application/json");
connection.setRequestProperty("Accept", "application/json");
setCustomHeaders(connection); // add our custom header data
addSecureHeaders(connection); // add secure headers
}

// Methods to look up and cache the ipv4 and ipv6 address
private String getPayload() {
ipv4Address = ConnectionSdkUtils.getIpv4AndIpv6("Ipv4");

return ipv4Address;
}

private String getHeaders() {
ipv6Address = ConnectionSdkUtils.getIpv4AndIpv6("Ipv6");

return ipv6Address;
}
}
