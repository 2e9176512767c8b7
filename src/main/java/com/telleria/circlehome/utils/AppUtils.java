package com.telleria.circlehome.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telleria.circlehome.model.CircleDbHelper;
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

import lib.common.async.task.PreSaveTask;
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
}
