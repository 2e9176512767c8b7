package com.valsaro.pr.connectionsdk.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.valsaro.pr.androidcommon.jwt.decoder.JwtToken;
import com.valsaro.pr.androidcommon.util.ContextValidator;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.util.OnewayBus;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;

import app.auth.jwt.PopSigner;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds the SDK state in static fields shared process-wide. The instance only marks that
 * initializeSdk has run.
 */
public class ConnectionSdk {
// our singleton instance

private volatile static ConnectionSdk instance;

// keeps track of number of posts sent.

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public static long postCounter = 0;

// Tells the Application the application version
private static String appVersionCode = "Set to app version";

// Tells the Application the application name
private static String appName = "Set this to app name.";

// the application language, the default locale unless set
private static String applicationLanguage = Locale.getDefault().toString();

// the launch id, set once through setLaunchId
private static String launchId;

/**
 * Read and written under the class lock in the getter and in initializeSdk.
 */
private static String accessTokenString;

private static String datString;

// holds the instance of pop signer
private static PopSigner popSigner = null;

// holds the Application context of application using sdk
@SuppressWarnings("FieldCanBeLocal")
private static Context context;

// bus for debug network events

private static OnewayBus debugBus = null;

/**
* clears the access token, the launch id and the DAT. Must use initializeSdk after calling clear to set a new value.
*/

public static void clearTokens() {
synchronized (ConnectionSdk.class) {
accessTokenString = null;
launchId = null;
datString = null;
}
}

public static String createAZipkin16CharID() {
// Removing the dashes leaves 32 hex digits. The first 16 form a 64-bit id, while createAZipkinID
// keeps all 32.
String base = UUID.randomUUID().toString().toLowerCase().replace("-", "");

return base.substring(0, 16);
}

/**
* Converts a launch ID to a zipkin value: lower case and without dashes.
*
* @param lID The Launch ID.
* @return The zipkin value, or null if the launch ID is null.
*/

public static String createAZipkinFromLaunchID(String lID) {
if (lID != null) {
// Example: "AB-CD" becomes "abcd".
lID = lID.toLowerCase().replace("-", "");
}

return lID;
}

public static String createAZipkinID() {
String base = UUID.randomUUID().toString().toLowerCase().replace("-", "");

return base;
}

/**
* Only visible in the sdk package.
*
* @return the access token
*/
@SuppressWarnings("WeakerAccess")
protected static String getAccessTokenString() {
synchronized (ConnectionSdk.class) {
return accessTokenString;
}
}

/**
* Tells sdk the application name. Important for http headers.
*
* @return the application name.
*/
public static String getAppName() {
return appName;
}

/**
* The application version.
*
* @return The application version.
*/

public static String getAppVersionCode() {
return appVersionCode;
}

/**
* Returns the application language. If one is not set using setApplicationLanguage(), the default locale is used.
*
* @return the application language.
*/

public static String getApplicationLanguage() {
return applicationLanguage;
}

public static Context getContext() {
return context;
}

/**
* Returns the complete DAT token.
*
* @return Dat representation
*/

public static String getDatString() {

synchronized (ConnectionSdk.class) {
return datString;
}
}

/**
* Tells if debugging is enabled.
*
* @return true if debugging is enabled.
*/

public static boolean getDebug() {

return TransactionRepository.isDebugEnabled();
}

/**
* Allows applications to react to C_SDK network events.
*
* @return The bus.
*/

public static OnewayBus getDebugBus() {

// Created on the first call and returned on every later call.
synchronized (ConnectionSdk.class) {
if (debugBus == null) {
debugBus = new OnewayBus();
}

return debugBus;
}
}

public static boolean getInjectError() {
return injectError;
}

/**
* Returns current percentage of requests to fail.
*
* @return the error percentage
*/

public static int getInjectErrorPercent() {
return NetworkCallable.getInjectErrorPercentage();
}

/**
* Returns the launch id as it was set.
*
* @return the launch id
*/

public static String getLaunchId() {
return launchId;
}

public static boolean getToggleInjectError() {
return injectError;
}

/**
* As a courtesy to the application this returns the Launch ID in a format acceptable to Zipkin.
*
* @return zipkin formatted Launch ID.
* @throws IllegalStateException Exception.
*/

public static String getZipkinLaunchId() throws IllegalStateException {

// Unlike getLaunchId, this throws instead of returning null.
if (launchId == null) {
throw new IllegalStateException("Ensure setLaunchId is called before ConnectionSDK usage.");
}

return launchId.toLowerCase().replace("-", "");
}

/**
* Checks if DAT is valid.
*
* @return true if valid else false.
*/

public static boolean hasValidDat() {

boolean result = true;

synchronized (ConnectionSdk.class) {
// A null DAT, or one already expired with zero leeway, counts as invalid.
if ((datString == null) || new JwtToken(datString).isExpired(0)) {
result = false;
}
}

return result;
}

/**
* Initializes the SDK to its default configuration. User must set DAT information by calling initializeSdk(accessToken, datString).
*
* @param context application context to sdk.
* @return instance.
* @throws IllegalStateException exception.
*/

@SuppressWarnings("UnusedDeclaration")
public static ConnectionSdk initializeSdk(Context context) throws IllegalStateException {

if (context == null) {
throw new IllegalStateException("A valid context must be provided for CSDK to operate properly.");
}

// Passes null tokens, so an existing instance keeps the tokens it already has.
return initializeSdk(context, null, null);
}

/**
* Initialization method. Use this to set the access and DAT, token strings.
*
* @param context     application context
* @param accessToken Authentication token.
* @param datString   Application token.
* @return a ConnectionSdk instance
*/
public static ConnectionSdk initializeSdk(Context context, String accessToken, String datString) {

if (!ContextValidator.isValid(context)) {
throw new IllegalStateException("A valid context must be provided for CSDK to operate properly.");
}

// check if instance is null if so need to do sync work
if (instance == null) {
// Double-checked locking. The volatile instance field lets the second check see a write made by
// another thread.
synchronized (ConnectionSdk.class) {
// double check locking
if (instance == null) {
instance = new ConnectionSdk();
ConnectionSdk.context = context;
// check access token
if ((accessToken != null) && validAccessToken(accessToken)) {
ConnectionSdk.accessTokenString = new String(accessToken);
}

// check that the dat string is  not null
if (datString != null) {
// On the first call an empty DAT is stored. On later calls an empty one is ignored.
ConnectionSdk.datString = new String((datString));
}

// create pop static instance.
popSigner = new PopSigner();
}
}
} else {
synchronized (ConnectionSdk.class) {
// Later calls always replace the context. Tokens are replaced only by non-empty values, and the
// access token must also be unexpired. Null or empty arguments keep the old values.
ConnectionSdk.context = context;

if ((accessToken != null) && !accessToken.isEmpty() && validAccessToken(accessToken)) {
ConnectionSdk.accessTokenString = new String(accessToken);
}

if ((datString != null) && !datString.isEmpty()) {
ConnectionSdk.datString = new String(datString);
}
}
}

// Runs on every call, outside the lock.
EventCollector.getEventCollector(context); // initializes the event collector

// Every call after the first returns the same instance.
return instance;
}

/**
* OS aware method of determining if current thread is main or worker thread.
*
* @return true if main otherwise false.
*/

public static boolean isMainThread() {
boolean result;

// Looper.isCurrentThread exists only from API 23. Older versions compare the threads directly.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
result = Looper.getMainLooper().isCurrentThread();
} else {
result = Thread.currentThread() == Looper.getMainLooper().getThread();
}

return result;
}

/**
* Sets the application name. Useful in headers.
*
* @param appName the application name.
*/

public static void setAppName(String appName) {
ConnectionSdk.appName = appName;
}

/**
* Allows the application to set the application version .
*
* @param appVersionCode the application version.
*/

public static void setAppVersionCode(String appVersionCode) {
ConnectionSdk.appVersionCode = appVersionCode;
}

/**
* Allows an application to specify the language. If not set the default locale will be used.
*
* @param language The language.
*/

public static void setApplicationLanguage(String language) {
ConnectionSdk.applicationLanguage = language;
}

/**
* Allows application to turn on/off debugging.
*
*/

public static void setDebug(boolean enableDebug) {
// Both flags are set together so the transaction list and the event collector history agree.
TransactionRepository.setIsDebugEnabled(enableDebug);
EventCollectorHistory.setIsDebugEnabled(enableDebug);
}

/**
* This is used to set error percentage.
*
* @param theErrorPercent ends as error in percentage.
*/

public static void setInjectErrorPercentage(int theErrorPercent) {
NetworkCallable.setInjectErrorPercentage(theErrorPercent);
}

/**
* Allows clients of the Connection SDK to set the launchID once and just once. Discards any attempt to set the launchID
* after it had been already set.
*
* @param launchId The launch id.
*/

public static void setLaunchId(String launchId) {

// Only the first non-null launch id is kept. A null argument leaves it unset, so a later call can
// still set it.
if (ConnectionSdk.launchId == null) {
ConnectionSdk.launchId = launchId;
}
// reset the post counter
ConnectionSdk.postCounter = 0;
}

/**
* Pass a built connection to be signed for pop.
*
* @param connection the connection to sign.
* @return The pop signature.
*/

public static String signGetWithPop(HttpURLConnection connection) throws Exception {

// The pop signer takes the application context from AsdkContextProvider.
return new PopSigner().buildPopJwt(requestHeaders(connection), null);
}

/**
* Pass a formatted string for request body.
*
* @param connection the connection to us
* @param body       the formatted string for request body
* @return The pop signature.
*/

public static String signPostWithPop(HttpURLConnection connection, String body) throws Exception {
return new PopSigner().buildPopJwt(requestHeaders(connection), body);
}

/**
* The connection's request headers, each with its first value, as the pop signer takes them.
*/
private static Map<String, String> requestHeaders(HttpURLConnection connection) {
Map<String, String> headers = new HashMap<>();
for (Map.Entry<String, List<String>> header : connection.getRequestProperties().entrySet()) {
if (header.getKey() != null && !header.getValue().isEmpty()) {
headers.put(header.getKey(), header.getValue().get(0));
}
}
return headers;
}

/**
* For debug purposes. Always returns false.
*
* @return false.
*/

public static boolean toggleInjectError() {
boolean theError = false;

return theError;
}

/**
* Method that checks if @accessTokenString has a valid token.
*
* @return true if valid else false.
*/

public static boolean validAccessToken() {

return validAccessToken(accessTokenString);
}

/**
* Method that checks if @param accessToken has a valid token.
*
* @param accessToken AAT token.
* @return true if valid else false.
*/

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public static boolean validAccessToken(String accessToken) {
boolean result = true;
if (accessToken != null) {
synchronized (ConnectionSdk.class) {
// Expiry is checked with zero leeway. A null token is never valid.
if (new JwtToken(accessToken).isExpired(0L)) {
result = false;
}
}
} else {
result = false;
}

return result;
}

// Only created through initializeSdk
private ConnectionSdk() {

// Only initializeSdk calls this constructor, under the class lock, once instance is null.
if (instance != null) {
throw new RuntimeException("Use getInstance() only to create instance of ConnectionSdk.");
}
}

// Where the state of error injection stored.
private static boolean injectError = false;


}
