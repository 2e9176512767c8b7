/*
 * Static helpers shared across the SDK, grouped by concern: manifest flags cached in static
 * fields, HTTP header setup and SDK authentication, trip post-processing (native scoring, trail
 * building, speed-limit query points, summary trimming to an upload budget), debug-data capture,
 * RxJava and gRPC plumbing, SQLite migration helpers, and service and alarm control. Most methods
 * stand alone and take all their inputs as arguments. Shared state is limited to the lazily read
 * manifest flags, appContext (set by postDelayedWithId and read by getInstallationId), the cached
 * RSA public key in SdkPreferences used by getHttpResponse, and the reflection field cache. Trip
 * helpers read a TripDataStore over the trip's timestamp to timestampEnd window. getTripTrail
 * feeds getTripDistance, createTripSummary and populateDriveInfo, and saveDebugData is the common
 * sink for the save...ToDebugData methods.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.DeadSystemException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.drive.event.DriveConfig;
import app.drive.event.DriverAttributes;
import app.drive.event.Result;
import app.drive.event.TimePeriod;
import app.drive.event.ProblemFlag;
import app.drive.event.ProblemReport;
import app.drive.event.ProblemSummary;
import app.auth.sim.SdkUtil;
import app.drive.callback.CollisionEventHandler;
import app.drive.callback.DiagnosticsReporter;
import app.helpers.Helpers;
import app.trip.enums.LogLevel;
import app.trip.enums.ItemCount;
import app.trip.records.SpeedLimitQueryPoint;
import app.upload.BackgroundHandler;
import app.upload.DebugDataStore;
import app.upload.EnabledEventDetector;
import app.upload.TripDataStore;
import app.drive.event.upload.SdkPreferences;

import com.google.common.base.Preconditions;
import com.google.common.base.VerifyException;
import com.gallevo.sdk.GallevoDriveType;
import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.cdetectorlib.CEventData;
import com.gallevo.sdk.cdetectorlib.CEventDataList;
import com.gallevo.sdk.cdetectorlib.CEventList;
import com.gallevo.sdk.cdetectorlib.CLoggerConfig;
import com.gallevo.sdk.cdetectorlib.CTripInfo;
import com.gallevo.sdk.cdetectorlib.CTripScore;
import com.gallevo.sdk.cdetectorlib.CTripScorer;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.cpp.EventWrapper;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.TagInfo;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.detection.DeprovisionReason;
import com.gallevo.sdk.detection.ResolvableStatus;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.InsurancePeriod;
import com.gallevo.sdk.detection.MountType;
import com.gallevo.sdk.detection.StarRatingLevel;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.detection.TripType;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.HttpHelperFunctions;
import com.gallevo.sdk.utilities.JLoggerSink;

import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.ServiceConfigUtil;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.Headers;
import okhttp3.Request;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import u2.a.d1.e2;
import u2.a.d1.j1;
import u2.a.x0;
import u2.a.y0;

public class SdkUtils {
    /**
     * Filled on first use by isForegroundServiceNeeded from the app's manifest meta-data; null
     * means the manifest has not been read yet.
     */
    public static Boolean foregroundServiceNeeded;
    /**
     * Cache for isUploadDisabled; null until the first call reads the manifest meta-data.
     */
    public static Boolean uploadDisabled;
    /**
     * Manifest proxy address read by getHttpResponse. A missing entry also leaves null, so the
     * manifest lookup repeats on every call when no proxy is declared; an empty string means a
     * proxy entry exists but is blank.
     */
    public static String proxyUrl;
    /**
     * Cache for isMockDriveEnabled; null until the first call reads the manifest.
     */
    public static Boolean mockDriveEnabled;
    /**
     * Application context captured by postDelayedWithId; getInstallationId returns null until it
     * has been set.
     */
    public static Context appContext;
    /**
     * Volatile, so a hook assigned on one thread is visible to other threads without locking.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> onInitMainThreadHandler;

    /**
     * Picks one of two j1 implementations depending on whether the static e2.e is null; nothing is
     * cached, so each call builds a new instance.
     */
    public static j1 createLongCounter() {
        if (e2.e == null) {
            return new e2();
        }
        return new u2.a.d1.h();
    }

    /**
     * Adds amount to a request counter in a compare-and-set loop and returns the value seen before
     * the add. Long.MAX_VALUE marks an unbounded counter: it is left untouched and MAX is
     * returned. Example: requested holds 5 and amount is 3, so 8 is stored and 5 returned; holding
     * MAX_VALUE - 1 with amount 10 stores MAX_VALUE through addCap.
     */
    public static long add(AtomicLong requested, long amount) {
        long current;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCap(current, amount)));
        return current;
    }

    /**
     * Smallest power of two that is at least value: 5 gives 32 - numberOfLeadingZeros(4) = 32 - 29
     * = 3, so 8; 8 gives numberOfLeadingZeros(7) = 29, so 8 again. Value 1 (and 0, because int
     * shifts are taken mod 32) gives 1, and any value above 2^30 gives 1 << 31, which is negative
     * as an int.
     */
    public static int roundToPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    public static GPS convertLocationToGallevoGps(Location location) {
        // Location carries nanoseconds since boot; dividing by 1,000,000 gives milliseconds, which
        // Clock.fromElapsedRealtime turns into the SDK timestamp. Altitude is truncated to whole
        // meters.
        long timestamp = Clock.fromElapsedRealtime(location.getElapsedRealtimeNanos() / 1_000_000);
        GPS.Builder builder = new GPS.Builder().setTimestamp(timestamp).setAltitude((int) location.getAltitude()).setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
        // Bearing, accuracy and speed are optional on a Location, so each is copied only when
        // present and the builder's defaults stand otherwise. Bearing and accuracy are truncated
        // to int, so an accuracy of 12.9 m becomes 12.
        if (location.hasBearing()) {
            builder.setCourse((int) location.getBearing());
        }
        if (location.hasAccuracy()) {
            builder.setHorizontalAccuracy((int) location.getAccuracy());
        }
        if (location.hasSpeed()) {
            builder.setRawSpeed(location.getSpeed());
        }
        return builder.build();
    }

    /**
     * Returns the start of the window that follows the most recent phone tap. Events come back
     * newest first (DESC), so the first PhoneTap met is the latest one, and the result is 1 ms
     * after its end. Example: taps ending at 1000 and 5000 in the range give 5001. With no tap,
     * start is returned unchanged.
     */
    public static long getStartAfterLastPhoneTap(TripDataStore dataStore, long start, long end) {
        Iterator iterator = dataStore.queryDataPointsOrdered(Event.class, start, end, -1, TripDataStore.SortOrder.DESC).iterator();
        while (iterator.hasNext()) {
            Event event = (Event) iterator.next();
            if (event.eventType == EventType.PhoneTap) {
                return event.timestampEnd + 1L;
            }
        }
        return start;
    }

    public static Handler createHandlerForCurrentLooper() {
        // Threads without a looper, such as plain worker threads, fall back to the main looper, so
        // the handler always has a queue to post to.
        Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        return new Handler(looper);
    }

    public static MountType createMountType(Trip trip) {
        // Mount only when at least 80% of the trip counts as mounted: 0.8 gives Mount, 0.79 gives
        // Unknown.
        return trip.mountFraction >= 0.8 ? MountType.Mount : MountType.Unknown;
    }

    public static io.reactivex.disposables.Disposable emptyDisposable() {
        // Disposing the result runs an empty runnable, so it only flips the disposed state.
        Runnable emptyRunnable = io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE;
        return io.reactivex.disposables.Disposables.fromRunnable(emptyRunnable);
    }

    /**
     * Reads the boolean meta-data flag once and caches it; later calls skip the PackageManager
     * lookup. The flag defaults to false when the key is absent or the package lookup fails. There
     * is no lock, so racing first calls may each read the manifest, but they store the same value.
     */
    public static boolean isUploadDisabled(Context context) {
        if (uploadDisabled == null) {
            try {
                uploadDisabled = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getBoolean("com.gallevo.sdk.disable_upload", false);
            } catch (PackageManager.NameNotFoundException e) {
                uploadDisabled = Boolean.FALSE;
            }
        }
        return uploadDisabled;
    }

    public static String emptyToNull(String value) {
        // Only the exact empty string maps to null; null passes through unchanged and whitespace
        // is kept.
        return "".equals(value) ? null : value;
    }

    public static void assertOnLooper(Looper looper) {
        if (Thread.currentThread() == null) {
            return;
        }
        // Compares the caller's looper with the expected one. The message names the thread of each
        // looper, or "null" when a looper is absent.
        Looper myLooper = Looper.myLooper();
        if (myLooper != looper) {
            new AssertionError(String.format("Running on unexpected looper thread: %s when expecting %s", myLooper == null ? "null" : myLooper.getThread().getName(), looper != null ? looper.getThread().getName() : "null"));
        }
    }

    /**
     * Collects the Bluetooth connections seen during the trip into one JSON object keyed by device
     * id and stores it as debug data. Finished connections come from the stored device records in
     * the trip window; devices still connected come from preferences and get a disconnection time
     * of -1. A JSONException stops collection, but whatever was added before it is still saved.
     */
    public static void saveBluetoothDeviceInfoToDebugData(SdkPreferences preferences, TripDataStore dataStore, Trip trip, Context context) {
        ArrayList<GallevoBluetoothDevice> devices = dataStore.queryDataPoints(GallevoBluetoothDevice.class, trip.timestamp, trip.timestampEnd, -1);
        JSONObject deviceInfo = new JSONObject();
        try {
            for (GallevoBluetoothDevice device : devices) {
                // Stored records already carry both classes, so they pass straight through; a
                // device seen several times gains one timeline entry per record.
                addBluetoothConnection(deviceInfo, device.deviceId, device.connectionTimestamp, device.disconnectionTimestamp, device.majorClass, device.minorClass);
            }
            // Devices that are still connected have no disconnection timestamp yet.
            JSONObject connectedDevices = preferences.getActiveBluetoothDevices();
            Iterator<String> iterator = connectedDevices.keys();
            while (iterator.hasNext()) {
                String deviceId = iterator.next();
                long connectionTimestamp = connectedDevices.getLong(deviceId);
                // -1 stands for an unknown class. It stays -1 when the Bluetooth permission is
                // missing, the id does not map to a device, or the device reports no class.
                int deviceClass = -1;
                int majorDeviceClass = -1;
                BluetoothDevice device;
                // The short-circuit order matters: the adapter lookup in getBluetoothDevice runs
                // only once the permission check has passed.
                if (PermissionUtil.hasPermission(context, "android.permission.BLUETOOTH")
                        && (device = getBluetoothDevice(preferences, deviceId)) != null
                        && device.getBluetoothClass() != null) {
                    deviceClass = device.getBluetoothClass().getDeviceClass();
                    majorDeviceClass = device.getBluetoothClass().getMajorDeviceClass();
                }
                // Argument order gives majorDeviceClass to the majorClass parameter and the full
                // device class to minorClass. The -1 disconnection time marks a connection still
                // open when the trip was saved.
                addBluetoothConnection(deviceInfo, deviceId, connectionTimestamp, -1L, majorDeviceClass, deviceClass);
            }
        } catch (JSONException e) {
            Logger2.logException("TripUtil", "saveBluetoothDeviceInfoToDebugData", e, "JsonException in BluetoothDeviceInfo debug data");
        }
        // An empty object means no device was found, so no debug item is written at all.
        if (deviceInfo.length() != 0) {
            saveDebugData(preferences, trip.timestamp, trip.timestampEnd, "BluetoothData", "BluetoothActiveDurationsInfo", deviceInfo.toString(), context);
        }
    }

    /**
     * Turns a gRPC context's cancellation into a Status, or null while the context is still live.
     * No cause gives CANCELLED, and a TimeoutException gives DEADLINE_EXCEEDED carrying the
     * exception message. Any other cause is converted by Status.fromThrowable, and the cause is
     * always attached to the result.
     */
    public static Status statusFromContext(io.grpc.Context context) {
        Objects.requireNonNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cause = context.cancellationCause();
        if (cause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        if (cause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cause.getMessage()).withCause(cause);
        }
        Status status = Status.fromThrowable(cause);
        // fromThrowable yields UNKNOWN with this very throwable as cause when the throwable
        // carries no gRPC status. Such a plain exception is reported as CANCELLED, because the
        // context was cancelled.
        if (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cause);
        }
        return status.withCause(cause);
    }

    public static void assertOnBackgroundThread() {
        if (Thread.currentThread() != null) {
            // Same comparison as assertOnLooper, against the looper of the SDK's background
            // handler.
            assertOnLooper(BackgroundHandler.getLooper());
        }
    }

    /**
     * Fetches the SDK auth config. Without a proxy it calls the auth endpoint directly with
     * URL-encoded ids. With a proxy, a random password is RSA-encrypted with the server's public
     * key into a token; the proxy's reply is AES-decrypted with that password. The HTTP status
     * travels in SdkConfigData.version, and local failures are reported as 404. On a decryption
     * failure or a 401 with retryOnFailure set, the cached key is cleared and the method calls
     * itself once with retry off, so recursion never goes deeper than one level.
     */
    public static SdkConfigData getHttpResponse(Context context, String sdkKey, String userId, String installationId,
            DriverAttributes.Priority priority, GallevoRegion region, boolean retryOnFailure) {
        // Stays empty if URL encoding throws. The catch cannot fire in practice, because Java
        // guarantees UTF-8 support.
        String url = "";
        if (proxyUrl == null) {
            try {
                proxyUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("com.gallevo.sdk.proxy_url", null);
            } catch (PackageManager.NameNotFoundException e) {
                proxyUrl = null;
            }
        }
        String proxy = proxyUrl;
        if (proxy == null) {
            try {
                // user_id and installation_id are URL-encoded; service_level is
                // priority.toString() inserted as is.
                url = String.format("/v6/authenticate_sdk?user_id=%s&installation_id=%s&service_level=%s",
                        URLEncoder.encode(userId, StandardCharsets.UTF_8.name()),
                        URLEncoder.encode(installationId, StandardCharsets.UTF_8.name()), priority.toString());
            } catch (UnsupportedEncodingException e) {
                Logger2.logException("SDKApiClient", "getHttpResponse", e, "Error encoding sdk auth url params");
            }
            Logger2.log("SDKApiClient", "getHttpResponse", "Network call to url %s with region %s", url, region);
            // The direct path returns whatever status the helper got, including 401; the
            // key-refresh retry below applies only to the proxy path.
            return HttpHelperFunctions.getWithUserId("auth", context, url, sdkKey, userId, region);
        }
        // A blank manifest value means a proxy is declared but has no address; this is answered
        // with 404 without any network call.
        if (proxy.isEmpty()) {
            Logger2.log("SDKApiClient", "getHttpResponse", "SdkAuth proxy url is empty in AndroidManifest - HTTP_NOT_FOUND");
            return new SdkConfigData(404, null, null);
        }
        // The random password is sent RSA-encrypted and is used to decrypt the proxied response.
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        // Builds 12 characters picked uniformly from the 62 letters and digits; nextInt(62) yields
        // indices 0 to 61, which cover the whole alphabet.
        for (int i = 0; i < 12; i++) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
        }
        // Appending Clock.now() makes the password differ between calls even if the random part
        // repeated. The password is also the key later used to decrypt the reply, so it must stay
        // in scope until then.
        String password = builder.append(String.valueOf(Clock.now())).toString();
        // getInstance is called only for its side effect of filling sInstance, which the next line
        // reads; the same pattern recurs throughout this class.
        SdkPreferences.getInstance(context);
        SdkPreferences preferences = SdkPreferences.sInstance;
        String publicKey;
        synchronized (preferences) {
            publicKey = preferences.readString(SdkPreferences.PreferenceKey.PUBLIC_KEY_FOR_ENCRYPTION);
        }
        // The public key is fetched from the proxy only when none is cached, and a successful
        // fetch is cached for later calls. If the fetch or its parsing fails, publicKey stays
        // null, the token becomes null and the call ends as 404.
        if (publicKey == null) {
            SdkConfigData keyResponse = HttpHelperFunctions.getWithUserId("auth", context,
                    Helpers.concatStrings(proxy, "/v6/key_management/public_key"), sdkKey, userId, region);
            if (keyResponse.version == 200 && keyResponse.configData != null) {
                try {
                    // The key endpoint answers with a JSON object whose "public_key" field holds
                    // the Base64 of an X.509 SubjectPublicKeyInfo, as decoded below.
                    publicKey = new JSONObject(new String(keyResponse.configData, StandardCharsets.UTF_8)).getString("public_key");
                    preferences.setPublicKeyForEncryption(publicKey);
                } catch (JSONException e) {
                    Logger2.log("SDKApiClient", "getPublicKey", "Error parsing publicKey response");
                }
            }
        }
        String token;
        // password is always set by this point, so in effect this checks only that a public key is
        // available.
        if (password != null && publicKey != null) {
            try {
                byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
                // The Base64 text is decoded into X.509 bytes for the key factory. Cipher "RSA"
                // uses the provider's default mode and padding.
                PublicKey key = KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
                Cipher cipher = Cipher.getInstance("RSA");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // NO_WRAP keeps the token on one line and URL_SAFE uses - and _ instead of + and
                // /; any trailing = padding is still percent-encoded below.
                token = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                Logger2.log("SDKApiClient", "getToken",
                        Helpers.appendExceptionMessage(e, Helpers.newBuilder("Exception in generation sdk_auth token: ")));
                token = null;
            }
        } else {
            token = null;
        }
        if (token == null) {
            Logger2.log("SDKApiClient", "getHttpResponse", "Token for SdkAuth is null - HTTP_NOT_FOUND");
            return new SdkConfigData(404, null, null);
        }
        try {
            url = String.format(proxy + "/v6/authenticate_sdk?token=%s",
                    URLEncoder.encode(token, StandardCharsets.UTF_8.name()));
        } catch (UnsupportedEncodingException e) {
            Logger2.logException("SDKApiClient", "getHttpResponse", e, "Error encoding proxy sdk auth url params");
        }
        Logger2.log("SDKApiClient", "getHttpResponse", "Network call to url %s", url);
        SdkConfigData response = HttpHelperFunctions.getWithUserId("auth", context, url, sdkKey, userId, region);
        // version holds the HTTP status code in this response, as the 200, 401 and 404 checks
        // show.
        int code = response.version;
        if (code == 200 && response.configData != null) {
            // The constructor argument is the PBKDF2 iteration count the library uses when
            // deriving the AES key from the password; it must match the count used to encrypt the
            // reply.
            AES256JNCryptor cryptor = new AES256JNCryptor(1000);
            try {
                // The encrypted body is replaced in place by the plaintext, so callers only ever
                // see decrypted config bytes.
                response.configData = cryptor.decryptData(response.configData, password.toCharArray());
            } catch (CryptorException e) {
                Logger2.log("SDKApiClient", "getHttpResponse",
                        Helpers.newBuilder("Exception decrypting sdk auth response: ").append(e.getMessage()).toString());
                // A reply that will not decrypt points to a stale cached key: the key is cleared
                // so the retry fetches a fresh one, and the false flag stops further retries.
                if (retryOnFailure) {
                    Logger2.log("SDKApiClient", "getHttpResponse", "Retrying sdk authentication");
                    SdkPreferences.getInstance(context);
                    SdkPreferences.sInstance.setPublicKeyForEncryption(null);
                    return getHttpResponse(context, sdkKey, userId, installationId, priority, region, false);
                }
                Logger2.log("SDKApiClient", "getHttpResponse", "Decryption failed - HTTP_NOT_FOUND");
                return new SdkConfigData(404, null, null);
            }
        } else if (code == 401 && retryOnFailure) {
            Logger2.log("SDKApiClient", "getHttpResponse", "SdkConfig auth unauthorized. Retrying");
            SdkPreferences.getInstance(context);
            SdkPreferences.sInstance.setPublicKeyForEncryption(null);
            response = getHttpResponse(context, sdkKey, userId, installationId, priority, region, false);
        }
        return response;
    }

    /**
     * Formats "versionName_versionCode", for example "3.2.1_45". The long version code is used
     * from Android 9 (Pie) on and the int code before that. An unknown package gives "", and a
     * missing versionName shows as "null".
     */
    public static String getPackageVersion(Context context, String packageName) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            int versionCode = packageInfo.versionCode;
            long longVersionCode = PermissionUtil.isPieOrLater() ? packageInfo.getLongVersionCode() : versionCode;
            version = packageInfo.versionName + "_" + longVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Wraps a JSON payload with trip metadata and stores it as a debug item through the metrics
     * builder's debug store. data must be the text of a JSON object; anything else raises
     * JSONException, which is logged, and nothing is saved.
     */
    public static void saveDebugData(SdkPreferences preferences, long start, long end, String type, String subType,
                                     String data, Context context) {
        try {
            JSONObject metadata = DiagnosticsReporter.buildMetadata(preferences, start, end);
            // Trip bounds and subType are added on top of the metadata the reporter builds, so a
            // value the reporter set under the same key is overwritten.
            metadata.put("tripTimestamp", start);
            metadata.put("tripTimestampEnd", end);
            metadata.put("subType", subType);
            JSONObject payload = new JSONObject(data);
            GallevoImpl2.getInstance(context).getMetricsBuilder().debugStore.saveItem(new DebugDataStore.DebugItem(type, metadata, payload));
        } catch (JSONException e) {
            Logger2.log("TripUtil", "saveToDebugData",
                    Helpers.appendJsonErrorMessage(e, new StringBuilder("JsonException in ").append(type).append(" debug data: ")));
        }
    }

    /**
     * Error side of a half-serializer. Records the error in errors, and when this is the first
     * terminal event and no onNext is running (wip was 0), emits it right away. If an onNext is in
     * progress, wip becomes nonzero and emitValue delivers the stored terminal when its onNext
     * returns. If errors is already terminated, the error cannot reach the observer and goes to
     * RxJavaPlugins.onError.
     */
    public static void handleError(Observer<?> observer, Throwable error,
                                   AtomicInteger wip,
                                   AtomicThrowable errors) {
        if (ExceptionHelper.addThrowable(errors, error)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    /**
     * Completion side of the half-serializer. Only the caller that moves wip from 0 emits; it
     * reports any stored error, else onComplete. Otherwise the running emitValue delivers the
     * terminal later.
     */
    public static void emitTerminal(Observer<?> observer, AtomicInteger wip,
                                    AtomicThrowable errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable error = ExceptionHelper.terminate(errors);
            if (error != null) {
                observer.onError(error);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * The manifest flag is inverted: disable_foreground true means no foreground service is
     * needed. The result defaults to true when the key is absent or the package lookup fails, and
     * is cached like the other manifest flags.
     */
    public static boolean isForegroundServiceNeeded(Context context) {
        if (foregroundServiceNeeded == null) {
            try {
                foregroundServiceNeeded = !context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getBoolean("com.gallevo.sdk.disable_foreground", false);
            } catch (PackageManager.NameNotFoundException e) {
                foregroundServiceNeeded = Boolean.TRUE;
            }
        }
        return foregroundServiceNeeded;
    }

    /**
     * Two configs share an authentication when the SDK key, driver id, priority and vehicle type
     * all match; region and other fields are not compared. Either config null gives false. The
     * first config's sdkKey, driverId and priority must be non-null, since equals is called on
     * them.
     */
    public static boolean isSameAuth(DriveConfig driveConfig, DriveConfig driveConfig2) {
        return driveConfig != null &&
                driveConfig2 != null && driveConfig.sdkKey.equals(driveConfig2.sdkKey) &&
                driveConfig.driverId.equals(driveConfig2.driverId) && driveConfig2.driverAttributes.getPriority().equals(driveConfig.driverAttributes.getPriority()) && driveConfig2.driverAttributes.getVehicleType() == driveConfig.driverAttributes.getVehicleType();
    }

    /**
     * Manifest testing flag, cached after the first read; it defaults to false when the key is
     * absent or the package lookup fails.
     */
    public static boolean isMockDriveEnabled(Context context) {
        if (mockDriveEnabled == null) {
            try {
                mockDriveEnabled = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getBoolean("com.gallevo.sdk.testing.enable_mock_drive", false);
            } catch (PackageManager.NameNotFoundException e) {
                mockDriveEnabled = Boolean.FALSE;
            }
        }
        return mockDriveEnabled;
    }

    /**
     * Throws an AssertionError when the caller's looper is the given looper; two nulls count as
     * equal. The message uses the same format as assertOnLooper.
     */
    public static void checkExpectedLooper(Looper looper) {
        Looper myLooper = Looper.myLooper();
        if (myLooper == looper) {
            throw new AssertionError(String.format("Running on unexpected looper thread: %s when expecting %s", myLooper == null ? "null" : myLooper.getThread().getName(), looper != null ? looper.getThread().getName() : "null"));
        }
    }

    /**
     * Emits value only when no other emission is running: wip goes from 0 to 1 for the onNext. A
     * value that arrives while wip is nonzero is not delivered. If a terminal arrived during
     * onNext, the decrement leaves wip nonzero and this thread emits it. Example: thread A holds
     * wip at 1 in onNext, thread B's emitTerminal raises it to 2 and returns, then A decrements to
     * 1 and calls onComplete.
     */
    public static <T> void emitValue(Observer<? super T> observer, T value, AtomicInteger wip,
                                     AtomicThrowable errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable error = ExceptionHelper.terminate(errors);
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * Fast path for flat-mapping a source that can produce its value synchronously (it implements
     * Callable). The value is computed and mapped directly instead of subscribing: null means
     * empty and completes, and a mapped source that is itself Callable is emitted as a single
     * scalar. Every terminal path calls onSubscribe first, as the Observer protocol requires.
     * Returns false only when the source is not Callable, so the caller takes the normal
     * subscription path.
     */
    public static <T, R> boolean tryScalarObservable(ObservableSource<T> source, Observer<? super R> observer,
                                                     Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            } catch (Throwable th) {
                // Fatal errors (see throwIfFatal) are rethrown rather than delivered through
                // onError.
                throwIfFatal(th);
                observer.onSubscribe(emptyDisposable);
                observer.onError(th);
                return true;
            }
            if (value == null) {
                observer.onSubscribe(emptyDisposable);
                observer.onComplete();
                return true;
            }
            ObservableSource mapped;
            try {
                Object result = mapper.apply((T) value);
                Objects.requireNonNull(result, "The mapper returned a null ObservableSource");
                mapped = (ObservableSource) result;
            } catch (Throwable th) {
                throwIfFatal(th);
                observer.onSubscribe(emptyDisposable);
                observer.onError(th);
                return true;
            }
            if (mapped instanceof Callable) {
                Object mappedValue;
                try {
                    mappedValue = ((Callable) mapped).call();
                } catch (Throwable th) {
                    throwIfFatal(th);
                    observer.onSubscribe(emptyDisposable);
                    observer.onError(th);
                    return true;
                }
                if (mappedValue == null) {
                    observer.onSubscribe(emptyDisposable);
                    observer.onComplete();
                    return true;
                }
                ObservableScalarXMap.ScalarDisposable scalarDisposable = new ObservableScalarXMap.ScalarDisposable(observer, mappedValue);
                observer.onSubscribe(scalarDisposable);
                // The scalar disposable emits the value and completes unless the observer disposed
                // it inside onSubscribe.
                scalarDisposable.run();
            } else {
                // A non-scalar result is subscribed normally, and the observer receives its full
                // sequence.
                mapped.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the standard SDK headers on a raw HTTPS connection. Caller headers are applied after
     * the defaults, and setRequestProperty replaces earlier values, so a caller header with the
     * same name wins. X-User-Id falls back to the driver id in the stored SDK configuration only
     * when the caller did not supply one.
     */
    public static void setParams(Context context, HttpsURLConnection httpsURLConnection, String sdkKey,
                                 Headers headers) {
        httpsURLConnection.setRequestProperty("Authorization", "SDKKEY " + sdkKey);
        httpsURLConnection.setRequestProperty("X-Build-Number", "android-7.0.0");
        httpsURLConnection.setRequestProperty("X-Device-Type", Build.MANUFACTURER + "-" + Build.MODEL);
        httpsURLConnection.setRequestProperty("X-Device-Os-Version", Integer.toString(Build.VERSION.SDK_INT));
        httpsURLConnection.setRequestProperty("X-Country-Code", getCountryCode(context));
        httpsURLConnection.setRequestProperty("X-App-Bundle-Id", context.getPackageName());
        httpsURLConnection.setRequestProperty("X-App-Version", getPackageVersion(context, context.getPackageName()));
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                httpsURLConnection.setRequestProperty(headers.name(i), headers.value(i));
            }
        }
        if (headers == null || headers.get("X-User-Id") == null) {
            SdkPreferences.getInstance(context);
            httpsURLConnection.setRequestProperty("X-User-Id", SdkPreferences.sInstance.getSdkConfiguration().driverId);
        }
    }

    /**
     * Reactive Streams version of tryScalarObservable with the same checks and return value. A
     * scalar result is handed over as a ScalarSubscription, which emits only once the subscriber
     * requests, honoring backpressure.
     */
    public static <T, R> boolean tryScalarPublisher(Publisher<T> source, Subscriber<? super R> subscriber,
                                                    Function<? super T, ? extends Publisher<? extends R>> mapper) {
        EmptySubscription emptySubscription = EmptySubscription.INSTANCE;
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            } catch (Throwable th) {
                throwIfFatal(th);
                subscriber.onSubscribe(emptySubscription);
                subscriber.onError(th);
                return true;
            }
            if (value == null) {
                subscriber.onSubscribe(emptySubscription);
                subscriber.onComplete();
                return true;
            }
            Publisher mapped;
            try {
                Object result = mapper.apply((T) value);
                Objects.requireNonNull(result, "The mapper returned a null Publisher");
                mapped = (Publisher) result;
            } catch (Throwable th) {
                throwIfFatal(th);
                subscriber.onSubscribe(emptySubscription);
                subscriber.onError(th);
                return true;
            }
            if (mapped instanceof Callable) {
                Object mappedValue;
                try {
                    mappedValue = ((Callable) mapped).call();
                } catch (Throwable th) {
                    throwIfFatal(th);
                    subscriber.onSubscribe(emptySubscription);
                    subscriber.onError(th);
                    return true;
                }
                if (mappedValue == null) {
                    subscriber.onSubscribe(emptySubscription);
                    subscriber.onComplete();
                    return true;
                }
                subscriber.onSubscribe(new ScalarSubscription(subscriber, mappedValue));
            } else {
                mapped.subscribe(subscriber);
            }
            return true;
        }
        return false;
    }

    /**
     * Deletes regular files directly inside directory whose names start with prefix;
     * subdirectories and their contents are left alone. A null or empty prefix does nothing, which
     * keeps an empty prefix from matching every file. listFiles returns null on an I/O error, and
     * then nothing happens. Failed deletions are logged and skipped.
     */
    public static void deleteFilesWithPrefix(File directory, String prefix) {
        if (prefix != null && !prefix.equals("") && directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isFile() && file.getName().startsWith(prefix) && !file.delete()) {
                        Logger2.log("FileIOUtil", "deleteFileWithPrefix",
                                Helpers.newBuilder("Deletion failed for file: ").append(file.getName()).toString());
                    }
                }
            }
        }
    }

    /**
     * Rethrows the errors that must not be turned into onError signals: VirtualMachineError (such
     * as OutOfMemoryError), ThreadDeath and LinkageError. Any other throwable returns normally so
     * the caller can deliver it.
     */
    public static void throwIfFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw (VirtualMachineError) th;
        }
        if (th instanceof ThreadDeath) {
            throw (ThreadDeath) th;
        }
        if (th instanceof LinkageError) {
            throw (LinkageError) th;
        }
    }

    /**
     * Finds provider implementations and returns them sorted for use. Android is detected by
     * loading android.app.Application without initializing it. On Android the hardcoded classes
     * are instantiated through their public no-arg constructors; elsewhere ServiceLoader is used
     * with the given class loader, falling back to the default loader when that finds nothing.
     * Candidates pass through priorityAccessor.a, are sorted by the reverse of the x0 comparator
     * built from priorityAccessor, and are returned as an unmodifiable list.
     */
    public static <T> List<T> loadProviders(Class<T> providerClass,
                                            Iterable<Class<?>> hardcoded, ClassLoader classLoader, y0<T> priorityAccessor) {
        boolean isAndroid = false;
        try {
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception e) {
        }
        Iterable candidates;
        if (isAndroid) {
            ArrayList instances = new ArrayList<>();
            candidates = instances;
            for (Class<?> candidate : hardcoded) {
                Object provider;
                try {
                    provider = candidate.asSubclass(providerClass).getConstructor().newInstance();
                } catch (Throwable th) {
                    // One class that cannot be instantiated aborts the whole load, and the error
                    // names that class.
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s",
                            candidate.getName(), th), th);
                }
                instances.add(provider);
            }
        } else {
            ServiceLoader serviceLoader = ServiceLoader.load(providerClass, classLoader);
            candidates = serviceLoader;
            // The probe iterator is separate from the one the loop below uses, so no provider is
            // skipped.
            if (!serviceLoader.iterator().hasNext()) {
                candidates = ServiceLoader.load(providerClass);
            }
        }
        ArrayList available = new ArrayList<>();
        for (Object candidate : candidates) {
            if (priorityAccessor.a((T) candidate)) {
                available.add(candidate);
            }
        }
        Collections.sort(available, Collections.reverseOrder(new x0(priorityAccessor)));
        return Collections.unmodifiableList(available);
    }

    /**
     * append false truncates the file first; try-with-resources closes the stream even when write
     * or flush throws.
     */
    public static void writeBytes(File file, byte[] bytes, boolean append) throws IOException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, append)) {
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        }
    }

    /**
     * Records one connection under deviceId in devices. A new id gets an object with a
     * connectionTimeline array plus minor and major class. A known id only gains another timeline
     * entry, so its class values from later calls are ignored. Example: two calls for "d1" leave
     * one object whose timeline holds both connections, with the classes from the first call.
     */
    public static void addBluetoothConnection(JSONObject devices, String deviceId, long connectionTimestamp,
                                              long disconnectionTimestamp, int majorClass,
                                              int minorClass) throws JSONException {
        JSONObject deviceObject;
        if (devices.has(deviceId)) {
            deviceObject = devices.getJSONObject(deviceId);
            JSONArray timeline = deviceObject.getJSONArray("connectionTimeline");
            JSONObject connection = new JSONObject();
            connection.put("connectionTimestamp", connectionTimestamp);
            connection.put("disconnectionTimestamp", disconnectionTimestamp);
            timeline.put(connection);
            // The timeline is mutated in place, so putting it back (and putting the device object
            // back below) stores the same instances again and changes nothing.
            deviceObject.put("connectionTimeline", timeline);
        } else {
            deviceObject = new JSONObject();
            JSONArray timeline = new JSONArray();
            JSONObject connection = new JSONObject();
            connection.put("connectionTimestamp", connectionTimestamp);
            connection.put("disconnectionTimestamp", disconnectionTimestamp);
            timeline.put(connection);
            deviceObject.put("connectionTimeline", timeline);
            deviceObject.put("minorClass", minorClass);
            deviceObject.put("majorClass", majorClass);
        }
        devices.put(deviceId, deviceObject);
    }

    /**
     * Maps the insurance period by ordinal: 1, 2 and 3 give Period1 to Period3. Ordinal 0, any
     * higher ordinal and a null input give null.
     */
    public static TimePeriod createPeriod(InsurancePeriod insurancePeriod) {
        if (insurancePeriod != null) {
            int ordinal = insurancePeriod.ordinal();
            if (ordinal == 1) {
                return TimePeriod.Period1;
            }
            if (ordinal == 2) {
                return TimePeriod.Period2;
            }
            if (ordinal == 3) {
                return TimePeriod.Period3;
            }
        }
        return null;
    }

    /**
     * Scores a trip once with the native detector library and stores the result as a TripInsight
     * at trip.timestamp. An existing insight there makes the call a no-op. Detectors are taken
     * from the SDK config, kept only when their event type is enabled at app level and they are
     * marked prod. Each kept detector's events go to the native scorer together with trip facts;
     * the five category scores and ratings plus the overall score are read back, then the insight
     * is queued and a flush is requested.
     */
    public static void scoreTrip(Context context, Trip trip,
                                 TripDataStore tripDataStore) {
        if (!tripDataStore.queryDataPoints(TripInsight.class, trip.timestamp, trip.timestamp, 1).isEmpty()) {
            return;
        }
        ArrayList<Event> events = tripDataStore.getEvents(trip.timestamp, trip.timestampEnd, -1, true);
        SdkPreferences.getInstance(context.getApplicationContext());
        List<EnabledEventDetector> detectors =
                SdkUtils.getEventDetectors(context, SdkPreferences.sInstance.getSdkConfig());
        ArrayList<String> detectorIds = new ArrayList<>();
        for (EnabledEventDetector enabledEventDetector : detectors) {
            boolean enabled;
            // Only the eight listed detector event-type ordinals can be scored; any other ordinal
            // leaves the detector out.
            switch (enabledEventDetector.eventType.ordinal()) {
                case 1:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.AGGRESSIVE_ACCELERATION);
                    break;
                case 2:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.HARD_BRAKE);
                    break;
                case 7:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.PHONE_HANDLING);
                    break;
                case 9:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.SPEEDING);
                    break;
                case 12:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.COLLISION);
                    break;
                case 17:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.PHONE_SCREEN_INTERACTION);
                    break;
                case 18:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.HARD_TURN)
                            && trip.numLeftTurns >= 0 && trip.numRightTurns >= 0;
                    break;
                case 19:
                    enabled = EventManager.getEnabledEventTypes(context).get(GallevoEventType.STOP_SIGN_VIOLATION);
                    break;
                default:
                    enabled = false;
                    break;
            }
            // isProd is a Boolean, so a null value counts as not prod.
            if (enabled && Boolean.TRUE.equals(enabledEventDetector.isProd)) {
                detectorIds.add(enabledEventDetector.eventDetectorId);
            }
        }

        CEventDataList cEventDataList = new CEventDataList();
        for (String detectorId : detectorIds) {
            // The true flag makes the Java wrapper own the native object and free it with the
            // wrapper, as in SWIG-generated bindings.
            CEventData eventData = new CEventData(cdetectorlibJNI.new_sf79cf82(), true);
            cdetectorlibJNI.sf79cf82_eventDetectorId_set(eventData.swigCPtr, eventData, detectorId);
            CEventList cEventList = new CEventList();
            for (Event event : events) {
                // An event feeds only the detector whose id it carries. First-collision events are
                // left out, so they never count toward the score.
                if (detectorId.equals(event.eventDetectorId) && !CollisionEventHandler.isFirstCollision(event)) {
                    cEventList.append(new EventWrapper(event));
                }
            }
            cdetectorlibJNI.sf79cf82_events_set(eventData.swigCPtr, eventData, cEventList.swigCPtr, cEventList);
            cEventDataList.append(eventData);
            // The events pointer is read back only for the log line; wrapping it with ownership
            // false keeps that temporary wrapper from freeing a list the event data still holds.
            long eventsPointer = cdetectorlibJNI.sf79cf82_events_get(eventData.swigCPtr, eventData);
            Logger2.log("GallevoScorer", "calculateTripScore", "Added "
                    + (eventsPointer == 0L ? null : new CEventList(eventsPointer, false)).size()
                    + " events for detector_id: " + cdetectorlibJNI.sf79cf82_eventDetectorId_get(eventData.swigCPtr, eventData)
                    + " to eventDataList.");
        }
        CTripInfo cTripInfo = new CTripInfo();
        cdetectorlibJNI.sdd8bb11_countryCode_set(cTripInfo.swigCPtr, cTripInfo, trip.countryCode);
        cdetectorlibJNI.sdd8bb11_distance_set(cTripInfo.swigCPtr, cTripInfo, trip.distance);
        long nonIdleTimeMillis = trip.nonIdleTimeMillis;
        cdetectorlibJNI.sdd8bb11_nonIdleTimeMillisecond_set(cTripInfo.swigCPtr, cTripInfo, nonIdleTimeMillis);
        // Turn counts are narrowed to short for the native struct, so values above 32767 wrap:
        // 40000 becomes -25536.
        short numLeftTurns = (short) trip.numLeftTurns;
        cdetectorlibJNI.sdd8bb11_numTotalLeftTurns_set(cTripInfo.swigCPtr, cTripInfo, numLeftTurns);
        short numRightTurns = (short) trip.numRightTurns;
        cdetectorlibJNI.sdd8bb11_numTotalRightTurns_set(cTripInfo.swigCPtr, cTripInfo, numRightTurns);
        VehicleType tripVehicleType = trip.vehicleType;
        // A null vehicle type, or any ordinal other than 2, is scored as a car; ordinal 2 is
        // scored as a motorcycle.
        app.trip.enums.VehicleType vehicleType = tripVehicleType == null ? app.trip.enums.VehicleType.CAR
                : tripVehicleType.ordinal() != 2 ? app.trip.enums.VehicleType.CAR : app.trip.enums.VehicleType.MOTORCYCLE;
        cdetectorlibJNI.sdd8bb11_vehicleType_set(cTripInfo.swigCPtr, cTripInfo, vehicleType.value);
        CTripScorer.Config config = new CTripScorer.Config();
        // Native log output at INFO and above is routed through the Java logger sink.
        CLoggerConfig cLoggerConfig = new CLoggerConfig(LogLevel.LOGLEVEL_INFO, JLoggerSink.instance);
        cdetectorlibJNI.s300530c_Config_loggerConfig_set(config.swigCPtr, config, cLoggerConfig.swigCPtr, cLoggerConfig);
        CTripScorer cTripScorer = new CTripScorer(config);
        long scorePointer = cdetectorlibJNI.s300530c_sff96d81(cTripScorer.swigCPtr, cTripScorer, cTripInfo.swigCPtr, cTripInfo,
                cEventDataList.swigCPtr, cEventDataList);
        // Ownership true: the returned native score is freed with this wrapper, so all values are
        // read out into Java fields before it goes away.
        CTripScore score = new CTripScore(scorePointer, true);
        double rapidAccelerationScore = cdetectorlibJNI.s9a4b761_rapidAccelerationScore_get(score.swigCPtr, score);
        // Each native rating is an int converted first to ItemCount and then to the public star
        // rating; the same pairing repeats for all five categories.
        StarRatingLevel starRatingEnum =
                EventMapper.toStarRatingEnum(ItemCount.fromValue(cdetectorlibJNI.s9a4b761_rapidAccelerationRating_get(score.swigCPtr, score)));
        double hardBrakeScore = cdetectorlibJNI.s9a4b761_hardBrakeScore_get(score.swigCPtr, score);
        StarRatingLevel starRatingEnum2 =
                EventMapper.toStarRatingEnum(ItemCount.fromValue(cdetectorlibJNI.s9a4b761_hardBrakeRating_get(score.swigCPtr, score)));
        double hardTurnScore = cdetectorlibJNI.s9a4b761_hardTurnScore_get(score.swigCPtr, score);
        StarRatingLevel starRatingEnum3 =
                EventMapper.toStarRatingEnum(ItemCount.fromValue(cdetectorlibJNI.s9a4b761_hardTurnRating_get(score.swigCPtr, score)));
        double phoneUseScore = cdetectorlibJNI.s9a4b761_phoneUseScore_get(score.swigCPtr, score);
        StarRatingLevel starRatingEnum4 =
                EventMapper.toStarRatingEnum(ItemCount.fromValue(cdetectorlibJNI.s9a4b761_phoneUseRating_get(score.swigCPtr, score)));
        double overspeedingScore = cdetectorlibJNI.s9a4b761_overspeedingScore_get(score.swigCPtr, score);
        StarRatingLevel starRatingEnum5 =
                EventMapper.toStarRatingEnum(ItemCount.fromValue(cdetectorlibJNI.s9a4b761_overspeedingRating_get(score.swigCPtr, score)));
        double gallevoScore = cdetectorlibJNI.s9a4b761_zendriveScore_get(score.swigCPtr, score);
        TripInsight tripInsight = new TripInsight(rapidAccelerationScore, starRatingEnum, hardBrakeScore, starRatingEnum2, hardTurnScore, starRatingEnum3, phoneUseScore, starRatingEnum4, overspeedingScore, starRatingEnum5, gallevoScore, trip.timestamp);
        Logger2.log("GallevoScorer", "calculateTripScore", "Created %s", tripInsight.toString());
        Logger2.log("CentralDataStore", "saveTripInsight", "Saving tripInsight: " + tripInsight.toString());
        // The insight is queued, then flushIfNeeded is called with true so it reaches storage; the
        // emptiness check at the top of a later call depends on that.
        tripDataStore.addPending(tripInsight);
        tripDataStore.flushIfNeeded(true);
    }

    /**
     * Writes one log line per settings error type, then one per warning flag, in list order.
     */
    public static void logSettings(ProblemSummary problemSummary) {
        for (ProblemReport report : problemSummary.types) {
            Logger2.log("GallevoSettingsUtil", "logGallevoSettings",
                    Helpers.newBuilder("settings error: ").append(report.type.name()).toString());
        }
        for (ProblemFlag flag : problemSummary.flags) {
            Logger2.log("GallevoSettingsUtil", "logGallevoSettings",
                    Helpers.newBuilder("settings warning: ").append(flag.flag.name()).toString());
        }
    }

    /**
     * Posts runnable after delayMillis, tagged with the hash of the installation id in arg1 (0
     * when there is no id). The first call also stores the application context that
     * getInstallationId needs, so it must happen before the id is read. Message.obtain with a
     * runnable sets it as the callback, so the handler runs it directly.
     */
    public static void postDelayedWithId(Context context, Runnable runnable, long delayMillis, Handler handler) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        String installationId = getInstallationId();
        Message message = Message.obtain(handler, runnable);
        message.arg1 = installationId == null ? 0 : installationId.hashCode();
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Without the Wi-Fi state permission the answer is true, so a missing permission never reads
     * as Wi-Fi off. A DeadSystemException (the system server has died) reads as off; other
     * exceptions, including subclasses of that one, are rethrown because the class is compared
     * exactly.
     */
    public static boolean isWifiOnAndPermissionsGiven(Context context) {
        if (PermissionUtil.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            try {
                return ((WifiManager) context.getApplicationContext().getSystemService("wifi")).isWifiEnabled();
            } catch (Exception e) {
                if (e.getClass() != DeadSystemException.class) {
                    throw e;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Subtracts emitted items from the outstanding request and returns the new value. An unbounded
     * request (Long.MAX_VALUE) stays unbounded. Emitting more than requested is reported to
     * RxJavaPlugins and the counter is clamped to 0. Example: requested 5, produced 3 leaves 2;
     * produced 7 reports -2 and stores 0.
     */
    public static long produced(AtomicLong requested, long amount) {
        long current;
        long updated;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            updated = current - amount;
            if (updated < 0L) {
                RxJavaPlugins.onError(new IllegalStateException(Helpers.concatLong("More produced than requested: ", updated)));
                updated = 0L;
            }
        } while (!requested.compareAndSet(current, updated));
        return updated;
    }

    /**
     * Throws with the type's canonical name, for example "java.lang.String must be set"; the type
     * argument is used only for that message.
     */
    public static <T> void requireSet(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static boolean isValidParam(String param) {
        // Rejects null, the empty string, and any value containing one of question mark, space,
        // backslash, ampersand, slash, semicolon or hash, so the value can be placed in a URL path
        // or query unchanged. Example: "abc123" passes and "a b" fails.
        return param != null && !"".equals(param) && !param.matches(".*[? \\\\&/;#]+.*");
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext()
                .getSystemService("connectivity")).getActiveNetworkInfo();
        // Connected means an active network exists and reports itself connected; having no active
        // network counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Feature generation counts as on only with an explicit TRUE in the trip detection's dvp
     * config; a null at any level gives false.
     */
    public static boolean isSdkConfigFlagSet(Context context) {
        app.upload.SdkConfig config = GallevoImpl2.getInstance(context).getPreferences().getSdkConfig();
        return config.tripDetection != null && config.tripDetection.dvpConfig != null
                && Boolean.TRUE.equals(config.tripDetection.dvpConfig.enableFeatureGeneration);
    }

    public static boolean isLocationEnabled2(Context context) {
        if (PermissionUtil.isPieOrLater()) {
            // From Android 9 the platform answers directly. Older versions read the LOCATION_MODE
            // secure setting, and a missing setting leaves 0, which reads as disabled.
            return ((LocationManager) context.getSystemService("location")).isLocationEnabled();
        }
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
        }
        // 3 is the high accuracy location mode.
        return locationMode == 3;
    }

    public static final boolean isActivityRecognitionUnsupported() {
        // True on devices whose manufacturer is HUAWEI (any case), except models whose name starts
        // with "NEXUS 6P" (any case).
        return kotlin.text.StringsKt.equals(Build.MANUFACTURER, "HUAWEI", true) && !kotlin.text.StringsKt.startsWith(Build.MODEL, "NEXUS 6P", true);
    }

    /**
     * Deletes children depth-first before the file itself. Failures on children are ignored, and
     * the result reports only the final delete, which fails if any child remained. listFiles
     * returns null for a regular file, so the recursion stops there.
     */
    public static boolean deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Reads until end of stream in 1 KB chunks and returns everything read. It blocks until the
     * stream ends and leaves inputStream open for its owner to close; closing the byte array
     * stream has no effect.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        }
    }

    /**
     * Before Android 9 there is no location power-save mode, so the answer is false. Otherwise any
     * mode other than LOCATION_MODE_NO_CHANGE (0) means location is restricted.
     */
    public static boolean isLocationPowerSaveOn(Context context) {
        if (!PermissionUtil.isPieOrLater()) {
            return false;
        }
        return ((PowerManager) context.getSystemService("power")).getLocationPowerSaveMode() != 0;
    }

    /**
     * Total size in bytes of a file or directory tree. A missing path throws
     * IllegalArgumentException; a directory whose listing fails counts as 0.
     */
    public static long getSize(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] files = file.listFiles();
        long size = 0L;
        if (files != null) {
            for (File child : files) {
                long total = getSize(child) + size;
                // Stop on overflow.
                if (total < 0L) {
                    break;
                }
                size = total;
            }
        }
        return size;
    }

    /**
     * Returns the trip's effective type and may modify the trip: a null type is saved as Drive. A
     * fast auto-started drive becomes HighSpeedVehicle before the vehicle type is considered.
     * Example: average 30 and maximum 60 gives HighSpeedVehicle, because 60 >= 58.11. A dedicated
     * vehicle whose type has ordinal 2 gives Motorcycle. Non-Drive types return unchanged.
     */
    public static TripType getTripType(Trip trip) {
        if (trip.tripTypeV2 == null) {
            trip.tripTypeV2 = TripType.Drive;
        }
        if (trip.tripTypeV2 == TripType.Drive) {
            // Auto-detected drives this fast are classified as high speed vehicle trips.
            if (trip.isAutoStart() && (trip.averageSpeed >= 42.0 || trip.maxSpeed >= 58.11)) {
                return TripType.HighSpeedVehicle;
            }
            if (trip.isDedicatedVehicleType) {
                VehicleType vehicleType = trip.vehicleType;
                // A dedicated vehicle with a null type, or any other ordinal, stays Drive.
                return vehicleType != null && vehicleType.ordinal() == 2 ? TripType.Motorcycle : TripType.Drive;
            }
        }
        return trip.tripTypeV2;
    }

    /**
     * Tags are queried at the single instant trip.timestamp, so only tags stored at the trip start
     * count. The first tag with the vehicle id key wins, and the result is "" when there is none.
     */
    public static String getVehicleId(TripDataStore dataStore, Trip trip) {
        long timestamp = trip.timestamp;
        for (TagInfo info : dataStore.queryDataPoints(TagInfo.class, timestamp, timestamp, -1)) {
            if (info.key.equals("com.gallevo.sdk.vehicleId")) {
                return info.value;
            }
        }
        return "";
    }

    public static String readString(InputStream inputStream) throws IOException {
        // Bytes that are not valid UTF-8 are replaced by the replacement character instead of
        // failing.
        return new String(readBytes(inputStream), StandardCharsets.UTF_8);
    }

    /**
     * Returns the stored trail points for the window, extended by one GPS point of horizontal
     * accuracy 30 or better on each side. With a stored trail, the before search ends 1 ms before
     * the first trail point and the after search starts 1 ms after the last. Without one, both
     * searches cover the whole window, so the result is just the first and last accurate points
     * (possibly the same point twice). The returned list is the one the store returned, modified
     * in place.
     */
    public static List<TripTrail> getTripTrail(TripDataStore dataStore, long start, long end) {
        ArrayList<TripTrail> tripTrail = dataStore.queryDataPoints(TripTrail.class, start, end, -1);
        List<GPS> gpsBefore;
        List<GPS> gpsAfter;
        if (tripTrail.isEmpty()) {
            gpsBefore = dataStore.getGpsPoints(start, end, -1, 65);
            gpsAfter = gpsBefore;
        } else {
            gpsBefore = dataStore.getGpsPoints(start, tripTrail.get(0).timestamp - 1L, -1, 65);
            gpsAfter = dataStore.getGpsPoints(tripTrail.get(tripTrail.size() - 1).timestamp + 1L, end, -1, 65);
        }
        // Extend the trail with the nearest accurate GPS points before and after it.
        GPS first = null;
        // Scans forward and takes the first list entry that is accurate enough. Example:
        // before-points with accuracy 40 then 10 yield the second one.
        for (int i = 0; i < gpsBefore.size(); i++) {
            if (gpsBefore.get(i).horizontalAccuracy <= 30) {
                first = gpsBefore.get(i);
                break;
            }
        }
        GPS last = null;
        // Scans backward, so the last accurate entry in the list is used.
        for (int i = gpsAfter.size() - 1; i >= 0; i--) {
            if (gpsAfter.get(i).horizontalAccuracy <= 30) {
                last = gpsAfter.get(i);
                break;
            }
        }
        if (first != null) {
            // The leading point goes to index 0, ahead of the stored trail; the trailing one is
            // appended at the end.
            tripTrail.add(0, TripTrail.getTripTrailPoint(first));
        }
        if (last != null) {
            tripTrail.add(TripTrail.getTripTrailPoint(last));
        }
        return tripTrail;
    }

    /**
     * OkHttp counterpart of setParams, with the user id always given by the caller. addHeader
     * appends rather than replaces, so calling this twice on one builder sends every header twice.
     */
    public static void addAuthHeaders(Context context, Request.Builder requestBuilder, String sdkKey, String userId) {
        requestBuilder.addHeader("Authorization", "SDKKEY " + sdkKey);
        requestBuilder.addHeader("X-User-Id", userId);
        requestBuilder.addHeader("X-Build-Number", "android-7.0.0");
        requestBuilder.addHeader("X-Device-Type", Build.MANUFACTURER + "-" + Build.MODEL);
        requestBuilder.addHeader("X-Device-Os-Version", Integer.toString(Build.VERSION.SDK_INT));
        requestBuilder.addHeader("X-Country-Code", getCountryCode(context));
        requestBuilder.addHeader("X-App-Bundle-Id", context.getPackageName());
        requestBuilder.addHeader("X-App-Version", getPackageVersion(context, context.getPackageName()));
    }

    /**
     * Writes the vehicle id tag as debug data only when the trip has one. If the put fails, the
     * empty object "{}" is still saved.
     */
    public static void saveTagInfoToDebugData(SdkPreferences preferences, TripDataStore dataStore, Trip trip, Context context) {
        String vehicleId = getVehicleId(dataStore, trip);
        if (!vehicleId.isEmpty()) {
            JSONObject tagInfo = new JSONObject();
            try {
                tagInfo.put("vehicleId", vehicleId);
            } catch (JSONException e) {
                Logger2.logException("TripUtil", "saveTagInfoToDebugData", e, "JsonException in TagInfo debug data");
            }
            saveDebugData(preferences, trip.timestamp, trip.timestampEnd, "BluetoothData", "VehicleTagInfo", tagInfo.toString(), context);
        }
    }

    public static boolean isPowerSaveMode(Context context) {
        // The system-wide battery saver state, as opposed to the location-specific mode in
        // isLocationPowerSaveOn.
        return ((PowerManager) context.getSystemService("power")).isPowerSaveMode();
    }

    public static String getAndroidId(Context context) {
        // The platform's ANDROID_ID string from secure settings; it can be null.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Invalid trips are INVALID before anything else. Bicycle, Transit and HighSpeedVehicle are
     * NON_DRIVING; every other type, including null, is DRIVE. The stored tripTypeV2 is read
     * directly, so the reclassification done in getTripType counts only once it has been saved on
     * the trip.
     */
    public static GallevoDriveType getDriveType(Trip trip) {
        if (!trip.isValid) {
            return GallevoDriveType.INVALID;
        }
        TripType tripType = trip.tripTypeV2;
        if (tripType != TripType.Bicycle && tripType != TripType.Transit && tripType != TripType.HighSpeedVehicle) {
            return GallevoDriveType.DRIVE;
        }
        return GallevoDriveType.NON_DRIVING;
    }

    public static File getSdkDirectory(Context context) {
        // Only names the directory; writeToFile and migrateLegacyFile create it when needed.
        return new File(context.getFilesDir(), "com.gallevo.sdk");
    }

    // Haversine distance in meters.
    public static double haversineDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // With R = 6,371,000 m, one degree of latitude along a meridian gives 6,371,000 x pi/180,
        // about 111,195 m. The atan2 form stays well-conditioned for very short and nearly
        // antipodal pairs.
        double latitudeDelta = Math.toRadians(latitude2 - latitude1);
        double longitudeDelta = Math.toRadians(longitude2 - longitude1);
        double sinHalfLatitude = Math.sin(latitudeDelta / 2.0);
        double sinHalfLongitude = Math.sin(longitudeDelta / 2.0);
        double haversine = Math.cos(Math.toRadians(latitude2))
                * (Math.cos(Math.toRadians(latitude1)) * (sinHalfLongitude * sinHalfLongitude))
                + sinHalfLatitude * sinHalfLatitude;
        return 6371000 * (Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0);
    }

    /**
     * Sums the great-circle lengths of consecutive trail points, including the extra GPS points
     * getTripTrail adds at each end. A trail with fewer than two points gives 0.
     */
    public static double getTripDistance(TripDataStore dataStore, Trip trip) {
        List<TripTrail> tripTrail = getTripTrail(dataStore, trip.timestamp, trip.timestampEnd);
        double distance = 0.0;
        for (int i = 1; i < tripTrail.size(); i++) {
            TripTrail previous = tripTrail.get(i - 1);
            TripTrail current = tripTrail.get(i);
            distance += haversineDistance(previous.latitude, previous.longitude, current.latitude, current.longitude);
        }
        return distance;
    }

    public static void flushPendingQueues() {
        app.core2.LogLevel[] queues = app.core2.LogLevel.values();
        // Walks the first five LogLevel constants, so the enum must have at least five.
        // The thread is checked before each flush.
        for (int i = 0; i < 5; i++) {
            // Queues without sinks are skipped; each flush uses a new DriverFolders instance.
            app.core2.LogLevel queue = queues[i];
            if (isOnDriveThread() && queue.sinks.size() > 0) {
                new DriverFolders().flush(queue);
            }
        }
    }

    public static GPS convertLocationToSmoothedGps(Location location) {
        // For a point that bypasses smoothing, the raw position is copied into the smoothed fields
        // and the raw speed into the estimated speed, so readers of those fields still get values.
        GPS gps = convertLocationToGallevoGps(location);
        return new GPS.Builder(gps).setSmoothedLatitude(gps.latitude).setSmoothedLongitude(gps.longitude)
                .setEstimatedSpeed(gps.rawSpeed).build();
    }

    /**
     * Builds the upload summary and trims it to fit the budget. Events come first and take what
     * they need; trail points share what remains, and the speed-limit blob is dropped if it does
     * not fit after both. isTrimmed is set whenever something was cut. The events query runs to
     * the later of the trip end and the trip-end decision time, which keeps events recorded after
     * the end in play.
     */
    public static TripSummary createTripSummary(Trip trip, TripDataStore dataStore) {
        TripSummary summary = new TripSummary();
        summary.timestamp = trip.timestamp;
        summary.trip = trip;
        summary.tripSummaryVersion = trip.version;
        summary.events = dataStore.getEvents(trip.timestamp, Math.max(trip.timestampEnd, trip.tripEndDecisionTimestamp), -1, false);
        summary.tripTrail = getTripTrail(dataStore, trip.timestamp, trip.timestampEnd);
        ArrayList<TripInsight> insights = dataStore.queryDataPoints(TripInsight.class, trip.timestamp, trip.timestamp, 1);
        summary.tripInsight = insights.isEmpty() ? null : insights.get(0);
        ArrayList<SpeedLimitDataPoint> speedLimitPoints = dataStore.queryDataPoints(SpeedLimitDataPoint.class, trip.timestamp, trip.timestamp, 1);
        summary.speedLimitData = speedLimitPoints.isEmpty() ? null : speedLimitPoints.get(0).speedLimitData;
        // The HashSet removes duplicate detector records before they are split into prod and
        // non-prod lists.
        HashSet<DetectorInfo> detectors = new HashSet<>(dataStore.queryDataPoints(DetectorInfo.class, trip.timestamp, trip.timestampEnd, -1));
        ArrayList<DetectorInfo> prodDetectors = new ArrayList<>();
        ArrayList<DetectorInfo> nonProdDetectors = new ArrayList<>();
        for (DetectorInfo info : detectors) {
            if (info.isProd) {
                prodDetectors.add(info);
                continue;
            }
            nonProdDetectors.add(info);
        }
        summary.prodDetectors = prodDetectors;
        summary.nonProdDetectors = nonProdDetectors;
        // Events, trail and speed limit data share an upload budget of 196608 bytes.
        int eventsSize = 0;
        if (summary.events != null) {
            ArrayList<Event> uploadEvents = new ArrayList<>();
            for (int i = 0; i < summary.events.size(); i++) {
                Event event = summary.events.get(i);
                // An event is kept if it is within the count cap or is an Accident, and it started
                // by the trip end or is a NearAccident. So accidents ignore the cap and
                // near-accidents may start after the end.
                if ((i < summary.getMaxNumEventsToUpload() || event.eventType == EventType.Accident)
                        && (event.timestamp <= trip.timestampEnd || event.eventType == EventType.NearAccident)) {
                    int newSize = (event.eventType == EventType.Accident ? event.uploadSizeBytesForAccident()
                            : event.uploadSizeBytes()) + eventsSize;
                    // The first event that would overflow the budget ends the loop, so later
                    // events are dropped even when they are small. Example: with 190,000 bytes
                    // used, a 10,000-byte event stops everything after it.
                    if (newSize > 196608) {
                        summary.isTrimmed = true;
                        break;
                    }
                    uploadEvents.add(event);
                    eventsSize = newSize;
                }
            }
            summary.events = uploadEvents;
        }
        int trailSize = 0;
        List<TripTrail> tripTrail = summary.tripTrail;
        if (tripTrail != null && !tripTrail.isEmpty()) {
            ArrayList<TripTrail> uploadTrail = new ArrayList<>();
            // Capacity assumes every trail point costs as much as the first. Example: 100,000
            // bytes left at 50 bytes per point gives room for 2000 points, further capped by the
            // summary's trail limit.
            int maxPoints = (196608 - eventsSize) / summary.tripTrail.get(0).uploadSizeBytes();
            if (maxPoints > 0) {
                int pointsToKeep = maxPoints >= summary.getMaxNumTripTrailsToUpload() ? summary.getMaxNumTripTrailsToUpload() : maxPoints;
                int pointsToDrop = summary.tripTrail.size() - pointsToKeep;
                int dropInterval;
                if (pointsToDrop > 0) {
                    // Spacing between dropped points. Example: 10 points to keep 6 drops 4 with
                    // interval 10/5 = 2, so indices 1, 3, 5 and 7 ((i+1) % 2 == 0) are dropped and
                    // 0, 2, 4, 6, 8 and 9 kept.
                    dropInterval = summary.tripTrail.size() / (pointsToDrop + 1);
                } else {
                    dropInterval = 0;
                }
                int dropped = 0;
                int keptSize = 0;
                // Drop evenly spaced points, always keeping the first and last one.
                for (int i = 0; i < summary.tripTrail.size(); i++) {
                    TripTrail trail = summary.tripTrail.get(i);
                    // The endpoints are kept even if that leaves more than pointsToKeep points,
                    // and dropped stops at pointsToDrop.
                    if (i != 0 && i != summary.tripTrail.size() - 1 && dropped < pointsToDrop && dropInterval != 0 && (i + 1) % dropInterval == 0) {
                        dropped++;
                    } else {
                        keptSize = trail.uploadSizeBytes() + keptSize;
                        uploadTrail.add(trail);
                    }
                }
                if (dropped > 0) {
                    summary.isTrimmed = true;
                }
                trailSize = keptSize;
            }
            // When the events leave room for no point at all (maxPoints <= 0), the trail becomes
            // an empty list.
            summary.tripTrail = uploadTrail;
        }
        byte[] speedLimitData = summary.speedLimitData;
        // The blob must be strictly smaller than what events and trail left; otherwise it is
        // dropped whole, since it cannot be split.
        if (speedLimitData != null && speedLimitData.length >= 196608 - (eventsSize + trailSize)) {
            summary.isTrimmed = true;
            summary.speedLimitData = null;
        }
        // Tags are read at the trip start instant, as in getVehicleId.
        summary.tags = dataStore.queryDataPoints(TagInfo.class, trip.timestamp, trip.timestamp, -1);
        return summary;
    }

    /**
     * Returns the device's Android id, but only after postDelayedWithId has stored appContext, the
     * preferences report setup done and getDataStore returns a store. Otherwise it returns null.
     */
    public static String getInstallationId() {
        Context context = appContext;
        if (context != null) {
            SdkPreferences.getInstance(context);
            if (SdkPreferences.sInstance.isSetUp()) {
                SdkPreferences preferences = GallevoImpl2.getDataStore(appContext);
                if (preferences != null) {
                    return getAndroidId(context);
                }
            }
        }
        return null;
    }

    /** The trip detection config an auto-started trip runs with. */
    public static app.upload.TripDetectionSdkConfig getAutoTripConfig(Trip trip, Context context) {
        GallevoImpl2 gallevo = GallevoImpl2.getInstance(context);
        // Null for a trip that was not auto-started, or when no SDK instance is available.
        return gallevo == null || !trip.isAutoStart() ? null : gallevo.getPreferences().getSdkConfig().tripDetection;
    }

    public static boolean isUnmeteredNetwork(Context context) {
        // The inverse of the platform's metered flag for the active network.
        return !((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity"))
                .isActiveNetworkMetered();
    }

    /**
     * Names must match exactly, including case; any other string gives null. A null reason throws
     * NullPointerException, since a switch on a null String does.
     */
    public static TripEndReason toTripEndReason(String reason) {
        switch (reason) {
            case "PartialTrip":
                return TripEndReason.PartialTrip;
            case "Teardown":
                return TripEndReason.Teardown;
            case "FalseDetection":
                return TripEndReason.FalseDetection;
            case "LowDisplacement":
                return TripEndReason.LowDisplacement;
            case "WalkingDetector":
                return TripEndReason.WalkingDetector;
            case "DriveTimeout":
                return TripEndReason.DriveTimeout;
            case "ManualStop":
                return TripEndReason.ManualStop;
            case "InvalidTrip":
                return TripEndReason.InvalidTrip;
            case "MaxTripTime":
                return TripEndReason.MaxTripTime;
            case "AutoOff":
                return TripEndReason.AutoOff;
            case "WalkingActivity":
                return TripEndReason.WalkingActivity;
            case "ManualStart":
                return TripEndReason.ManualStart;
            default:
                return null;
        }
    }

    /**
     * Authenticates and classifies the result. 200 gives OK with the decrypted config as body. A
     * 400 is parsed for an unresolvable region or deprovisioning error. 401 and 403 mean an
     * invalid SDK key. Any other code, including the 404 that getHttpResponse uses for local
     * failures, stays NETWORK_NOT_AVAILABLE. The result is always marked as a network response.
     */
    public static AuthenticateResponse authenticateSdk(Context context, DriveConfig driveConfig, String installationId) {
        AuthStatus status = AuthStatus.NETWORK_NOT_AVAILABLE;
        SdkConfigData response = getHttpResponse(context, driveConfig.sdkKey, driveConfig.driverId, installationId,
                driveConfig.driverAttributes.getPriority(), driveConfig.region, true);
        int code = response.version;
        byte[] body = null;
        if (code == 200) {
            status = AuthStatus.OK;
            body = response.configData;
        } else if (code == 400) {
            // On a 400 the signature field carries the server's error body, which is read as UTF-8
            // JSON of the form {"error": {"type", "code", "message"}}.
            Logger2.log("SDKApiClient", "parseGallevoHttpResponse", "Bad request, error: %s",
                    new String(response.signature, StandardCharsets.UTF_8));
            String errorString = new String(response.signature, StandardCharsets.UTF_8);
            try {
                JSONObject error = new JSONObject(errorString).getJSONObject("error");
                ResolvableStatus errorType = ResolvableStatus.fromValue(error.getInt("type"));
                DeprovisionReason errorCode = DeprovisionReason.fromValue(error.getInt("code"));
                Logger2.log("SDKApiClient", "parseErrorBytes", error.getString("message"));
                // Only unresolvable errors change the status, and only for the two codes tested;
                // any other 400 keeps NETWORK_NOT_AVAILABLE.
                if (errorType == ResolvableStatus.Unresolvable) {
                    if (errorCode == DeprovisionReason.RegionUnsupported) {
                        status = AuthStatus.REGION_UNSUPPORTED;
                    } else if (errorCode == DeprovisionReason.UserDeprovisioned) {
                        status = AuthStatus.USER_DEPROVISIONED;
                    }
                }
            } catch (JSONException e) {
                Logger2.log("SDKApiClient", "parseErrorBytes",
                        Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Unable to create json with error bytes: %s: ")));
            }
        } else if (code == 401 || code == 403) {
            status = AuthStatus.INVALID_SDK_KEY;
        }
        // Only the two cases the app can act on are logged publicly; other failures are not.
        if (body == null) {
            if (status == AuthStatus.REGION_UNSUPPORTED) {
                Logger2.logPublic("PublicAPIUtility", "getAuthenticateSDKResponse", "Region is not supported for this account.");
            }
            if (status == AuthStatus.INVALID_SDK_KEY) {
                Logger2.logPublic("PublicAPIUtility", "getAuthenticateSDKResponse", "Failed to verify acme api key.");
            }
        }
        AuthenticateResponse result = new AuthenticateResponse(body, status);
        result.isNetworkResponse = true;
        return result;
    }

    /**
     * Prefers the country of the current network and falls back to the SIM's. US locale
     * lowercasing avoids locale-specific rules such as the Turkish dotless i. The result is ""
     * without a telephony service, or when both values are empty.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return "";
        }
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        return (networkCountryIso.isEmpty() ? telephonyManager.getSimCountryIso() : networkCountryIso)
                .toLowerCase(Locale.US);
    }

    /**
     * Regions with ordinals 0 and 1 have their own API hosts; any other region throws
     * IllegalStateException.
     */
    public static String getBaseUrl(GallevoRegion region) {
        int ordinal = region.ordinal();
        if (ordinal == 0) {
            return "https://sdk-api.acme.example";
        }
        if (ordinal == 1) {
            return "https://sdk-api.eu.acme.example";
        }
        throw new IllegalStateException("Unexpected value: " + region);
    }

    /**
     * Parses a gRPC retry-policy status list from a service config map. JSON numbers arrive as
     * Double and must be integral and a defined code: 14.0 gives UNAVAILABLE, while 14.5 and 99.0
     * fail, because fromCodeValue maps undefined values to UNKNOWN, whose value differs. Strings
     * are enum names such as "UNAVAILABLE". A missing key gives null, an empty list an empty set,
     * and duplicates collapse in the EnumSet.
     */
    public static Set<Status.Code> getStatusCodesFromList(Map<String, ?> config, String key) {
        List<?> statusCodes = JsonUtil.getList(config, key);
        if (statusCodes == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object statusCode : statusCodes) {
            Status.Code code;
            if (statusCode instanceof Double) {
                Double number = (Double) statusCode;
                int intValue = number.intValue();
                Preconditions.checkArgument((double) intValue == number, "Status code %s is not integral", statusCode);
                code = Status.fromCodeValue(intValue).getCode();
                Preconditions.checkArgument(code.value() == number.intValue(), "Status code %s is not valid", statusCode);
            } else {
                if (!(statusCode instanceof String)) {
                    throw new VerifyException("Can not convert status code " + statusCode
                            + " to Status.Code, because its type is " + statusCode.getClass());
                }
                try {
                    code = Status.Code.valueOf((String) statusCode);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + statusCode + " is not valid", e);
                }
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * Builds the points at which speed limits are looked up. High-frequency GPS in the window with
     * accuracy 65 or better runs through the sample processor, and the evaluated samples carry an
     * estimated speed and a smoothed position. For each consecutive pair of trail points flagged
     * as speed-limit points, both found at exact sample timestamps, the sample midway between them
     * gives speed and position. The bearing comes from the pair itself. Pairs whose timestamps
     * match no sample are counted and logged.
     */
    public static List<SpeedLimitQueryPoint> computeSpeedLimitQueryPoints(TripDataStore dataStore, long start, long end,
                                                                          List<TripTrail> tripTrail) {
        ArrayList<TripTrail> speedLimitPoints = new ArrayList<>();
        for (TripTrail trail : tripTrail) {
            if (trail.isSpeedLimitPoint) {
                speedLimitPoints.add(trail);
            }
        }
        ArrayList<HighFreqGps> highFreqGps = dataStore.queryDataPoints(HighFreqGps.class, start, end, -1);
        ArrayList<HighFreqGps> accurateGps = new ArrayList<>();
        for (HighFreqGps gps : highFreqGps) {
            if (gps.horizontalAccuracy <= 65) {
                accurateGps.add(gps);
            }
        }
        int unmatchedPoints = 0;
        List gpsWithSpeed;
        if (accurateGps.isEmpty()) {
            Logger2.log("GPSUtility", "getHighFreqGPSWithEstimatedSpeed", "No GPS points for estimated speed calculation");
            gpsWithSpeed = Collections.emptyList();
        } else {
            final ArrayList<SpeedSample> smoothedPoints = new ArrayList<>();
            // Only evaluated samples carry a smoothed speed and position.
            GpsSampleProcessor estimator = new GpsSampleProcessor(new GpsSampleProcessor.SampleListener() {
                @Override
                public void onSample(SpeedSample sample, boolean evaluated) {
                    if (evaluated) {
                        smoothedPoints.add(sample);
                    }
                }
            });
            // The last accurate fix is remembered so the padding below can repeat it and the
            // duplicate check can recognize its copies.
            HighFreqGps lastGps = accurateGps.get(accurateGps.size() - 1);
            for (HighFreqGps gps : accurateGps) {
                estimator.processGps(gps, false);
            }
            // Repeat the last point so the estimator emits output for the tail of the trip.
            for (int i = 0; i < 9; i++) {
                estimator.processGps(lastGps, true);
            }
            ArrayList estimatedGps = new ArrayList<>();
            for (int i = 0; i < smoothedPoints.size(); i++) {
                SpeedSample point = smoothedPoints.get(i);
                GPS gps = new GPS.Builder(point.gps).setEstimatedSpeed(point.speed).setSmoothedLatitude(point.latitude)
                        .setSmoothedLongitude(point.longitude).build();
                Timestamped highFreqPoint = new HighFreqGps.Builder(gps).build();
                // Only samples at the last fix's timestamp are checked for duplicates, which drops
                // the repeated copies from the padding; contains compares with equals.
                if (lastGps.timestamp != highFreqPoint.timestamp || !estimatedGps.contains(highFreqPoint)) {
                    estimatedGps.add(highFreqPoint);
                }
            }
            gpsWithSpeed = estimatedGps;
        }
        // binarySearch needs these timestamps in ascending order, so the samples must come out of
        // the processor in time order.
        ArrayList<Long> timestamps = new ArrayList<>();
        for (int i = 0; i < gpsWithSpeed.size(); i++) {
            timestamps.add(((HighFreqGps) gpsWithSpeed.get(i)).timestamp);
        }
        ArrayList<SpeedLimitQueryPoint> queryPoints = new ArrayList<>();
        for (int i = 1; i < speedLimitPoints.size(); i++) {
            TripTrail previous = speedLimitPoints.get(i - 1);
            TripTrail current = speedLimitPoints.get(i);
            int previousIndex = Collections.binarySearch(timestamps, previous.timestamp);
            int currentIndex = Collections.binarySearch(timestamps, current.timestamp);
            if (previousIndex > -1 && currentIndex > -1) {
                // Midpoint by index, rounded down: sample indices 10 and 21 give 15.
                int middleIndex = (previousIndex + currentIndex) / 2;
                if (middleIndex < gpsWithSpeed.size()) {
                    GPS gps = (HighFreqGps) gpsWithSpeed.get(middleIndex);
                    SpeedLimitQueryPoint queryPoint = new SpeedLimitQueryPoint();
                    // The query point is stamped with the earlier trail point's time but placed at
                    // the smoothed midpoint position.
                    queryPoint.timestamp = previous.timestamp;
                    queryPoint.estimatedSpeed = gps.estimatedSpeed;
                    queryPoint.latitude = gps.smoothedLatitude;
                    queryPoint.longitude = gps.smoothedLongitude;
                    // Initial bearing from the previous point to the current one, in degrees.
                    double latitude1 = Math.toRadians(previous.latitude);
                    double latitude2 = Math.toRadians(current.latitude);
                    double longitudeDelta = Math.toRadians(current.longitude - previous.longitude);
                    double y = Math.sin(longitudeDelta) * Math.cos(latitude2);
                    double x = Math.sin(latitude2) * Math.cos(latitude1)
                            - Math.cos(longitudeDelta) * (Math.cos(latitude2) * Math.sin(latitude1));
                    // atan2 returns -180 to 180 degrees; adding 360 and taking the remainder maps
                    // that to 0 to 360, so -90 becomes 270. The int cast then drops the fraction.
                    queryPoint.bearing = (int) ((Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0);
                    queryPoints.add(queryPoint);
                }
            } else {
                unmatchedPoints++;
            }
        }
        if (unmatchedPoints > 0) {
            String message = Helpers.concatInt("Speed limit marked pts in Trip Trail don't match GPS timestamp: ", unmatchedPoints);
            Logger2.log("SpeedLimitQueryPointGenerator", "computeSpeedLimitQueryPoints", message);
            new RuntimeException(message);
        }
        return queryPoints;
    }

    /**
     * Returns the load-balancing configs from a gRPC service config. An explicit
     * loadBalancingConfig list wins. When that key is absent or its list is empty, the legacy
     * loadBalancingPolicy name becomes one entry with an empty config: "ROUND_ROBIN" gives
     * {"round_robin": {}}. With neither key the result is an empty, unmodifiable list.
     */
    public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> serviceConfig) {
        ArrayList<Map<String, ?>> configs = new ArrayList<>();
        if (serviceConfig.containsKey("loadBalancingConfig")) {
            List<?> rawConfigs = JsonUtil.getList(serviceConfig, "loadBalancingConfig");
            if (rawConfigs != null) {
                // Checks that every element is a JSON object before the unchecked cast in addAll.
                JsonUtil.checkObjectList(rawConfigs);
            }
            configs.addAll((List) rawConfigs);
        }
        if (configs.isEmpty()) {
            String policy = JsonUtil.getString(serviceConfig, "loadBalancingPolicy");
            if (policy != null) {
                // Locale.ROOT lowercasing keeps policy names the same whatever the device locale.
                configs.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(configs);
    }

    public static void logResultIfFailed(Result result) {
        // Successful results produce no output; failures are logged publicly with the result's own
        // message.
        if (!result.isSuccess()) {
            Logger2.logPublic("PublicAPIUtility", "maybeLogResultForUser", result.message);
        }
    }

    /**
     * Stores the trip-end decision time as debug data; if building the JSON fails, nothing is
     * saved.
     */
    public static void saveAdditionalInfoToDebugData(SdkPreferences preferences, Trip trip, Context context) {
        JSONObject additionalInfo = new JSONObject();
        try {
            additionalInfo.put("tripEndDecisionTimestamp", trip.tripEndDecisionTimestamp);
        } catch (JSONException e) {
            Logger2.log("TripUtil", "saveAdditionalInfoToDebugData",
                    Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("JsonException in AdditionalInfo debug data: ")));
            return;
        }
        saveDebugData(preferences, trip.timestamp, trip.timestampEnd, "TripFeatures", "AdditionalInfo", additionalInfo.toString(), context);
    }

    /**
     * Queues the trip for storage, first marking accident trips in preferences. A trip counts as
     * an accident trip when it has a prod Accident event from any detector other than
     * "mock_collision", or a high-confidence NearAccident. The mark is a debug timestamp set to
     * the current time. addPending only queues the trip; nothing here flushes it.
     */
    public static void saveTrip(SdkPreferences preferences, TripDataStore dataStore, Trip trip) {
        boolean hasAccident = false;
        for (Event event : dataStore.getEventsOfType(trip.timestamp, trip.timestampEnd, EventType.Accident, -1)) {
            if (event.prod && !event.eventDetectorId.equals("mock_collision")) {
                hasAccident = true;
                break;
            }
        }
        if (!hasAccident) {
            for (Event event : dataStore.getEventsOfType(trip.timestamp, trip.timestampEnd, EventType.NearAccident, -1)) {
                if (EventMapper.isHighConfidenceNearAccident(event)) {
                    hasAccident = true;
                    break;
                }
            }
        }
        if (hasAccident) {
            long timestamp = Clock.now();
            Logger2.log("TripUtil", "setDebugTimestampOnAccident", "Set debug timestamp on accident : %d", timestamp);
            preferences.setDebugTimestamp(timestamp);
        }
        Logger2.log("CentralDataStore", "saveTripPoint",
                Helpers.newBuilder("Saving Trip: ").append(trip.timestamp).append('.').append(trip.timestampEnd).toString());
        dataStore.addPending(trip);
    }

    /**
     * Turns each single-entry map into an LbConfig of policy name and its config object. Example:
     * {"pick_first": {}} becomes LbConfig("pick_first", {}). A map with zero or several entries
     * aborts with a RuntimeException, and null input gives null.
     */
    public static List<ServiceConfigUtil.LbConfig> unwrapLoadBalancingConfigList(List<Map<String, ?>> configs) {
        if (configs == null) {
            return null;
        }
        ArrayList<ServiceConfigUtil.LbConfig> result = new ArrayList<>();
        for (Map<String, ?> config : configs) {
            if (config.size() != 1) {
                throw new RuntimeException(Helpers.newBuilder("There are ").append(config.size())
                        .append(" fields in a LoadBalancingConfig object. Exactly one is expected. Config=").append(config)
                        .toString());
            }
            String key = config.entrySet().iterator().next().getKey();
            result.add(new ServiceConfigUtil.LbConfig(key, JsonUtil.getObject(config, key)));
        }
        return Collections.unmodifiableList(result);
    }

    // Adds two non-negative values, saturating at Long.MAX_VALUE.
    public static long addCap(long first, long second) {
        // When the true sum passes Long.MAX_VALUE, the long wraps negative: MAX_VALUE + 1 becomes
        // MIN_VALUE, which is caught here and capped.
        long sum = first + second;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    // ---- Drive-engine helpers that need the SDK config types (layer 11+), so they live here and
    // not in app.auth.sim.SdkUtil ----

    /** True on the SDK's handler thread (BackgroundHandler), where the trip store may be used. */
    public static boolean isOnDriveThread() {
        return Looper.myLooper() == app.upload.BackgroundHandler.getLooper();
    }

    public static boolean columnExists(android.database.sqlite.SQLiteDatabase db, String table, String column) {
        try (android.database.Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addColumnIfNotExists(android.database.sqlite.SQLiteDatabase db, String table, String column, String type) {
        if (!columnExists(db, table, column)) {
            // Column name and type are spliced into the statement as written; they cannot be bound
            // as parameters.
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
        }
    }

    /** Adds the column when missing and gives every row the value (bound as a parameter). */
    public static void updateColumnValue(android.database.sqlite.SQLiteDatabase db, String table, String column, String type, String value) {
        addColumnIfNotExists(db, table, column, type);
        // Every row is overwritten with the same bound value, including rows that already had one.
        db.execSQL("UPDATE " + table + " SET " + column + " = ?", new Object[]{value});
    }

    /** Adds the column when missing and fills every row from an SQL expression over the row. */
    public static void addAndUpdateColumn(android.database.sqlite.SQLiteDatabase db, String table, String column, String type, String expression) {
        addColumnIfNotExists(db, table, column, type);
        // expression is inserted as raw SQL and evaluated per row, so it can refer to the row's
        // other columns.
        db.execSQL("UPDATE " + table + " SET " + column + " = " + expression);
    }

    public static void dropTable(android.database.sqlite.SQLiteDatabase db, String table) {
        // IF EXISTS makes this a no-op for a missing table instead of an error.
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    /**
     * Per-class cache of the stored fields. ConcurrentHashMap lets any thread read and fill it;
     * two threads computing the same class at once store equal arrays, and the last write stays.
     */
    private static final java.util.Map<Class<?>, java.lang.reflect.Field[]> DATA_POINT_FIELDS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The stored fields of a data point class and its superclasses: every non-static, non-transient field. */
    public static java.lang.reflect.Field[] getDataPointFields(Class<?> type) {
        java.lang.reflect.Field[] cached = DATA_POINT_FIELDS.get(type);
        if (cached != null) {
            // Each caller gets a copy, so changing the returned array cannot alter the cached one.
            return cached.clone();
        }
        ArrayList<java.lang.reflect.Field> fields = new ArrayList<>();
        // Walks up to Object, excluding it, so the subclass's own fields come before inherited
        // ones. Within one class, the order is whatever getDeclaredFields returns, which the
        // platform does not specify.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields such as an inner class's reference to its outer instance are
                // skipped along with static and transient ones.
                if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                fields.add(field);
            }
        }
        java.lang.reflect.Field[] result = fields.toArray(new java.lang.reflect.Field[0]);
        DATA_POINT_FIELDS.put(type, result);
        return result.clone();
    }

    /** Reads the binary (Thrift) form of the SDK config; null when it cannot be read. */
    public static app.upload.SdkConfig parseSdkConfig(byte[] bytes) {
        // Loads the bytes into the transport and reads one SdkConfig through its adapter. A null
        // input gives null, and any IOException or runtime exception during parsing is logged and
        // also gives null.
        if (bytes == null) {
            return null;
        }
        try {
            b.n.a.c.a transport = new b.n.a.c.a();
            transport.a(bytes);
            return (app.upload.SdkConfig) app.upload.SdkConfig.ADAPTER.a(new b.n.a.b.a(transport));
        } catch (IOException | RuntimeException e) {
            Logger2.logException("SdkConfigUtil", "parseSdkConfig", e, "Couldn't read SdkConfig from binary protocol");
            return null;
        }
    }

    /** Reads an SDK key: Base64 of its binary (Thrift) form; null when it cannot be read. */
    public static app.upload.SDKKey parseSdkKey(String sdkKey) {
        if (sdkKey == null) {
            return null;
        }
        try {
            b.n.a.c.a transport = new b.n.a.c.a();
            // Malformed Base64 makes decode throw IllegalArgumentException, which the
            // RuntimeException catch turns into a null result.
            transport.a(Base64.decode(sdkKey, Base64.DEFAULT));
            return (app.upload.SDKKey) app.upload.SDKKey.ADAPTER.a(new b.n.a.b.a(transport));
        } catch (IOException | RuntimeException e) {
            Logger2.logException("SdkKeyUtil", "parseSdkKey", e, "Unable to parse sdk key");
            return null;
        }
    }

    /** The config's log settings, or the defaults when it has none. */
    public static app.upload.SdkLogConfig getLogConfig(app.upload.SdkConfig config) {
        // A null config, or one without log settings, gets a fresh default built from an empty
        // builder.
        if (config != null && config.sdkLogConfig != null) {
            return config.sdkLogConfig;
        }
        return new app.upload.SdkLogConfig(new app.upload.SdkLogConfig.SdkLogConfigBuilder());
    }

    /** Seconds between two SDK health jobs, from the heartbeat config; null when there is none. */
    public static Integer getTimeoutSeconds(app.upload.SdkConfig config) {
        if (config == null || config.heartbeatConfig == null || config.heartbeatConfig.jobFrequencyMinutesAndroid == null) {
            return null;
        }
        // Minutes times 60, so 15 gives 900 seconds.
        return config.heartbeatConfig.jobFrequencyMinutesAndroid * 60;
    }

    /** FAILURE when either failed, else RETRY when either asks to retry, else SUCCESS. */
    public static com.gallevo.sdk.services.GallevoWorker.JobOutcome mergeWorkerResults(
            com.gallevo.sdk.services.GallevoWorker.JobOutcome first, com.gallevo.sdk.services.GallevoWorker.JobOutcome second) {
        com.gallevo.sdk.services.GallevoWorker.JobOutcome failure = com.gallevo.sdk.services.GallevoWorker.JobOutcome.FAILURE;
        com.gallevo.sdk.services.GallevoWorker.JobOutcome retry = com.gallevo.sdk.services.GallevoWorker.JobOutcome.RETRY;
        // A null outcome counts as neither failure nor retry, so null with SUCCESS, or two nulls,
        // give SUCCESS.
        if (first == failure || second == failure) {
            return failure;
        }
        if (first == retry || second == retry) {
            return retry;
        }
        return com.gallevo.sdk.services.GallevoWorker.JobOutcome.SUCCESS;
    }

    /**
     * The event detectors the config enables: the V4 lists for the current vehicle type (car or
     * motorcycle) when the config has them, else the V3 map's detectors.
     */
    public static List<EnabledEventDetector> getEventDetectors(Context context, app.upload.SdkConfig config) {
        // Always returns a new list, so callers may change it without affecting the config; a null
        // config or a missing eventDetection gives an empty list.
        ArrayList<EnabledEventDetector> detectors = new ArrayList<>();
        if (config == null || config.eventDetection == null) {
            return detectors;
        }
        app.upload.EventDetectionConfig eventDetection = config.eventDetection;
        if (eventDetection.v4Config != null) {
            boolean motorcycle = SdkPreferences.getInstance(context).getCurrentVehicleType() == VehicleType.Motorcycle;
            List<EnabledEventDetector> list = motorcycle
                    ? eventDetection.v4Config.motorcycleEventDetectors : eventDetection.v4Config.carEventDetectors;
            // A V4 config without a list for the current vehicle type falls back to the V3 map
            // instead of returning nothing.
            if (list != null) {
                detectors.addAll(list);
                return detectors;
            }
        }
        if (eventDetection.v3Config != null && eventDetection.v3Config.enabledDetectorsMap != null) {
            // V3 detectors come in the map's own iteration order.
            detectors.addAll(eventDetection.v3Config.enabledDetectorsMap.values());
        }
        return detectors;
    }

    /** The trip start detection modes the config enables: its V2 list, else its single mode. */
    public static List<com.gallevo.sdk.detection.TripStartDetectionModeAndroid> getDetectionModes(app.upload.SdkConfig config) {
        ArrayList<com.gallevo.sdk.detection.TripStartDetectionModeAndroid> modes = new ArrayList<>();
        if (config == null || config.tripDetection == null) {
            return modes;
        }
        // A non-null V2 list wins even when it is empty, and the single mode is then ignored.
        if (config.tripDetection.tripStartDetectionModeAndroidV2 != null) {
            modes.addAll(config.tripDetection.tripStartDetectionModeAndroidV2);
        } else if (config.tripDetection.tripStartDetectionModeAndroid != null) {
            modes.add(config.tripDetection.tripStartDetectionModeAndroid);
        }
        return modes;
    }

    /** A handler on the main thread. */
    public static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The mean of the values; 0 when there are none. */
    public static double averageOf(java.util.Collection<Double> values) {
        // Example: 1, 2 and 4 give 7 / 3, about 2.33. A null element inside the collection throws
        // on unboxing.
        if (values == null || values.isEmpty()) {
            return 0.0;
        }
        double sum = 0.0;
        for (Double value : values) {
            sum += value;
        }
        return sum / values.size();
    }

    /** Replaces the SDK file of that name (in the SDK directory) by the bytes. */
    public static void writeToFile(Context context, String name, byte[] bytes) throws IOException {
        // Creates the SDK directory if needed; mkdirs failing while the directory still does not
        // exist is reported as an IOException.
        File directory = getSdkDirectory(context);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // append false replaces any earlier content of the file.
        writeBytes(new File(directory, name), bytes, false);
    }

    /** The JSON object stored in the SDK file of that name; null when it is missing or unreadable. */
    public static JSONObject readJsonFromFile(Context context, String name) {
        // A missing file gives null quietly. Unreadable content, or valid JSON that is not an
        // object (such as an array), is logged and also gives null.
        File file = new File(getSdkDirectory(context), name);
        if (!file.exists()) {
            return null;
        }
        try (InputStream inputStream = new java.io.FileInputStream(file)) {
            return new JSONObject(new String(readBytes(inputStream), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger2.logException("FileUtil", "readJsonFromFile", e, "Unable to read %s", name);
            return null;
        }
    }

    /** Moves a file of that name kept directly in the app's files directory into the SDK directory. */
    public static void migrateLegacyFile(Context context, String name) {
        // Nothing to do when there is no legacy file.
        File legacy = new File(context.getFilesDir(), name);
        if (!legacy.exists()) {
            return;
        }
        File directory = getSdkDirectory(context);
        File target = new File(directory, name);
        if (target.exists()) {
            // The SDK directory's copy is newer; the legacy one is dropped.
            legacy.delete();
        } else if (directory.exists() || directory.mkdirs()) {
            // If the directory cannot be created, or renameTo fails, the legacy file stays where
            // it was, and a later call tries again.
            legacy.renameTo(target);
        }
    }

    // ---- SDK service, alarm and config-flag helpers that the engine calls ----

    /** The lowest SDK config schema version this client reads; an older (or missing) one is refetched. */
    public static final int MIN_SDK_CONFIG_SCHEMA_VERSION = 1;

    /**
     * True when the stored SDK config is present and its schema version is one this client reads.
     * False for a null config, so callers then fetch the config again.
     */
    public static boolean isAboveThreshold(app.upload.SdkConfig config) {
        // Example: schemaVersion 1 passes, while 0 or a null schemaVersion fails.
        return config != null && config.schemaVersion != null
                && config.schemaVersion >= MIN_SDK_CONFIG_SCHEMA_VERSION;
    }

    /** True when the config lists that trip start detection mode (in either of its two forms). */
    public static boolean hasDetectionMode(app.upload.SdkConfig config,
                                           com.gallevo.sdk.detection.TripStartDetectionModeAndroid mode) {
        // Goes through getDetectionModes, so a V2 list, even an empty one, hides the single mode
        // field.
        return config != null && getDetectionModes(config).contains(mode);
    }

    /** The motorcycle feature needs an explicit TRUE in the trip detection config. */
    public static boolean isMotorcycleEnabled(app.upload.SdkConfig config) {
        return config != null && config.tripDetection != null
                && Boolean.TRUE.equals(config.tripDetection.motorcycleFeatureEnabled);
    }

    /**
     * Whether the config asks this device to keep the frequent wakeup alarm (misc device-based
     * config, increaseAlarmFrequency). Null anywhere counts as off.
     */
    public static boolean isAutoStartEnabled(app.upload.SdkConfig config) {
        return config != null && config.misc != null && config.misc.deviceBasedSdkConfig != null
                && Boolean.TRUE.equals(config.misc.deviceBasedSdkConfig.increaseAlarmFrequency);
    }

    /** Whether the accident config asks for the intermediate (multiple) accident callbacks. */
    public static boolean isDriveEnabled(app.upload.SdkConfig config) {
        return config != null && config.eventDetection != null && config.eventDetection.v4Config != null
                && config.eventDetection.v4Config.accidentConfig != null
                && Boolean.TRUE.equals(config.eventDetection.v4Config.accidentConfig.sendIntermediateCallback);
    }

    /**
     * Post-trip analysis replays the high-frequency GPS, so it needs the misc config's
     * enableHighFreqGpsAndroid to be TRUE.
     */
    public static boolean isEnrichedFlagSet(app.upload.SdkConfig config) {
        return config != null && config.misc != null && Boolean.TRUE.equals(config.misc.enableHighFreqGpsAndroid);
    }

    /** The debug data types the upload config enables; empty without a config. */
    public static Set<String> getFeatureSet(app.upload.UploadSdkConfig config) {
        // Entries that are null or carry no type are skipped, and repeated types collapse in the
        // set.
        Set<String> types = new HashSet<>();
        if (config != null && config.enabledDebugDataTypesUploadConfig != null) {
            for (app.upload.DebugDataTypeUploadConfig typeConfig : config.enabledDebugDataTypesUploadConfig) {
                if (typeConfig != null && typeConfig.debugDataType != null) {
                    types.add(typeConfig.debugDataType);
                }
            }
        }
        return types;
    }

    /** Bluetooth data is collected only when the upload config enables the "BluetoothData" debug type. */
    public static boolean hasBluetoothDataCollection(app.upload.SdkConfig config) {
        // A config without an upload section gives an empty feature set, so the answer is false.
        return config != null && getFeatureSet(config.upload).contains("BluetoothData");
    }

    /**
     * The paired device behind a generated device id (the generated ids map addresses to ids), or
     * null when the id is unknown or the device has no Bluetooth adapter.
     */
    public static BluetoothDevice getBluetoothDevice(SdkPreferences preferences, String deviceId) {
        try {
            JSONObject generatedIds = preferences.getGeneratedBluetoothDeviceIds();
            Iterator<String> addresses = generatedIds.keys();
            while (addresses.hasNext()) {
                String address = addresses.next();
                if (deviceId.equals(generatedIds.getString(address))) {
                    android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                    return adapter == null ? null : adapter.getRemoteDevice(address);
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            Logger2.logException("TripUtil", "getBluetoothDevice", e, "Unable to look up bluetooth device %s", deviceId);
        }
        return null;
    }

    /**
     * From Android 12 a foreground service can't be started from the background, so the SDK waits
     * for drives with its trip service in the foreground (the waiting-for-drive notification).
     */
    public static boolean isTripDetectionEnabled() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * Sends a command to TripService: 1 and 2 in drive, 3 stop, 4 maybe in drive, 5 waiting for a
     * drive (its notification travels in the intent). Returns false when nothing was started: the
     * manifest disables the foreground service, or code 5 has no notification to show.
     */
    public static boolean startTripService(Context context, int calledFrom) {
        // The application context is used so the intent and service start do not hold on to a
        // short-lived caller such as an activity.
        Context appContext = context.getApplicationContext();
        android.content.Intent intent = new android.content.Intent(appContext, com.gallevo.sdk.services.TripService.class)
                .putExtra("calledFrom", calledFrom);
        SdkPreferences.getInstance(appContext);
        Class<? extends app.drive.event.NotificationProvider> providerClass = SdkPreferences.sInstance.getNotificationProviderClass();
        // The provider class name travels in the intent so the service can build its own
        // notifications from it.
        if (providerClass != null) {
            intent.putExtra("notificationProviderClassName", providerClass.getName());
        }
        if (calledFrom == 5) {
            app.drive.event.NotificationContainer container = null;
            try {
                if (providerClass != null) {
                    // A new provider instance is created through its no-arg constructor for each
                    // call.
                    container = providerClass.newInstance().getWaitingForDriveNotificationContainer(appContext);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                Logger2.error("TripServiceManager", "startTripService", "Unable to instantiate GallevoNotificationProvider class");
            }
            if (container == null || container.notification == null) {
                return false;
            }
            // The provider's notifications share id 1 (TripService).
            intent.putExtra("gallevoNotificationId", 1);
            intent.putExtra("gallevoNotification", container.notification);
        }
        Logger2.debug("TripServiceManager", "startTripService", "Starting trip service with command %d", calledFrom);
        return PermissionUtil.startServiceSafely(appContext, intent);
    }

    /**
     * Puts the trip service into its state outside a drive: waiting for drives in the foreground
     * where that is needed (isTripDetectionEnabled), stopped otherwise.
     */
    public static void startTripServices(Context context) {
        // Below Android 12 this sends stop (3) directly. From Android 12 it sends
        // waiting-for-drive (5), and sends stop only when that started nothing.
        if (!isTripDetectionEnabled() || !startTripService(context, 5)) {
            startTripService(context, 3);
        }
    }

    /** Id of the file uploader's foreground notification, apart from the trip service's id 1. */
    public static final int FILE_UPLOAD_NOTIFICATION_ID = 2;

    /** Sends a command to FileUploaderService: 1 starts it in the foreground, 2 stops it. */
    public static void startFileUploaderService(Context context, int calledFrom,
                                                app.drive.event.NotificationContainer container) {
        // Without a notification there is nothing to show in the foreground, so the command is
        // dropped without starting anything.
        if (container == null || container.notification == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(context, com.gallevo.sdk.services.FileUploaderService.class)
                .putExtra("calledFrom", calledFrom)
                .putExtra("gallevoNotificationId", FILE_UPLOAD_NOTIFICATION_ID)
                .putExtra("gallevoNotification", container.notification);
        // From Android 8 a service started with startForegroundService must call startForeground
        // soon after, or the platform stops it; before that, startService is enough.
        if (PermissionUtil.isOreoOrLater()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The setup alarm: a repeating broadcast to SetupReceiver (request code 0, the PendingIntent
     * that GallevoImpl2.isSetup looks up and teardown cancels) that brings the SDK back up.
     */
    public static void scheduleSetupAlarm(Context context) {
        // The application context keeps the alarm and its PendingIntent independent of the
        // caller's lifetime.
        Context appContext = context.getApplicationContext();
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        android.app.PendingIntent setupIntent = android.app.PendingIntent.getBroadcast(appContext, 0,
                new android.content.Intent(appContext, com.gallevo.sdk.receiver.SetupReceiver.class),
                android.app.PendingIntent.FLAG_IMMUTABLE);
        Logger2.debug("SetupAlarmManager", "setAlarm", "Starting setupAlarm");
        // The first alarm fires about an hour from now and then roughly hourly; inexact repeating
        // lets the platform batch it with other alarms. Calling this again with the same
        // PendingIntent replaces the existing alarm instead of adding another.
        alarmManager.setInexactRepeating(android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP,
                android.os.SystemClock.elapsedRealtime() + android.app.AlarmManager.INTERVAL_HOUR,
                android.app.AlarmManager.INTERVAL_HOUR, setupIntent);
    }

    /** Runs an upload of the pending data now, on the scheduler's thread. */
    public static void registerUploader(final Context context, app.drive.callback.DriveScheduler scheduler) {
        final Context appContext = context.getApplicationContext();
        // The callback receives the job from the scheduler and passes it to a new UploaderTask
        // bound to the application context.
        scheduler.launch(new app.upload.Callback<n2.a.e1>() {
            @Override
            public void accept(n2.a.e1 job) {
                new app.upload.UploaderTask(appContext).runJob(job);
            }
        });
    }

    /** Logs the device's power saver state, which delays location and activity updates. */
    public static void logPowerSaverModeStatus(Context context) {
        Logger2.log("PowerSaverMode", "logPowerSaverModeStatus", "Power saver mode: %s, location power save: %s",
                isPowerSaveMode(context), isLocationPowerSaveOn(context));
    }

    public static void logScheduler(String method, String message) {
        Logger2.log("GallevoScheduler", method, message);
    }

    /**
     * Fills the drive info from the trip stored at that timestamp: ids, times, distance, speeds,
     * type, phone position, vehicle and the trail as waypoints. False when no such trip is stored.
     */
    public static boolean populateDriveInfo(TripDataStore dataStore, long timestamp, app.drive.event.DriveInfo driveInfo) {
        // A null store is treated like a missing trip and gives false.
        Trip trip = dataStore == null ? null : dataStore.getDataPoint(Trip.class, timestamp);
        if (trip == null) {
            return false;
        }
        // The drive id is the trip's start timestamp written as a decimal string.
        driveInfo.driveId = String.valueOf(trip.timestamp);
        driveInfo.trackingId = trip.trackingId;
        driveInfo.sessionId = trip.sessionId;
        driveInfo.startTimeMillis = trip.timestamp;
        driveInfo.endTimeMillis = trip.timestampEnd;
        driveInfo.distanceMeters = trip.distance;
        driveInfo.averageSpeed = trip.averageSpeed;
        driveInfo.maxSpeed = trip.maxSpeed;
        driveInfo.driveType = getDriveType(trip);
        driveInfo.phonePosition = trip.phonePosition;
        // Any vehicle type other than Motorcycle, including null, is reported as a car.
        driveInfo.vehicleType = trip.vehicleType == VehicleType.Motorcycle
                ? com.gallevo.sdk.GallevoVehicleType.MOTORCYCLE : com.gallevo.sdk.GallevoVehicleType.CAR;
        List<app.drive.event.TimestampedLocation> waypoints = new ArrayList<>();
        // Waypoints come from getTripTrail, so they include the extra accurate GPS points it adds
        // at each end.
        for (TripTrail point : getTripTrail(dataStore, trip.timestamp, trip.timestampEnd)) {
            waypoints.add(new app.drive.event.TimestampedLocation(
                    new app.drive.event.GeoPoint(point.latitude, point.longitude), point.timestamp));
        }
        driveInfo.waypoints = waypoints;
        return true;
    }
}
