package app.auth.sim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.analytics.page.PageStartEvent;
import app.analytics.page.PageViewTracker;
import app.analytics.pageview.PageViewStopEvent;
import app.config.HashAlgorithm;
import app.storage.PreferenceStore;
import app.timesync.NetworkTimeClient;

import com.valsaro.commonssdk.utils.BasUtils;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.UnknownSystemException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shared helpers of the sign-in and drive SDK code: hex and hash helpers, SIM and device
 * identifiers, error wrapping, and the counters that number the trip enums' values.
 */
public final class SdkUtil {

    /** Next value of each trip enum; each enum numbers its constants from its counter in order. */
    public static int pendingCount;
    public static int lastErrorCode;
    public static int sampleRate;
    public static int retryCount;
    public static int statusCode;
    public static int bufferSize;
    public static int scanIntervalSec;
    public static int sessionState;

    private SdkUtil() {
    }

    /** Returns the throwable itself when it already is an SDK exception, else wraps it. */
    public static ASDKException wrapAsAsdkException(Throwable throwable) {
        if (throwable instanceof ASDKException) {
            return (ASDKException) throwable;
        }
        String message = throwable == null ? null : throwable.getMessage();
        UnknownSystemException wrapped = new UnknownSystemException(message);
        if (throwable != null) {
            wrapped.initCause(throwable);
        }
        return wrapped;
    }

    /** Lower-case hex digest of the UTF-8 bytes of value (an empty string for null). */
    public static String hash(HashAlgorithm algorithm, String value) {
        String name = algorithm == HashAlgorithm.SHA1 ? "SHA-1" : "SHA-256";
        try {
            MessageDigest digest = MessageDigest.getInstance(name);
            byte[] bytes = digest.digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            return bytesToHex(bytes).toLowerCase(java.util.Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Upper-case hex of the bytes, two characters a byte. */
    public static String bytesToHex(byte[] bytes) {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
        }
        return builder.toString();
    }

    /** Bytes of a hex string of even length, either case. */
    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length - 1; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * The line's phone number, or "" when it is unknown or not readable (no SIM, no permission):
     * the device-token agents store it as the SIM's number, which takes no null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The device's IMEI, or null when it is unknown or not readable. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether the app may watch the network to register a worker for the next Wi-Fi connection. */
    public static boolean canRegisterWifiWorker(Context context) {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The kinds of biometric reader getBiometricTypeName names. */
    public enum BiometricType { FingerPrint, FaceId, None }

    /** On the app's sign-out the sign-in SDK's agent drops its session as well. */
    public static void onSignOut() {
        app.asdk.core.AsdkImpl.clearSessionData();
    }

    /** The instant the given epoch milliseconds name. */
    public static java.util.Date longToDate(long millis) {
        return new java.util.Date(millis);
    }

    /** Writes an error line to the log under the given tag. */
    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /** Writes a warning line to the log under the given tag. */
    public static void logWarning(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** The name of the device's biometric reader: FingerPrint, Face or None. */
    public static String getBiometricTypeName(Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT)) {
            return BiometricType.FingerPrint.toString();
        }
        if (packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FACE)) {
            return BiometricType.FaceId.toString();
        }
        return BiometricType.None.toString();
    }

    /** The name of the device's biometric reader, as getBiometricTypeName gives it. */
    public static String getBiometricTypes(Context context) {
        return getBiometricTypeName(context);
    }

    /** The name of the device's biometric reader that the sign-in requests carry. */
    public static String getBiometryType(Context context) {
        return getBiometricTypeName(context);
    }

    /** Whether biometric sign-in can be offered: an enabled fingerprint or face reader. */
    public static boolean isBiometricLoginAvailable(Context context) {
        return BasUtils.isBiometricAvailable(context);
    }

    /** Whether the device can do biometric authentication, enrolled or not. */
    public static boolean canAuthenticate(Context context) {
        return BasUtils.isBioCapabale(context);
    }

    /** Whether the device has a biometric enrolled that sign-in can use. */
    public static boolean hasEnrolledBiometrics(Context context) {
        return BasUtils.isBioEnrolled(context);
    }

    /**
     * Whether a DAT (a JWT) is past its exp claim by the device clock. A token whose expiry cannot
     * be read counts as expired, so it is fetched again.
     */
    public static boolean isTtlExpired(String dat) {
        return isExpiredAt(dat, System.currentTimeMillis());
    }

    /**
     * Whether a DAT is past its exp claim by the network time that was saved, or by the device
     * clock while no network time can be had.
     */
    public static boolean isDatExpired(String dat, Context context) {
        long now;
        try {
            now = NetworkTimeClient.getInstance(context).getCachedTime();
        } catch (ASDKException e) {
            now = System.currentTimeMillis();
        }
        return isExpiredAt(dat, now);
    }

    /** The page-view stop event of a sign-in page; its duration is measured from the start under pageName. */
    public static PageViewStopEvent.PageViewStopBuilder newDeviceEvent(String pageId, String pageName) {
        return new PageViewStopEvent.PageViewStopBuilder(pageId, pageName);
    }

    /** The page start event of a sign-in page, its timing kept under category. */
    public static PageStartEvent.PageStartBuilder newScreenEvent(String pageName, String category) {
        return new PageStartEvent.PageStartBuilder(pageName, category);
    }

    /** The page view of a sign-in session, its timing kept under category. */
    public static PageViewTracker newSessionEvent(String pageName, String category) {
        return new PageViewTracker(pageName, category);
    }

    private static boolean isExpiredAt(String dat, long now) {
        if (dat == null || dat.isEmpty()) {
            return true;
        }
        try {
            java.util.Date expiry = new com.auth0.android.jwt.JWT(dat).getExpiresAt();
            return expiry == null || now > expiry.getTime();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * The type of a DAT by the store key it is kept under: 1 the DAT, 2 the enriched DAT, 3 the
     * DAT of the SIM (AKA) token; 0 for any other token.
     */
    public static int getDatType(String dat) {
        PreferenceStore store = PreferenceStore.instance;
        if (dat == null || dat.isEmpty() || store == null) {
            return 0;
        }
        if (dat.equals(store.getString("com.valsaro.mivafen_dat_token"))) {
            return 1;
        }
        if (dat.equals(store.getString("com.valsaro.mivafen_EnrichedToken"))) {
            return 2;
        }
        if (dat.equals(store.getString("com.valsaro.mivafen_aka_dat_token"))) {
            return 3;
        }
        return 0;
    }

    /** The name of a DAT type, as the SDK's DatType names them: NoDat, Fdat, Ldat, AKAdat. */
    public static String getDatTypeName(int datType) {
        switch (datType) {
            case 1:
                return "Fdat";
            case 2:
                return "Ldat";
            case 3:
                return "AKAdat";
            default:
                return "NoDat";
        }
    }

    /** Whether the active network is a connected one. */
    public static boolean isConnected(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether the active network is the mobile (carrier) network. */
    public static boolean isCarrierNetwork(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Whether the enriched DAT can be fetched: the SIM's operator is T-Mobile and the mobile
     * network is the active, connected one.
     */
    public static boolean canUseTmobileNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperatorName();
        return "T-Mobile".equalsIgnoreCase(operator) && isCarrierNetwork(context) && isConnected(context);
    }

    /** A login attempt event ("tmoid.asdk.login_attempt"): label and referrer name the flow and the step. */
    public static app.analytics.events.EventData.EventDataBuilder newLoginAttemptEvent(String label, String referrer) {
        app.analytics.events.EventData.EventDataBuilder builder = new app.analytics.events.EventData.EventDataBuilder("tmoid.asdk.login_attempt");
        builder.label = label;
        builder.referrer = referrer;
        return builder;
    }

    /** A button click on the screen: click names the button, screen and title the page. */
    public static app.analytics.events.ClickEvent newButtonClickEvent(String click, String screen, String title) {
        return new app.analytics.events.ClickEvent("analytics.useraction.button_click", click, screen, title);
    }

    /** A text-link click on the screen. */
    public static app.analytics.events.ClickEvent newClickEvent(String click, String screen, String title) {
        return new app.analytics.events.ClickEvent("analytics.useraction.link_click", click, screen, title);
    }

    /** An icon click; the icon's name is also sent as its id. */
    public static app.analytics.events.ClickEvent newIconClickEvent(String click, String screen, String title) {
        app.analytics.events.ClickEvent event = new app.analytics.events.ClickEvent("analytics.useraction.icon_click", click, screen, title);
        event.iconName = click;
        return event;
    }

    /** A switch or check box change: kind names the control's kind, on its new state. */
    public static app.analytics.events.ClickEvent newSwitchClickEvent(String kind, String click, String screen, boolean on, String title) {
        app.analytics.events.ClickEvent event = new app.analytics.events.ClickEvent("analytics.useraction.switch_click", click, screen, title);
        event.extra = kind;
        event.switchOn = on;
        return event;
    }

    /** A button click in an alert: alertTitle is the alert's title, click the button. */
    public static app.analytics.events.ClickEvent newAlertClickEvent(String alertTitle, String click, String screen, String title) {
        app.analytics.events.ClickEvent event = new app.analytics.events.ClickEvent("analytics.useraction.alert_click", click, screen, title);
        event.alertName = alertTitle;
        return event;
    }

    /**
     * Resets the stored DAT tokens (the DAT, the enriched DAT and the SIM one) so that the next
     * DAT request fetches a fresh one; the keys are overwritten with empty strings, as a SIM
     * change does.
     */
    public static void resetDatToken(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString("com.valsaro.mivafen_dat_token", "");
        store.putString("com.valsaro.mivafen_EnrichedToken", "");
        store.putString("com.valsaro.mivafen_aka_dat_token", "");
    }

    /** An alert view event ("analytics.activity.alert_view"); title names the alert shown. */
    public static app.analytics.events.EventData.EventDataBuilder newAlertViewEvent(String title) {
        app.analytics.events.EventData.EventDataBuilder builder = new app.analytics.events.EventData.EventDataBuilder("analytics.activity.alert_view");
        builder.label = title;
        return builder;
    }

    /** The lifecycle event of a screen's launch ("analytics.lifecycle.activity_launch"). */
    public static app.analytics.events.LifecycleEvent newActivityLaunchEvent(String pageName) {
        app.analytics.events.LifecycleEvent event = new app.analytics.events.LifecycleEvent();
        event.eventName = "analytics.lifecycle.activity_launch";
        event.pageName = pageName;
        return event;
    }

    /** The lifecycle event of a screen's end ("analytics.lifecycle.activity_destroy"). */
    public static app.analytics.events.LifecycleEvent newActivityDestroyEvent(String pageName) {
        app.analytics.events.LifecycleEvent event = new app.analytics.events.LifecycleEvent();
        event.eventName = "analytics.lifecycle.activity_destroy";
        event.pageName = pageName;
        return event;
    }

    /**
     * After a sign-in on the sign-in screen (either response may be null): the user it was made
     * for is kept as the session's user id, which the screen fills in next time.
     */
    public static void handleLoginResponse(auth.feature.AccessTokenResponse accessToken,
            auth.feature.RasAuthcodeResponse authCode, String userId, Context context) {
        if ((accessToken != null || authCode != null) && userId != null && !userId.isEmpty()) {
            app.auth.ras.response.RasResponseParser.storeUserId(userId,
                    new app.auth.ras.response.SessionPrefs(context));
        }
    }
}
