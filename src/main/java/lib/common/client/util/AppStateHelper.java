package lib.common.client.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.core.DeviceAdminHandler;

import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.common.net.NetworkUtils2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The app's state as the home-router screens and the Circle Go services read it: the Circle
 * settings/data directory and its version files, the Go token, device admin, the screen state,
 * the current Wi-Fi and the hosts of the Circle services.
 */
public final class AppStateHelper {

    private AppStateHelper() {
    }

    /** The directory that holds the Circle settings and data files (version files, userinfo.bin). */
    public static String getCircleSettingsDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The trimmed text of a file, or "" when it can't be read. */
    public static String getStringFromFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** The names and sizes of the files in the settings directory, one a line. */
    public static String listDataDirFiles(Context context) {
        File[] files = new File(getCircleSettingsDir(context)).listFiles();
        StringBuilder sb = new StringBuilder();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                sb.append(f.getName()).append(' ').append(f.length()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The host of a Circle service ("mycircle", ...) in the current environment. */
    public static String getHost(Context context, String service) {
        return HostConfig.getInstance().getHost(service);
    }

    public static String getCurrentSSID(Context context) {
        return NetworkUtils2.getCurrentSSID(context);
    }

    public static void triggerCrashReport(Throwable throwable) {
        AppUtils.triggerCrashReport(throwable);
    }

    /** Whether this phone holds a Circle Go token (it has been set up). */
    public static boolean hasGoToken(Context context) {
        String token = CircleGoDB.instance(context).getValue("gotoken");
        return token != null && !token.isEmpty();
    }

    public static boolean isInteractive(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    private static ComponentName adminComponent(Context context) {
        return new ComponentName(context, DeviceAdminHandler.class);
    }

    /** Whether the app's device admin is active. */
    public static boolean isDeviceAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && dpm.isAdminActive(adminComponent(context));
    }

    /** Asks the user to activate the app's device admin. */
    public static void activateAdmin(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent(activity));
        activity.startActivity(intent);
    }
}
