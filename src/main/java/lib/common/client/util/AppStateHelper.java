package lib.common.client.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;

import app.core.DeviceAdminHandler;

import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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

    /** Whether the server reported this phone as not registered (handleRegisteredStatus). */
    public static boolean isNotRegistered(Context context) {
        return "true".equals(CircleGoDB.instance(context).getValue("notRegistered"));
    }

    /** Stores whether the server reports this phone as not registered. */
    public static void handleRegisteredStatus(Context context, boolean notRegistered) {
        CircleGoDB.instance(context).storeValue("notRegistered", String.valueOf(notRegistered));
    }

    /** Whether the admin has authorized removing the app from this phone. */
    public static boolean isUninstallAuthorized(Context context) {
        return "true".equals(CircleGoDB.instance(context).getValue("uninstallAuthorized"));
    }

    /** Drops the marker of an admin change notification that still had to be sent. */
    public static void deletePendingAdminChangeNotification(Context context) {
        CircleGoDB.instance(context).deleteValue("pendingAdminPush");
    }

    /** Turns the debug log switches (app and VPN logs) off by dropping their keys. */
    public static void deleteDebugLogKeys(Context context) {
        CircleGoDB db = CircleGoDB.instance(context);
        db.deleteValue("debugLogs");
        db.deleteValue("enableDebugLogs");
    }

    /** Deletes the log files of the settings directory (after they were uploaded). */
    public static void deleteLogFiles(Context context) {
        File[] files = new File(getCircleSettingsDir(context)).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".log")) {
                    f.delete();
                }
            }
        }
    }

    /** Creates the settings directory that the Circle Go services keep their files in. */
    public static void initializeDataDirForCircleGo(Context context, boolean overwrite) {
        File dir = new File(getCircleSettingsDir(context));
        if (overwrite || !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** A device id as a MAC address: a 12-digit id gets its colons, a MAC address stays as it is. */
    public static String getMacAddrFromDevId(String devId) {
        String id = devId.trim();
        return id.indexOf(':') >= 0 ? id : AppUtils.formatDeviceId(id);
    }

    /**
     * Starts the VPN service (a VpnService the user has prepared; it runs without a foreground
     * notification of its own).
     */
    public static void startVPNServiceFromBg(Context context) {
        // By name: the VPN service enters the build after this helper.
        Intent intent = new Intent().setClassName(context, "com.tornevan.circlego.logic.CircleGoVpnService");
        context.startService(intent);
    }

    /** Schedules the job that retries a pending admin change notification, when the network is up. */
    public static void startNotificationJobService(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(59, new ComponentName(context, "com.tornevan.circlego.logic.NotificationRetryJobService"))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(job);
    }

    /** The pairing QR code of this phone (its device id), size by size pixels. */
    public static Bitmap encodeQRBitmap(Context context, int size) throws WriterException {
        String content = CircleGoDB.instance(context).getValue("deviceId", "");
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
