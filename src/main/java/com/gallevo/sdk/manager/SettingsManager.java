/*
 * Checks device and app settings for problems and reports them as a ProblemSummary of errors and
 * warnings. The settings covered are power saving, background restriction, permissions, vendor
 * battery options, airplane mode, Play services location settings and Bluetooth.
 * maybeExecuteCompleteSettingsCheck decides whether to launch a SettingsCheckTask on the
 * DriveScheduler. When the task's accept runs, it collects errors through getSettingErrors and
 * warnings through getFlags, saves diagnostics, and broadcasts only if the error or warning state
 * differs from the stored one, then hands the summary to any listener. The SdkPreferences instance
 * stores that last state and is also the lock around reading and writing it.
 */
package com.gallevo.sdk.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import b.l.a.b.e.k.i.f1;
import b.l.a.b.e.k.i.k0;
import b.l.a.b.h.h.g0;
import b.l.a.b.i.j;
import b.l.a.b.i.l;
import app.upload.Callback;
import app.drive.event.upload.SdkPreferences;
import app.drive.callback.DiagnosticsReporter;
import app.drive.callback.DriveScheduler;
import app.core2.GmsHelper;
import app.core2.PermissionUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.drive.event.ProblemType;
import app.drive.event.ProblemFlag;
import app.drive.event.ProblemReport;
import app.drive.event.ProblemSummary;
import app.drive.event.SummaryCallback;
import app.auth.sim.SdkUtil;
import app.setup.SdkHolder;
import n2.a.e1;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.GooglePlayConnectionError;
import com.gallevo.sdk.GooglePlaySettingsError;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoResolvableError;
import com.gallevo.sdk.detection.TripStartDetectionModeAndroid;
import com.gallevo.sdk.detection.PhoneTapDetector;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SettingsManager
{

    /**
     * Holds the last broadcast error and warning state and the SDK configuration; it is also
     * locked while that state is read or written.
     */
    public SdkPreferences preferences;
    public DriveScheduler taskRunner;
    public DiagnosticsReporter debugDataLogger;

    /**
     * The most recently launched check; it is replaced on each launch and is not cancelled here.
     */
    public SettingsCheckTask currentCheckTask;

    // Status codes of location settings results that are not reported as errors.
    public final List<Integer> ignoredPlaySettingsErrorCodes = Arrays.asList(
        8,
        16,
        14,
        10,
        17,
        15,
        13
    );

    // Connection result codes that are not reported as errors.
    public final List<Integer> ignoredConnectionErrorCodes = Arrays.asList(
        8,
        13,
        15,
        10,
        14
    );

    public SettingsManager(
        SdkPreferences preferences,
        DiagnosticsReporter debugDataLogger,
        DriveScheduler taskRunner
    )
    {
        this.preferences = preferences;
        this.taskRunner = taskRunner;
        this.debugDataLogger = debugDataLogger;
    }

    /**
     * Launches a new check only when there is a scheduler and the gate below passes, otherwise
     * does nothing; a caller's listener is then never called for this request.
     */
    public void maybeExecuteCompleteSettingsCheck(
        Context context,
        SummaryCallback listener
    )
    {
        // Runs when there is no task yet, or the current task's client is connected and either
        // more than 60000 ms have passed or a listener is given, or the current task has no
        // listener and this call supplies one. Example: connected task, 30 s since the last check,
        // null listener: skipped; same case with a listener: runs.
        if (this.taskRunner != null &&
            (this.currentCheckTask == null ||
                (this.currentCheckTask.isClientConnected() &&
                    (Clock.currentTimeMillis() - lastCheckTime > 60000 ||
                        listener != null)) ||
                (this.currentCheckTask.listener == null && listener != null)))
        {
            Logger2.info(
                "GallevoSettingsManager",
                "maybeExecuteCompleteSettingsCheck",
                "creating a completeSettingsCheckTask");
            // The new task replaces the field before launch, so a following call gates on this
            // task, whose client is still null, rather than the previous one.
            this.currentCheckTask =
                new SettingsCheckTask(context, listener);
            this.taskRunner.launch(this.currentCheckTask);
            // Stamped after launch, not on completion, so the 60000 ms window counts from when the
            // check was started.
            lastCheckTime = Clock.currentTimeMillis();
        }
    }

    /**
     * Static, so the interval is shared by every SettingsManager instance in the process.
     */
    public static long lastCheckTime = 0;

    /**
     * One settings check run; the scheduler supplies a client through accept, and the manager
     * reads the client state to decide whether a newer check may start.
     */
    public class SettingsCheckTask implements Callback
    {

        public Context context;
        public SummaryCallback listener;

        /**
         * Set only in accept; until then isClientConnected returns false and cancel does nothing.
         */
        private e1 client;

        private SettingsCheckTask(
            Context context,
            SummaryCallback listener
        )
        {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The client must be stored before getSettingErrors runs so isClientConnected reflects
         * this run. Diagnostics are saved first, then the broadcast is sent, and the listener is
         * called last.
         */
        @Override
        public void accept(Object client)
        {
            this.client = (e1) client;

            ProblemSummary problemSummary =
                getSettingErrors(this.context);

            if (debugDataLogger != null)
            {
                // Stays -1 before Pie or when no UsageStatsManager is available, so diagnostics
                // always receive a value.
                int appStandbyBucket = -1;

                if (PermissionUtil.isPieOrLater())
                {
                    UsageStatsManager usageStatsManager =
                        getUsageStatsManager(context);

                    appStandbyBucket =
                        getAppStandbyBucketId(usageStatsManager);
                }

                // A JSON failure is only logged, so the broadcast and the listener callback still
                // happen.
                try
                {
                    debugDataLogger.saveDiagnostics(
                            problemSummary, appStandbyBucket);
                }
                catch (JSONException e)
                {
                    Logger2.info(
                            "GallevoSettingsManager$SettingsCheckRunnable",
                            "run",
                            "Failed to save settings in debug data.");
                }
            }

            maybeSendSettingsBroadcast(context, problemSummary);

            // A null listener means a background check; its summary is only broadcast when the
            // state changes.
            if (this.listener != null)
            {
                Logger2.info(
                        "GallevoSettingsManager$SettingsCheckRunnable",
                        "run",
                        "Acme settings fetched by application.");
                SdkUtils.logSettings(problemSummary);
                this.listener.onComplete(problemSummary);
            }
        }


        private UsageStatsManager getUsageStatsManager(Context context)
        {
            return (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        }

        /**
         * Called only behind the isPieOrLater check, which this annotation relies on; a null
         * manager gives -1.
         */
        @TargetApi(Build.VERSION_CODES.P)
        private int getAppStandbyBucketId(UsageStatsManager usageStatsManager)
        {
            return usageStatsManager != null
                ? usageStatsManager.getAppStandbyBucket()
                : -1;
        }


        /**
         * True only when accept has stored a client and that client's t() returns true.
         */
        public boolean isClientConnected()
        {
            return this.client != null &&
                this.client.t();
        }

        public void cancel()
        {
            if (this.client != null)
            {
                this.client.cancel();
            }
        }
    }

    /**
     * Takes raw errors from getErrors and drops Play services results whose status code is in the
     * matching ignore list; all other problem types pass through unchanged. Example: a settings
     * error with code 16 is dropped, while a connection error with code 16 is kept because 16 is
     * only in the settings list.
     */
    private ProblemSummary getSettingErrors(Context context)
    {
        List<ProblemReport> rawError =
            SettingsManager.this.getErrors(context);

        List<ProblemReport> errors = new ArrayList<>(rawError.size());

        // The output list keeps the order in which getErrors found the problems.
        for (ProblemReport problemReport : rawError)
        {
            if (problemReport.type ==
                ProblemType.GOOGLE_PLAY_SETTINGS_ERROR)
            {
                // The code is read through the result's own status object, while for connection
                // errors it is read directly from the connection result.
                int statusCode =
                    ((GooglePlaySettingsError) problemReport)
                        .googlePlaySettingsResult
                        .a
                        .b_4;

                if (!ignoredPlaySettingsErrorCodes.contains(statusCode))
                {
                    errors.add(problemReport);
                }
            }
            else if (problemReport.type ==
                ProblemType.GOOGLE_PLAY_CONNECTION_ERROR)
            {
                int statusCode =
                    ((GooglePlayConnectionError) problemReport)
                        .connectionResult
                        .b_4;

                if (!ignoredConnectionErrorCodes.contains(statusCode))
                {
                    errors.add(problemReport);
                }
            }
            else
            {
                errors.add(problemReport);
            }
        }

        // Warnings are not filtered.
        List<ProblemFlag> warnings =
            SettingsManager.this.getFlags(context);

        return new ProblemSummary(errors, warnings);
    }


    /**
     * Broadcasts only on a change from the stored state, then saves the new state as a string and
     * caches it. Example: stored errors false and warnings false; a summary with one error sends a
     * broadcast with (true, false) and stores "true". With nothing stored, both count as false, so
     * a first clean summary sends nothing.
     */
    private void maybeSendSettingsBroadcast(
        Context context,
        ProblemSummary problemSummary)
    {
        boolean hasErrors = !problemSummary.types.isEmpty();
        boolean hasWarnings = !problemSummary.flags.isEmpty();

        // Stored warnings are only read when the error state is unchanged.
        boolean shouldSendBroadcast =
            hasErrors != hasPreviousSettingErrors() ||
                hasWarnings != hasPreviousSettingWarnings();

        if (shouldSendBroadcast)
        {
            Logger2.info(
                "GallevoSettingsManager",
                "maybeSendSettingsBroadcast",
                "sending settings broadcast.");

            SdkUtils.logSettings(problemSummary);

            ((SdkCallbackManager) SdkHolder
                .getSdk())
                .broadcastSettings(context, hasErrors, hasWarnings);

            // Errors and warnings are saved under two separate locks on the same preferences
            // object, one after the other.
            SdkPreferences errorPrefs = this.preferences;
            synchronized (errorPrefs)
            {
                errorPrefs.saveString(
                    SdkPreferences.PreferenceKey.SETTINGS_ERRORS,
                    String.valueOf(hasErrors));
                errorPrefs.settingErrors = hasErrors;
            }

            SdkPreferences warningPrefs = this.preferences;
            synchronized (warningPrefs)
            {
                warningPrefs.saveString(
                    SdkPreferences.PreferenceKey.SETTINGS_WARNINGS,
                    String.valueOf(hasWarnings));
                warningPrefs.settingWarnings = hasWarnings;
            }
        }
    }

    /**
     * Loads the stored flag lazily into the cached Boolean. Boolean.valueOf gives true only for
     * "true", ignoring case. When nothing is stored the cache stays null, so the store is read
     * again on the next call and false is returned.
     */
    private boolean hasPreviousSettingErrors()
    {
        SdkPreferences prefs = this.preferences;
        synchronized (prefs)
        {
            if (prefs.settingErrors == null)
            {
                String value =
                    prefs.readString(SdkPreferences.PreferenceKey.SETTINGS_ERRORS);
                if (value != null)
                {
                    prefs.settingErrors = Boolean.valueOf(value);
                }
            }
            // Read inside the lock so that a concurrent save in maybeSendSettingsBroadcast cannot
            // be seen half done.
            Boolean settingErrors = prefs.settingErrors;
            return settingErrors == null ? false : settingErrors.booleanValue();
        }
    }

    /**
     * Same lazy load as for errors, but for the warnings key; it is only reached when the error
     * state is unchanged.
     */
    private boolean hasPreviousSettingWarnings()
    {
        SdkPreferences prefs = this.preferences;
        synchronized (prefs)
        {
            if (prefs.settingWarnings == null)
            {
                String value =
                    prefs.readString(SdkPreferences.PreferenceKey.SETTINGS_WARNINGS);
                if (value != null)
                {
                    prefs.settingWarnings = Boolean.valueOf(value);
                }
            }
            Boolean settingWarnings = prefs.settingWarnings;
            return settingWarnings == null ? false : settingWarnings.booleanValue();
        }
    }

    /**
     * Builds the raw error list in a fixed order. Some checks run only on certain manufacturers,
     * Android versions or configurations, so the same device state can give different lists
     * elsewhere.
     */
    private List<ProblemReport> getErrors(
        Context context
    )
    {
        ArrayList<ProblemReport> problems = new ArrayList<>();

        // Power saving counts as an error only together with location power saving; power saving
        // alone is reported as a warning in getFlags, so for the same readings the type appears in
        // only one list.
        if (SdkUtils.isPowerSaveMode(context) &&
            SdkUtils.isLocationPowerSaveOn(context))
        {
            problems.add(
                new ProblemReport(ProblemType.POWER_SAVER_MODE_ENABLED));
        }

        // isBackgroundRestricted is only queried on Pie or later.
        if (PermissionUtil.isPieOrLater() &&
            context.getSystemService(ActivityManager.class).isBackgroundRestricted())
        {
            problems.add(
                new ProblemReport(ProblemType.BACKGROUND_RESTRICTION_ENABLED));
        }

        if (!PermissionUtil.hasLocationPermission(context))
        {
            problems.add(new ProblemReport(
                ProblemType.LOCATION_PERMISSION_DENIED
            ));
        }

        // Battery optimization is only checked on Samsung devices.
        if (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG"))
        {
            PowerManager powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName()))
            {
                problems.add(new ProblemReport(
                    ProblemType.BATTERY_OPTIMIZATION_ENABLED
                ));
            }
        }

        // Only checked on OnePlus devices below Android Q. The problem is reported only when a
        // settings screen for it can be resolved, and it is then reported as a resolvable error
        // that carries that intent.
        if (Build.MANUFACTURER.equalsIgnoreCase("ONEPLUS") &&
            !PermissionUtil.isQOrLater())
        {
            boolean deepOptimizationEnabled =
                isDeepOptimizationEnabledForOnePlus(context);

            if (deepOptimizationEnabled)
            {
                Intent intent = getNavigableIntentForOnePlusDeepOptimization(
                    ProblemType.ONE_PLUS_DEEP_OPTIMIZATION, context);

                if (intent != null)
                {
                    problems.add(new GallevoResolvableError(
                        ProblemType.ONE_PLUS_DEEP_OPTIMIZATION, intent));
                }
                else
                {
                    Logger2.info(
                        "GallevoSettingsManager",
                        "getSettingErrors",
                        "OnePlus Deep Optimization is enabled but " +
                            "couldn't fetch navigable activity");
                }
            }
        }

        // Activity recognition is required only when detection is AUTO_ON and the configured modes
        // include Default.
        if (this.preferences.getDriveDetectionMode() ==
            GallevoDriveDetectionMode.AUTO_ON &&
            SdkUtils
                .getDetectionModes(
                    this.preferences.getSdkConfig())
                .contains(TripStartDetectionModeAndroid.Default) &&
            !PermissionUtil.hasActivityRecognitionPermission(context))
        {
            problems.add(new ProblemReport(
                ProblemType.ACTIVITY_RECOGNITION_PERMISSION_DENIED
            ));
        }

        // With airplane mode on, the Play services check is skipped entirely, so no blocking
        // connection is attempted.
        if (Settings.Global.getInt(
            context.getContentResolver(), "airplane_mode_on", 0) != 0)
        {
            problems.add(new ProblemReport(ProblemType.AIRPLANE_MODE_ENABLED));
        }
        else
        {
            // Returns null when Play services connects and the location settings check passes.
            ProblemReport hasGooglePlayErrors =
                checkIsHighAccuracyLocationEnabledSync(context);

            if (hasGooglePlayErrors != null)
            {
                problems.add(hasGooglePlayErrors);
            }
        }

        // Overlay permission is checked only when the app's manifest declares SYSTEM_ALERT_WINDOW
        // and the configuration turns on the phone touch feature.
        if (isPermissionInManifest(
            context,
            Manifest.permission.SYSTEM_ALERT_WINDOW))
        {
            if (PhoneTapDetector
                .shouldAddPhoneTouchFeature(
                    context,
                    this.preferences.getSdkConfiguration()))
            {
                if (!PhoneTapDetector.hasSystemAlertPermission(context))
                {
                    problems.add(new ProblemReport(
                        ProblemType.OVERLAY_PERMISSION_DENIED
                    ));
                }
            }
            else
            {
                Logger2.info(
                    "GallevoSettingsManager",
                    "getSettingErrors",
                    "No overlay permission in the manifest " +
                        "but PhoneTap enabled in config.");
            }
        }

        return problems;
    }

    /**
     * Treats only the exact system value "1" as enabled; a missing value, another value, a null
     * context or any exception gives false.
     */
    private static boolean isDeepOptimizationEnabledForOnePlus(Context context)
    {
        if (!Build.MANUFACTURER.equalsIgnoreCase("ONEPLUS") || context == null)
        {
            return false;
        }

        try
        {
            String policy = Settings.System.getString(
                context.getContentResolver(), "doze_mode_policy");
            return policy != null && policy.equals("1");
        }
        catch (Exception e)
        {
            Logger2.error(
                "PowerManagementUtil",
                "isDeepOptimizationEnabledForOnePlus",
                e,
                "Error in fetching Deep Optimization system string: %s",
                "doze_mode_policy");
            return false;
        }
    }

    // Returns the settings screen for the given problem, or null if the device has none.
    private static Intent getNavigableIntentForOnePlusDeepOptimization(
        ProblemType type,
        Context context)
    {
        // Any other problem type gets no intent.
        if (!type.equals(ProblemType.ONE_PLUS_DEEP_OPTIMIZATION))
        {
            return null;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
            "com.android.settings",
            "com.android.settings.Settings$BgOptimizeSwitchActivity"));
        intent.setAction("com.android.settings.action.BACKGROUND_OPTIMIZE_SWITCH");

        // Returns the intent only if some activity resolves it, so callers never get an intent
        // that cannot be opened.
        if (context.getPackageManager().resolveActivity(intent, 0) == null)
        {
            return null;
        }
        return intent;
    }

    /**
     * Builds a Play services client, connects it with the sign-in mode checks shown, and, if the
     * connection checks pass, sends one location settings request. It returns a settings error or
     * a connection error, or null when both pass. The connect and the request are each given 5
     * seconds. It throws IllegalStateException on the main thread.
     */
    private static ProblemReport checkIsHighAccuracyLocationEnabledSync(Context context)
    {
        // Fails fast before any client is built, because the waits below would block the UI
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            throw new IllegalStateException(
                "GooglePlayApiHelper#checkIsHighAccuracyLocationEnabledSync called on main thread");
        }

        b.l.a.b.e.k.c.a builder = new b.l.a.b.e.k.c.a(context);
        builder.a(LocationServices.c);
        b.l.a.b.e.k.c apiClient = builder.b();
        TimeUnit unit = TimeUnit.SECONDS;

        // Blocking connect with a five second timeout.
        k0 clientImpl = (k0) apiClient;
        b.l.a.a.j.v.b_2.V(
            Looper.myLooper() != Looper.getMainLooper(),
            "blockingConnect must not be called on the UI thread");
        b.l.a.a.j.v.b_2.O(unit, "TimeUnit must not be null");
        // The lock is taken before the try so that the finally always releases it, including when
        // the sign-in mode exception is thrown.
        clientImpl.b_4.lock();
        b.l.a.b.e.b_2 connectionResult;
        try
        {
            // A null mode is first computed from the client's values; a stored mode of 2 is
            // rejected per the message below.
            Integer signInMode = clientImpl.v;
            if (signInMode == null)
            {
                clientImpl.v = k0.o(clientImpl.o.values(), false);
            }
            else if (signInMode.intValue() == 2)
            {
                throw new IllegalStateException(
                    "Cannot call blockingConnect() when sign-in mode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
            Integer mode = clientImpl.v;
            Objects.requireNonNull(mode, "null reference");
            clientImpl.p(mode);
            clientImpl.c.e = true;
            f1 connectionHelper = clientImpl.d;
            Objects.requireNonNull(connectionHelper, "null reference");
            connectionResult = connectionHelper.g(5L, unit);
        }
        finally
        {
            clientImpl.b_4.unlock();
        }

        // Stays null when both the connection and the settings checks pass.
        ProblemReport googlePlayError = null;

        // The settings request is sent only when both checks on the connection and the client
        // pass; otherwise the connection result itself becomes the error.
        if (connectionResult.E0() && apiClient.i())
        {
            LocationRequest request = new LocationRequest();
            request.G0(100);
            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(request);
            j settingsRequest = new j(requests, false, false, null);
            l settingsResult =
                (l) apiClient.f(new g0(apiClient, settingsRequest)).b(5L, unit);
            if (!settingsResult.a.E0())
            {
                googlePlayError = new GooglePlaySettingsError(settingsResult);
            }
        }
        else
        {
            Logger2.info(
                "GooglePlayApiHelper",
                "checkIsHighAccuracyLocationEnabledSync",
                String.valueOf(GmsHelper.class) +
                    ":Play services connection failed - " + connectionResult.b_4);
            googlePlayError = new GooglePlayConnectionError(connectionResult);
        }

        // Reached on both the success and the failure path, but not when an earlier step throws.
        apiClient.e();
        return googlePlayError;
    }

    /**
     * Matches only exact permission names requested in this app's manifest; an unknown package or
     * no requested permissions gives false.
     */
    private static boolean isPermissionInManifest(Context context, String permission)
    {
        try
        {
            String[] requestedPermissions = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;

            if (requestedPermissions != null)
            {
                for (String requestedPermission : requestedPermissions)
                {
                    if (requestedPermission.equals(permission))
                    {
                        return true;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger2.info(
                "AndroidApiHelper",
                "isPermissionInManifest",
                "Could not find package: %s",
                context.getPackageName());
        }
        return false;
    }

    /**
     * Builds warnings, which unlike errors are never filtered.
     */
    private List<ProblemFlag> getFlags(
        Context context
    )
    {
        ArrayList<ProblemFlag> warnings =
            new ArrayList<>();


        boolean isExtremeBatteryOptimizationWarningNeeded =
            SdkUtils.isPowerSaveMode(context) &&
                !SdkUtils.isLocationPowerSaveOn(context);

        if (isExtremeBatteryOptimizationWarningNeeded)
        {
            warnings.add(new ProblemFlag(ProblemType.POWER_SAVER_MODE_ENABLED));
        }


        // Bluetooth matters only when the BLUETOOTH permission is granted and at least one vehicle
        // is stored.
        if (PermissionUtil.hasPermission(
            context,
            Manifest.permission.BLUETOOTH) &&
            !this.preferences.getVehicleInfoList().isEmpty())
        {
            BluetoothAdapter adapter =
                BluetoothAdapter.getDefaultAdapter();

            // A device with no Bluetooth adapter gives no warning; only an existing adapter that
            // is turned off does.
            if (adapter != null &&
                !adapter.isEnabled())
            {
                warnings.add(
                    new ProblemFlag(ProblemType.BLUETOOTH_DISABLED));
            }
        }

        return warnings;
    }

}
