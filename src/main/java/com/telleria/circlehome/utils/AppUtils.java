package com.telleria.circlehome.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.model.app.auth.TokenStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import lib.common.async.task.TaskChain;

/** App-wide helpers of the home-router code: stored flags, URLs, crash reports, small text jobs. */
public final class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();
    private static final Pattern HTML_TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>");

    private AppUtils() {
    }

    /** The key under which the local IP address of the router with this CUUID is stored. */
    public static String hwLocalIpKeyFor(String cuuid) {
        return "hwLocalIp_" + cuuid;
    }

    public static boolean isOnBoardingComplete(Context context) {
        return "true".equals(CircleDbHelper.instance(context).getValue("onboardingComplete"));
    }

    /** Opens a web address in the browser; a device without one only logs it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "openUrl no activity for " + url, e);
        }
    }

    /** Opens the privacy policy page in the browser. */
    public static void showPrivacyPolicy(Context context) {
        openUrl(context, context.getString(com.valsaro.familycontrols.R.string.circle_privacy_policy_url));
    }

    /** This app's package name (the application context's, set when the app starts). */
    public static String getPackageName() {
        return com.telleria.circlehome.ui.CircleHomeApplication.appContext.getPackageName();
    }

    /** Records a caught exception as a non-fatal crash report. */
    public static void triggerCrashReport(Throwable throwable) {
        Logger2.w(TAG, "triggerCrashReport", throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** A MAC address as the router lists it, without surrounding blanks or quotes. */
    public static String trimMacAddr(String macAddr) {
        String mac = macAddr.trim();
        if (mac.length() >= 2 && mac.startsWith("\"") && mac.endsWith("\"")) {
            mac = mac.substring(1, mac.length() - 1).trim();
        }
        return mac;
    }

    /** A 12-digit id as a colon-separated MAC address ("aabbccddeeff" to "aa:bb:cc:dd:ee:ff"). */
    public static String formatDeviceId(String deviceId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < deviceId.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(deviceId, i, Math.min(i + 2, deviceId.length()));
        }
        return sb.toString();
    }

    /** total / count, or 0 when there is nothing to average. */
    public static float getAvg(int total, int count) {
        return count == 0 ? 0f : (float) total / count;
    }

    public static boolean getIsAm(Calendar cal) {
        return cal.get(Calendar.AM_PM) == Calendar.AM;
    }

    public static boolean getIsAm(java.util.Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getIsAm(cal);
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }

    public static boolean textContainsHTML(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    public static String[] getArrayFromList(List<String> list) {
        return list.toArray(new String[0]);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Copies an asset to a file; an existing file is kept unless overwrite is set. */
    public static boolean copyAssetToPath(Context context, String assetPath, String destPath, boolean overwrite) {
        File dest = new File(destPath);
        if (dest.exists() && !overwrite) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger2.w(TAG, "copyAssetToPath failed for " + assetPath, e);
            return false;
        }
    }

    /** An intent's action, data and extras, for the log. */
    public static String debugIntent(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("action=").append(intent.getAction())
                .append(", data=").append(intent.getDataString())
                .append(", flags=0x").append(Integer.toHexString(intent.getFlags()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(String.format(Locale.US, ", %s=%s", key, extras.get(key)));
            }
        }
        return sb.toString();
    }

    /** Whether the admin has a Circle server token. */
    public static boolean hasAdminToken(Context context) {
        return TokenStore.hasToken(context);
    }

    /** Drops the stored categories answer, so the next screen that needs it queries it again. */
    public static void invalidateCachedCategories(Context context) {
        CircleDbHelper.instance(context).deleteValue("categoriesResponse");
    }

    /** Tells the screens (and the cache saver) that the cached data changed. */
    public static void notifyCacheUpdated(Context context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY"));
    }

    /** Logs the device and build the app runs on. */
    public static void printBuildConfigurationInfo() {
        Logger2.i(TAG, "device " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
    }

    /**
     * When the server rejected the stored login (a 401 set "loginUnauthorized"), the token is
     * dropped so the admin signs in again.
     */
    public static void storeInvalidSession(Context context) {
        CircleDbHelper db = CircleDbHelper.instance(context);
        if ("true".equals(db.getValue("loginUnauthorized"))) {
            db.deleteValue("vcToken");
            db.deleteValue("loginUnauthorized");
        }
    }

    /** Selects the stored environment's hosts (prod when none is stored). */
    public static void initDefaultHosts(Context context) {
        initHosts(CircleDbHelper.instance(context).getValue("environment", "prod"), context);
    }

    /** Selects the hosts of an environment (BaseHostConstants.environments) for HostConfig. */
    public static void initHosts(String environment, Context context) {
        CircleDbHelper.instance(context).storeValue("environment", environment);
    }

    /**
     * Adds the command to the chain and runs the chain for this screen. A chain that is already
     * running runs the command after its earlier ones.
     */
    public static void addTaskAndExecute(Activity activity, TaskChain chain, SyncCommand<?> command) {
        chain.add(command);
        chain.execute(activity);
    }

    /** Runs one command in a chain of its own for this screen. */
    public static void addTaskAndExecute(Activity activity, SyncCommand<?> command) {
        addTaskAndExecute(activity, new PreSaveTask(), command);
    }

    /** The "exp" claim of a JWT (seconds since the epoch) in milliseconds; null when it is no number. */
    public static Long getJwtExpirationMs(String expiry) {
        try {
            return Long.parseLong(expiry.trim()) * 1000L;
        } catch (NumberFormatException e) {
            Logger2.w(TAG, "getJwtExpirationMs invalid expiry " + expiry);
            return null;
        }
    }

    /** Clears the flags a failed sign-in left (the server's unauthorized answer). */
    public static void clearLoginFlags(Context context) {
        CircleDbHelper.instance(context).deleteValue("loginUnauthorized");
    }

    /** Drops the admin's tokens and sign-in details when the admin signs out. */
    public static void clearAdminInfoOnSignOut(Context context) {
        CircleDbHelper db = CircleDbHelper.instance(context);
        db.deleteValue("vcToken");
        db.deleteValue("tmoIdToken");
        db.deleteValue("tmoBAN");
        db.deleteValue("tmoId");
        clearLoginFlags(context);
    }

    /** Whether this phone is only a managed user's device: it has a Go token but no admin token. */
    public static boolean isUserOnlyDevice(Context context) {
        return lib.common.client.util.AppStateHelper.hasGoToken(context) && !hasAdminToken(context);
    }

    /** Marks that a profile is being added (the screens of the add-profile flow read it). */
    public static void setAddProfileFlow(Context context) {
        CircleDbHelper.instance(context).storeValue("addProfileFlow", "true");
    }

    /** Ends the add-profile flow begun by setAddProfileFlow. */
    public static void endAddProfileFlow(Context context) {
        CircleDbHelper.instance(context).deleteValue("addProfileFlow");
    }

    /** Marks whether the router set-up (hardware) flow is running. */
    public static void setIsHardwareFlow(Context context, boolean isHardwareFlow) {
        CircleDbHelper.instance(context).storeValue("isHardwareFlow", String.valueOf(isHardwareFlow));
    }

    /** The stored categories answer of the server, or null when none is stored (or it is no JSON). */
    public static JSONObject getCachedCategoriesResponse(Context context) {
        String cached = CircleDbHelper.instance(context).getValue("categoriesResponse");
        if (cached == null || cached.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(cached);
        } catch (JSONException e) {
            Logger2.w(TAG, "getCachedCategoriesResponse invalid cache", e);
            return null;
        }
    }

    /**
     * Stores the router's tokens for the router with this CUUID: the access, refresh, hardware and
     * local tokens, in that order.
     */
    public static void storeHwTokens(Context context, String cuuid, String[] tokens) {
        String[] names = {"hwAccessToken_", "hwRefreshToken_", "hwToken_", "hwLocalToken_"};
        CircleDbHelper db = CircleDbHelper.instance(context);
        for (int i = 0; i < names.length && tokens != null && i < tokens.length; i++) {
            if (tokens[i] != null) {
                db.storeValue(names[i] + cuuid, tokens[i]);
            }
        }
    }

    /** Asks the device to join the configured Wi-Fi network of this name. */
    @SuppressWarnings("deprecation")
    public static void connectToWifiNetwork(Context context, String networkName) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || networkName == null) {
            return;
        }
        List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        String quoted = "\"" + networkName.replace("\"", "") + "\"";
        for (WifiConfiguration config : configs) {
            if (quoted.equals(config.SSID)) {
                wifi.enableNetwork(config.networkId, true);
                wifi.reconnect();
                return;
            }
        }
        Logger2.w(TAG, "connectToWifiNetwork no configured network " + networkName);
    }

    /** Logs the files of the app's private data directory. */
    public static void lsPrivAppData(Context context) {
        Logger2.d(TAG, "lsPrivAppData\n" + lib.common.client.util.AppStateHelper.listDataDirFiles(context));
    }

    /** Starts listening for push messages (the push feature's receiver registers this phone). */
    public static void listenForPush(Context context) {
        FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_LISTEN_PUSHY");
    }

    /** A parent's request for this phone's location: the location service answers that parent device. */
    public static void handleLocationRequest(Context context, String parentDeviceId) {
        // By name: the location service enters the build after this helper.
        Intent intent = new Intent().setClassName(context, "com.tornevan.circlego.logic.LocationForegroundService");
        intent.putExtra("com.tornevan.circlego.parent_deviceid", parentDeviceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The location-updated intent of a location response "location_response|deviceId|latitude|longitude|time";
     * missing or unreadable fields are left out (the map reads them as its error code 3).
     */
    public static Intent getLocationIntent(String[] fields) {
        Intent intent = new Intent("com.telleria.circlehome.ACTION_NOTIFYLOCATIONUPDATED");
        if (fields.length > 1) {
            intent.putExtra("com.telleria.circlehome.EXTRA_DEVICEID", fields[1]);
        }
        try {
            if (fields.length > 3) {
                intent.putExtra("com.telleria.circlehome.EXTRA_LATITUDE", Double.parseDouble(fields[2]));
                intent.putExtra("com.telleria.circlehome.EXTRA_LONGITUDE", Double.parseDouble(fields[3]));
            }
            if (fields.length > 4) {
                intent.putExtra("com.telleria.circlehome.EXTRA_TIMESTAMP", Long.parseLong(fields[4]));
            }
        } catch (NumberFormatException e) {
            Logger2.w(TAG, "getLocationIntent invalid field", e);
        }
        return intent;
    }

    /** Hands a location update to the open map screen; false when no screen took it. */
    public static boolean notifyLocationUpdated(Context context, Intent intent) {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Deletes the profile being added (the user cancelled adding it); the listener hears whether
     * it was deleted.
     */
    public static void deleteUser(Context context, Activity activity, ResultListener<Boolean> listener) {
        final CircleProfile profile = CircleProfile.getEditableInstance(context);
        CircleMediator.deleteUser(context, profile, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                CacheMediator.getInstance().removeProfile(context, profile.getPid());
                activity.runOnUiThread(() -> listener.handleResult(true));
            }

            @Override
            public void onFailure(String error) {
                Logger2.w(TAG, "deleteUser failed " + error);
                activity.runOnUiThread(() -> listener.handleResult(false));
            }
        });
    }

    /** deleteUser for a screen whose pending saves (chain) are dropped first. */
    public static void deleteUser(Context context, Activity activity, ResultListener<Boolean> listener, PreSaveTask chain) {
        chain.cancel();
        deleteUser(context, activity, listener);
    }

    /**
     * Asks the server whether the stored admin session is still valid (a test option); a refused
     * session is marked as for any other request (storeInvalidSession drops it later).
     */
    public static void checkSession(final Context context) {
        CircleMediator.getDefaultApiClient(context).queryOverall().enqueue(
                new com.telleria.circlehome.net.JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        boolean valid = getStatusCode() != 401;
                        if (!valid) {
                            CircleDbHelper.instance(context).storeValue("loginUnauthorized", "true");
                        }
                        Logger2.i(TAG, "checkSession valid=" + valid);
                        android.widget.Toast.makeText(context, "session valid: " + valid,
                                android.widget.Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleException(Exception ex) {
                        Logger2.w(TAG, "checkSession failed", ex);
                    }
                });
    }
}
