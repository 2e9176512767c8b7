/*
 * Sends the SDK's HTTP traffic: configuration GETs, JSON POSTs, gzip-compressed log POSTs and raw
 * file uploads, against a base URL picked from a region. The static helpers at the bottom forward
 * to a shared provider instance, whose GET goes through HttpsURLConnection and whose POSTs go
 * through OkHttp. The GET, JSON POST and log POST calls all funnel their response through
 * parseResponse, which reads the body only for 200 or 400, wraps code and bytes in an
 * SdkConfigData and broadcasts a "network_event" intent with latency and byte totals. Transport
 * failures come back as code 404 with no body, and uploadFile reports only a boolean.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.content.Intent;

import app.upload.LocalBroadcaster;
import app.upload.TripMarker;
import app.drive.event.upload.SdkPreferences;
import app.core2.SdkUtils;
import app.core2.SdkConfigData;
import app.core2.Logger2;
import app.core2.SdkMarker;

import com.gallevo.sdk.GallevoRegion;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/**
 * The static helpers cast provider to SdkHttpFunctionProvider, so any replacement assigned to
 * provider must be that class or a subclass, or each helper call throws ClassCastException.
 */
public class HttpHelperFunctions {

    /**
     * HTTP functions provider used by the static helpers of this class.
     */
    public static SdkMarker provider = new SdkHttpFunctionProvider();

    /**
     * Default implementation of the Sdk http functions provider.
     */
    public static class SdkHttpFunctionProvider implements SdkMarker {
        /**
         * Shared by post and postLog; uploadFile derives its own client from it with different
         * timeouts, so changes here also reach uploads.
         */
        private OkHttpClient client;

        public SdkHttpFunctionProvider() {
            // Connect, read and write timeouts are each 20 seconds, matching the value get applies
            // to its HttpsURLConnection.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
            client = builder.build();
        }

        /**
         * Sends a GET to base URL plus url and returns the parsed response. The base URL comes
         * from endpoint when given, otherwise from the region in stored SDK preferences.
         */
        public SdkConfigData get(String dataType,
                                 Context context,
                                 String url,
                                 String sdkKey,
                                 Headers headers,
                                 GallevoRegion endpoint) {
            HttpsURLConnection conn = null;
            InputStream responseStream = null;
            try {
                long startTime = Clock.now();
                if (endpoint != null) {
                    conn = (HttpsURLConnection)new URL(SdkUtils.getBaseUrl(endpoint) + url)
                            .openConnection();
                } else {
                    conn = (HttpsURLConnection)new URL(getBaseUrl(context) + url)
                            .openConnection();
                }
                // Parameters and both timeouts are set before getResponseCode, because that call
                // is what connects and sends the request; anything set later would not apply.
                SdkUtils.setParams(context, conn, sdkKey, headers);
                int timeoutInMillis = 20000;
                conn.setConnectTimeout(timeoutInMillis);
                conn.setReadTimeout(timeoutInMillis);
                int responseCode = conn.getResponseCode();
                // Latency covers connect through receipt of the status line only; reading the body
                // happens later in parseResponse and is not counted.
                long durationInMillis = Clock.now() - startTime;
                // Only 200 and 400 get a stream; for any other code responseStream stays null,
                // which is harmless because parseResponse reads no stream for those codes.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseStream = conn.getInputStream();
                }
                else if (conn.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    responseStream = conn.getErrorStream();
                }
                // Java skips closing a null resource in try-with-resources, so the null stream
                // from a non-200/400 reply passes through without error.
                try (InputStream stream = responseStream) {
                    return parseResponse(context,
                            stream,
                            responseCode,
                            durationInMillis,
                            0,
                            dataType,
                            "GET");
                }
            } catch (IOException e) {
                // Only IOException is caught here; other runtime exceptions propagate to the
                // caller after the finally block disconnects.
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "get",
                        "HTTP GET Error=" + e.toString());
                // Network and I/O failures are reported as 404 with no body, so callers see them
                // the same way as a server 404.
                return new SdkConfigData(HttpsURLConnection.HTTP_NOT_FOUND, null, null);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Posts payloadObject's toString as UTF-8 JSON to the preference-derived base URL plus
         * endpoint, with auth headers carrying the stored driver id.
         */
        public SdkConfigData post(String dataType,
                                  Context context,
                                  String endpoint,
                                  Object payloadObject,
                                  String secretKey,
                                  int timeoutMs) {
            Response response = null;
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            long startTime = Clock.now();
            
            // Convert payload to string once
            String payloadStr = payloadObject.toString();
            RequestBody body = RequestBody.create(mediaType, payloadStr);

            try {
                // Create request
                Request.Builder builder = 
                    new Request.Builder()
                        .url(new URL(getBaseUrl(context) + endpoint))
                        .post(body);

                // The result of getInstance is discarded; the driver id is then read from the
                // static sInstance field.
                SdkPreferences.getInstance(context);
                SdkUtils.addAuthHeaders(context,
                                     builder,
                                     secretKey,
                                     SdkPreferences.sInstance
                                             .getSdkConfiguration().driverId);

                Request request = builder.build();
                Call updateCall = client.newCall(request);
                // execute blocks the calling thread until the response headers arrive or a timeout
                // or I/O error throws.
                response = updateCall.execute();
                long durationInMillis = Clock.now() - startTime;

                Logger2.verbose("HTTPHelperFunctions$SdkHttpFunctionProvider", "doPost",
                                   "Payload = %s", payloadStr);

                // Size is counted in UTF-8 bytes, not characters: a payload of {"a":"é"} has 9
                // characters but gives requestSize 10, since é encodes to two bytes.
                int requestSize = payloadStr.getBytes(StandardCharsets.UTF_8).length;

                int responseCode = response.code();
                ResponseBody responseBody = response.body();
                // With a null body no network event is broadcast, unlike every path through
                // parseResponse.
                if (responseBody != null) {
                    try (InputStream responseStream = responseBody.byteStream()) {
                        return parseResponse(context,
                                             responseStream,
                                             responseCode,
                                             durationInMillis,
                                             requestSize,
                                             dataType,
                                             "POST");
                    }
                } else {
                    Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                                       "doPost",
                                       "HTTP POST Error= " +
                                       " response body is null " +
                                       " dataType= " + dataType);
                    return new SdkConfigData(responseCode, null, null);
                }
            } catch (IOException e) {
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                                   "doPost",
                                   "HTTP POST Error=" +
                                   e.toString() +
                                   " dataType= " + dataType);
                return new SdkConfigData(HttpURLConnection.HTTP_NOT_FOUND, null, null);
            } finally {
                // Closing the response releases its connection; this runs on success, on null body
                // and on IOException alike.
                if (response != null) {
                    response.close();
                }
            }
        }

        /**
         * Uploads file as application/octet-stream to the base URL for endpoint plus url, with
         * auth headers built from the given key and user id instead of stored preferences. Returns
         * true only for a 2xx reply.
         */
        public boolean uploadFile(Context context, File file, String url, String sdkKey,
                                  String sdkUserId, GallevoRegion endpoint) {
            
            // newBuilder shares the main client's connection pool and dispatcher while overriding
            // timeouts: 10 seconds to connect and between reads.
            OkHttpClient.Builder uploadBuilder = client.newBuilder()
                    .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000, TimeUnit.MILLISECONDS);
            // In OkHttp a zero timeout means none, so writing a large file body is never cut off
            // by elapsed time.
            uploadBuilder.writeTimeout(0, TimeUnit.MILLISECONDS);
            OkHttpClient uploadClient = uploadBuilder.build();

            try {
                // Create request body from the file
                MediaType mediaType = 
                    MediaType.parse("application/octet-stream");
                
                // The body is built from the File itself, so its bytes are streamed from disk
                // while the request is written.
                RequestBody body = 
                    RequestBody.create(mediaType, file);

                // Create request
                Request.Builder builder =
                    new Request.Builder()
                        .url(new URL(SdkUtils.getBaseUrl(endpoint) + url))
                        .post(body);

                SdkUtils.addAuthHeaders(context, builder, sdkKey, sdkUserId);

                // Make the call and get response
                Request request = builder.build();
                Call updateCall = uploadClient.newCall(request);
                // try-with-resources closes the response on both return paths; the body is never
                // read and no network event is sent for uploads.
                try (Response response = updateCall.execute()) {
                
                if (response.isSuccessful()) {
                    Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                            "uploadFile",
                            "File uploaded");
                    return true;
                } else {
                    Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                            "uploadFile",
                            "Failed to upload file");
                    return false;
                }
                }

            } catch (UnknownHostException | UnsupportedEncodingException e) {
                Logger2.error("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "uploadFile",
                        "Error: " + e.getLocalizedMessage());
                return false;
            } catch (Exception e) {
                Logger2.error("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "uploadFile",
                        "Other Error: " + e.getLocalizedMessage());
                return false;
            }
        }

        /**
         * Same flow as post, but the UTF-8 payload is gzip-compressed into the body and a
         * Content-Encoding: gzip header is added.
         */
        public SdkConfigData postLog(String dataType,
                                  Context context,
                                  String endpoint,
                                  String payload,
                                  String secretKey) {
            Response response = null;
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            long startTime = Clock.now();

            try {
                // Compress the payload
                byte[] compressedPayload;
                byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);
                // gzip.close() must run before toByteArray so the deflater is finished and the
                // gzip trailer is written into bos; reading earlier would yield a truncated
                // stream.
                try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                    GZIPOutputStream gzip = new GZIPOutputStream(bos);
                    gzip.write(payloadBytes);
                    gzip.close();
                    compressedPayload = bos.toByteArray();
                } catch (IOException e) {
                    // Compression failure leaves no compressed data
                    compressedPayload = null;
                }

                // Create request body with compressed data
                RequestBody body = 
                    RequestBody.create(mediaType, compressedPayload);

                // Create request
                Request.Builder builder =
                    new Request.Builder()
                        .url(new URL(getBaseUrl(context) + endpoint))
                        .addHeader("Content-Encoding", "gzip")
                        .post(body);

                SdkPreferences.getInstance(context);
                SdkUtils.addAuthHeaders(context, builder, secretKey,
                                 SdkPreferences.sInstance
                                         .getSdkConfiguration().driverId);

                // Make the call and get response
                Request request = builder.build();
                Call updateCall = client.newCall(request);
                response = updateCall.execute();
                // As in post, latency ends once headers are received and excludes reading the
                // response body.
                long durationInMillis = Clock.now() - startTime;

                Logger2.verbose("HTTPHelperFunctions$SdkHttpFunctionProvider", "postLog",
                                         "Payload = %s", payload);

                // requestSize counts the uncompressed payload bytes, so the reported total
                // reflects the JSON text rather than the gzip bytes actually sent.
                int requestSize = payload.getBytes(StandardCharsets.UTF_8).length;

                int responseCode = response.code();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try (InputStream responseStream = responseBody.byteStream()) {
                        return parseResponse(context,
                                            responseStream,
                                            responseCode,
                                            durationInMillis,
                                            requestSize,
                                            dataType,
                                            "POST");
                    }
                } else {
                    Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                                          "postLog",
                                          "HTTP POST Error= " +
                                          " response body is null " +
                                          " dataType= " + dataType);
                    return new SdkConfigData(responseCode, null, null);
                }
            } catch (IOException e) {
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                                         "postLog",
                                         "HTTP POST Error=" +
                                         e.toString() +
                                         " dataType= " + dataType);
                return new SdkConfigData(HttpURLConnection.HTTP_NOT_FOUND, null, null);
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }

        /**
         * Packs request name, outcome, whether the current network is unmetered, byte total and
         * latency into a TripMarker and broadcasts it locally under the action and extra key
         * "network_event".
         */
        private static void sendNetworkEvent(Context context, String requestName,
                                             boolean success, long latencyMillis, long totalBytes) {
            TripMarker networkEvent = new TripMarker(requestName,
                    success, SdkUtils.isUnmeteredNetwork(context),
                    totalBytes, latencyMillis);
            Intent i = new Intent();
            i.setAction("network_event");
            i.putExtra("network_event", networkEvent);
            LocalBroadcaster.getInstance(context).sendBroadcast(i);
        }

        /**
         * Turns a status code and optional stream into an SdkConfigData and emits one network
         * event. A 200 body lands in the response slot, a 400 body in the error slot, and every
         * other code keeps both null.
         */
        private static SdkConfigData parseResponse(Context context,
                                                   InputStream inputStream,
                                                   int respCode,
                                                   long latencyMillis,
                                                   int requestSize,
                                                   String dataType,
                                                   String methodName) throws IOException {
            byte[] response = null;
            byte[] errorBody = null;
            // Success example: a POST with requestSize 120 receiving a 200 with an 80-byte body
            // reports success true and totalBytes 200.
            if (HttpsURLConnection.HTTP_OK == respCode) {
                response = SdkUtils.readBytes(new BufferedInputStream(inputStream));
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "getResponse",
                        "From HTTP " + methodName + " connection: code=" +
                                respCode + " length=" +
                                response.length +
                                " dataType= " +
                                dataType);
                sendNetworkEvent(context, dataType, true,
                        latencyMillis, requestSize + response.length);
            } else if (HttpsURLConnection.HTTP_BAD_REQUEST == respCode) {
                // A 400 reply is read in full so callers can inspect the server's error body, yet
                // the event is still marked as a failure.
                errorBody = SdkUtils.readBytes(new BufferedInputStream(inputStream));
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "getResponse",
                        "From HTTP " + methodName + " connection: code=" +
                                respCode + " length=" +
                                errorBody.length +
                                " dataType= " + dataType);
                sendNetworkEvent(context, dataType, false,
                        latencyMillis, requestSize + errorBody.length);
            } else {
                // For codes other than 200 and 400 the stream is left unread, which is why get may
                // pass null here; e.g. a 500 after a 300-byte POST reports failure with totalBytes
                // 300.
                Logger2.debug("HTTPHelperFunctions$SdkHttpFunctionProvider",
                        "getResponse",
                        "From HTTP " + methodName + " connection: code=" +
                                respCode + " dataType= " + dataType);
                sendNetworkEvent(context, dataType, false,
                        latencyMillis, requestSize);
            }
            return new SdkConfigData(respCode, response, errorBody);
        }

        /**
         * Resolves the base URL from the region stored in the SDK configuration, for callers that
         * pass no explicit region.
         */
        private static String getBaseUrl(Context context) {
            SdkPreferences.getInstance(context);
            return SdkUtils.getBaseUrl(SdkPreferences.sInstance
                    .getSdkConfiguration().region);
        }
    }

    /**
     * GET helper that sends the user id as an X-User-Id header; with a null endpoint the base URL
     * falls back to the stored region.
     */
    static public SdkConfigData getWithUserId(String dataType,
                                               Context context,
                                               String url,
                                               String sdkKey,
                                               String sdkUserId,
                                               GallevoRegion endpoint) {
        return ((SdkHttpFunctionProvider) provider).get(dataType,
                context,
                url,
                sdkKey,
                Headers.of("X-User-Id", sdkUserId),
                endpoint);
    }

    /**
     * JSON POST helper that always passes a 20000 ms timeout argument to post.
     */
    static public SdkConfigData postJson(String dataType,
                                         Context context,
                                         String endpoint,
                                         JSONObject payloadObject,
                                         String secretKey) {
        return ((SdkHttpFunctionProvider) provider).post(dataType,
                context,
                endpoint,
                payloadObject,
                secretKey,
                20000);
    }

    /**
     * Forwards to the provider's uploadFile unchanged; the result is true only for a 2xx reply.
     */
    static public boolean uploadFile(Context context, File file, String url, String sdkKey,
                                     String sdkUserId, GallevoRegion endpoint) {
        return ((SdkHttpFunctionProvider) provider).uploadFile(context, file, url, sdkKey, sdkUserId, endpoint);
    }
}
