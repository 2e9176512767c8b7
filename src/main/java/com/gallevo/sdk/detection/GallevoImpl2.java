/*
 * Public entry points of a drive-detection SDK. Each one checks setup state and its input, then
 * either answers right away from the shared SdkPreferences store or queues work on the SDK
 * background handler. Queued work goes through ApiTask, and its Result is handed back on an
 * app-side handler. A single implementation object, mock or real, lives in the static instance
 * field; getInstance creates or clears it according to the setup-internally preference flag, and
 * the abstract methods list what that object must provide. runSetup is the central flow: it
 * validates, checks region consistency, reuses or re-authenticates, derives an internal driver id,
 * stores state, initializes the instance and tears it down again on any failure.
 */
package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;

import app.helpers.Helpers;
import app.auth.sim.SdkUtil;
import app.drive.event.ActiveDriveInfo;
import app.drive.event.CompletionCallback;
import app.drive.event.DriveConfig;
import app.drive.event.DriverAttributes;
import app.drive.event.EmptyHolder;
import app.drive.event.ErrorCode;
import app.drive.event.NotificationContainer;
import app.drive.event.NotificationProvider;
import app.drive.event.ProblemFlag;
import app.drive.event.ProblemReport;
import app.drive.event.ProblemSummary;
import app.drive.event.Result;
import app.drive.event.SdkState;
import app.drive.event.StateCallback;
import app.drive.event.SummaryCallback;
import app.drive.event.VehicleInfo;
import app.drive.event.VehicleTagResult;
import app.drive.event.GallevoBroadcastReceiver;
import com.gallevo.sdk.detection.TransportMode;
import app.health.SdkHealthCollector;
import com.gallevo.sdk.services.LongPendingJobTask;
import app.trip.records.SensorAvailability;
import app.upload.ActivityPair;
import app.upload.BackgroundHandler;
import app.upload.DriveState2;
import app.upload.LocalBroadcaster;
import app.upload.SDKKey;
import app.upload.SdkConfig;
import app.upload.StorageCleanupRunnable;
import app.upload.TripDataStore;
import app.upload.UserActivityManager;
import app.drive.event.upload.SdkPreferences;
import app.drive.callback.PartialTripFixer;
import app.drive.callback.DriveScheduler;
import app.drive.callback.DiagnosticsReporter;
import app.drive.callback.DriveInfoHolder;
import app.drive.callback.GeofenceManager;
import app.drive.callback.PermissionChangeHandler;
import app.drive.callback.TripManager;
import app.drive.callback.DriveScheduler;
import app.core2.AuthStatus;
import app.core2.AuthenticateResponse;
import app.core2.DataTypeMapper;
import app.core2.FileUploadCoroutine;
import app.core2.FileUploader;
import app.core2.Logger2;
import app.core2.LogLevel;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;
import app.core2.UploadCompletionHandler;

import com.google.android.gms.common.GoogleApiAvailability;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.manager.SettingsManager;
import com.gallevo.sdk.receiver.SetupReceiver;
import com.gallevo.sdk.services.TripService;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.HttpHelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that holds both the static public API and the contract for the concrete
 * implementation. The static side reaches the implementation only through instance, normally
 * obtained with getInstance.
 */
public abstract class GallevoImpl2 {

    /**
     * Written only inside getInstance, under the class lock. peekInstance, getActiveDrive,
     * getSdkState and runSetup read it directly without that lock, so they can see null while
     * setup is complete but no instance has been created yet.
     */
    public static GallevoImpl2 instance;

    public static final Object periodLock = new Object();
    public static final Object vehicleLock = new Object();
    public static final Object sessionLock = new Object();
    public static final Object setupLock = new Object();

    /**
     * Setup counts as complete only when isConfigured holds and a broadcast PendingIntent for
     * SetupReceiver with request code 0 already exists. With mock drives enabled, the mock class
     * decides instead. Most public calls check this first and return SDK_NOT_SETUP, or null, when
     * it is false.
     */
    public static boolean isSetup(Context context) {
        if (SdkUtils.isMockDriveEnabled(context)) {
            return MockGallevoImpl.isSetup(context);
        }

        if (isConfigured(context)) {
            Context appContext = context.getApplicationContext();
            // FLAG_NO_CREATE only looks up an existing PendingIntent
            int flags = PendingIntent.FLAG_NO_CREATE;
            Intent intent = new Intent(appContext, SetupReceiver.class);
            // With FLAG_NO_CREATE, getBroadcast returns null when no PendingIntent matches this
            // Intent and request code 0. A non-null value therefore means one was registered
            // earlier with an equal Intent.
            PendingIntent created = PendingIntent.getBroadcast(appContext, 0, intent, flags);
            return created != null;
        }

        return false;
    }

    /**
     * All four stored conditions must hold: the setup-externally flag, the stored SdkConfig
     * passing isAboveThreshold, isFallbackRequired and an available app intent service. runSetup
     * also uses this check to choose between reusing an existing setup and replacing it.
     */
    private static boolean isConfigured(Context context) {
        SdkPreferences stateStore = getDataStore(context);
        return stateStore.isSdkSetupExternally() &&
                SdkUtils.isAboveThreshold(stateStore.getSdkConfig()) && stateStore
                .isFallbackRequired(context) && stateStore.isAppIntentServiceAvailable();
    }

    /**
     * SdkPreferences.getInstance is called only for its side effect of creating the singleton. Its
     * return value is ignored and the static sInstance field is returned instead, so every caller
     * here shares one store object.
     */
    public static SdkPreferences getDataStore(Context context) {
        SdkPreferences.getInstance(context);
        return SdkPreferences.sInstance;
    }

    public static void startWithOptions(final Context context, final EmptyHolder options, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                throw null;
            }
        });
    }

    /**
     * Asynchronous setup. runSetup runs through runOnSdkHandler on the SDK background thread, and
     * its Result reaches completion on the app-side handler. It receives the application context
     * rather than the caller's context.
     */
    public static void setup(final Context context,
                             final DriveConfig config,
                             final Class<? extends GallevoBroadcastReceiver> appIntentServiceClass,
                             final Class<? extends NotificationProvider> notificationProviderClass,
                             CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                return GallevoImpl2.runSetup(context.getApplicationContext(), config, appIntentServiceClass,
                        notificationProviderClass);
            }
        });
    }

    /**
     * Returns null when setup is incomplete or no DriveConfig is stored. Otherwise it returns a
     * new SdkState in which only isActive is filled: true when an instance exists and reports
     * non-null active drive info. getInstance is not called, so an SDK that is set up but whose
     * instance has not been created yet reads as inactive.
     */
    public static SdkState getSdkState(Context context) {
        if (!isSetup(context)) {
            return null;
        }

        SdkState sdkState = new SdkState();
        SdkPreferences stateStore = getDataStore(context);

        if (stateStore.getSdkConfiguration() == null) {
            return null;
        }

        SdkPreferences.getInstance(context);
        boolean isForeground = TripService.isForeground;
        GallevoImpl2 gallevo = instance;
        sdkState.isActive = gallevo != null && gallevo.getActiveDriveInfo() != null;
        return sdkState;
    }

    /**
     * Reads the static field without creating the instance, so it returns null until some other
     * call has run getInstance. The debug report is queued on the background handler and does not
     * delay the return value.
     */
    public static ActiveDriveInfo getActiveDrive(final Context context) {
        GallevoImpl2 gallevo = instance;
        if (gallevo == null) {
            return null;
        }
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                DebugReporter.report(context, "getActiveDriveInfo");
            }
        });
        return gallevo.getActiveDriveInfo();
    }

    /**
     * Deletes all persisted SDK data. It runs only while the SDK is not set up; a running SDK
     * makes it fail with GALLEVO_SDK_NOT_TORN_DOWN. Because it is queued on the SDK handler, it
     * runs after any teardown queued earlier on that handler.
     */
    public static void wipeOut(final Context context, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                if (isSetup(context)) {
                    Logger2.log("GallevoImpl$17", "doOnHandler", "Wipe out request denied since SDK is setup");
                    return Result.ofError(ErrorCode.GALLEVO_SDK_NOT_TORN_DOWN,
                            "Cannot wipe out while sdk is running.");
                }
                // Preferences are cleared first. Then every database whose name starts with the
                // SDK prefix is deleted, while databases the app itself created under other names
                // remain.
                getDataStore(context).clearAll();
                for (String database : context.databaseList()) {
                    if (database.startsWith("com.gallevo.sdk.db.")) {
                        context.deleteDatabase(database);
                    }
                }
                LogLevel[] caches = LogLevel.values();
                // Clears the in-memory log entries of the first five LogLevel constants; the enum
                // must declare at least five, and any beyond the fifth keep their entries.
                for (int i = 0; i < 5; i++) {
                    caches[i].sinks.clear();
                }
                // After the databases and in-memory logs, SDK files are wiped, then the whole SDK
                // directory tree is deleted, and the cache is wiped last.
                SdkFileStore.wipe(context);
                SdkUtils.deleteRecursively(SdkUtils.getSdkDirectory(context));
                SdkCache.wipe(context);
                return Result.ofSuccess();
            }
        });
    }

    /**
     * Queued onto the background handler and does nothing unless isSetup holds when the runnable
     * actually runs, not when it was posted.
     */
    public static void startBackgroundWork(final Context context) {
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                if (isSetup(context)) {
                    // Overdue periodic jobs are caught up only on Pie or later; the partial-trip
                    // resume and power-saver logging run on every version.
                    if (PermissionUtil.isPieOrLater()) {
                        new LongPendingJobTask(context).runPendingJobs();
                    }
                    PartialTripFixer.handlePartialTripOnProcessStart(context);
                    SdkUtils.logPowerSaverModeStatus(context);
                }
            }
        });
    }

    /**
     * Every check runs synchronously on the caller's thread: first setup, then mock mode, which
     * the testing library rejects. Only when both pass is the debug timestamp stored and the
     * upload queued, so a failed call leaves the stored timestamp untouched. Success means the
     * work was queued, not that the upload finished.
     */
    public static Result sendDebugReport(final Context context) {
        Logger2.log("GallevoImpl", "sendDebugReport", "GallevoImpl: sendDebugReport");
        // Captured at call time, before the checks, but written to the store only on the success
        // path.
        long timestamp = Clock.nowMillis();
        SdkPreferences stateStore = getDataStore(context);

        if (!isSetup(context)) {
            return Result.ofError(ErrorCode.SDK_NOT_SETUP,
                    "Cannot call send debug report before setup.");
        }

        if (SdkUtils.isMockDriveEnabled(context)) {
            return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
                    "Operation not supported by GallevoSDK-testing library");
        }

        stateStore.setDebugTimestamp(timestamp);
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                // If setup was undone between queuing and running, getInstance returns null and
                // nothing is uploaded or registered.
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo != null) {
                    DebugReporter.report(context, "uploadAllDebugDataAndLogs");
                    SdkUtils.registerUploader(context, gallevo.getUploader());
                }
            }
        });

        return Result.ofSuccess();
    }

    /**
     * Teardown requested through the public API. Outside mock mode it first tries to report a
     * teardown metric, then saves an SDK health point marked as not set up, and then calls the
     * instance's teardown. With no instance it returns success without doing anything.
     */
    public static void teardownFromApi(final Context context, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                GallevoImpl2 gallevo = getInstance(context);
                String gallevoImpl = "GallevoImpl";
                Logger2.log("GallevoImpl$3", "doOnHandler", "Gallevo: Calling teardown on handler from public api");
                if (gallevo != null) {
                    if (!SdkUtils.isMockDriveEnabled(context)) {
                        // Labelled block so that a JSON failure can skip the network post with
                        // break. Execution then still falls through to the health-point save
                        // below.
                        instrumentation:
                        {
                            // The metric is skipped entirely when uploads are disabled or no
                            // configuration is stored; the health point is still saved in both
                            // cases.
                            if (!SdkUtils.isUploadDisabled(context)) {
                                SdkPreferences stateStore = getDataStore(context);
                                DriveConfig configuration = stateStore.getSdkConfiguration();

                                if (configuration == null) {
                                    Logger2.log(gallevoImpl, "instrumentTeardownApi",
                                            "Skipping teardown instrumentation. Gallevo configuration is null.");
                                } else {
                                    String sdkKey = configuration.sdkKey;
                                    JSONArray array = new JSONArray();

                                    try {
                                        long nowMillis = Clock.nowMillis();
                                        // The payload is a one-element array shaped as {type:
                                        // SdkMetric, key: metadata tagged with the instrumentation
                                        // metric type, value: {teardown: {total: 1}}}, built from
                                        // one timestamp read once.
                                        JSONObject buildMetadata = DiagnosticsReporter.buildMetadata(stateStore, nowMillis, nowMillis);

                                        buildMetadata.put("metricType", MetricType.PublicApiInstrumentation.value);

                                        JSONObject metricObject = new JSONObject();
                                        JSONObject teardownObject = new JSONObject();
                                        teardownObject.put("total", 1);

                                        metricObject.put("teardown", teardownObject);

                                        JSONObject keyValue = new JSONObject();
                                        keyValue.put("type", "SdkMetric");
                                        keyValue.put("key", buildMetadata);
                                        keyValue.put("value", metricObject);

                                        array.put(keyValue);
                                    } catch (JSONException e) {
                                        Logger2.log(gallevoImpl, "instrumentTeardownApi", "Skipping teardown instrumentation. Unable to create json: %s",
                                                e.getMessage());
                                        break instrumentation;
                                    }

                                    // The post happens only when a network connection is present.
                                    // Otherwise the array is discarded, because nothing in this
                                    // method stores it for later.
                                    if (SdkUtils.isNetworkConnected(context)) {
                                        HttpHelperFunctions.SdkHttpFunctionProvider provider = (HttpHelperFunctions.SdkHttpFunctionProvider) HttpHelperFunctions.provider;

                                        provider.post("PublicApiInstrumentation",
                                                context,
                                                "/v1/debug_data?encoding_format=json",
                                                array,
                                                sdkKey,
                                                5000);
                                    }
                                }
                            }
                        }
                        Context context2 = context;
                        TripDataStore store = gallevo.getCentralDataStore();
                        // The health snapshot is forced to isSetup false before the instance's
                        // teardown runs. requireNonNull makes a missing data store fail on the
                        // handler thread at this point, before anything is logged as saved.
                        SdkHealth sdkHealth = SdkHealthCollector.collect(context2, getDataStore(context2));
                        sdkHealth.isSetup = false;
                        Objects.requireNonNull(store);
                        Logger2.log("CentralDataStore", "saveSdkHealthPoint", "Saving SdkHealthPoint");
                        store.addPending(sdkHealth);
                        Logger2.log(gallevoImpl, "instrumentSdkHealthPoint", "Saving SdkHealthPoint before teardown: %s", sdkHealth.toString());
                    }

                    // Teardown receives the application context, and its Result is exactly what
                    // the completion callback gets.
                    return gallevo.teardown(context.getApplicationContext());
                } else {
                    return Result.ofSuccess();
                }
            }
        });
    }

    /**
     * The same teardown as teardownFromApi but without the metric or the health point. A missing
     * instance returns success, so calling it when the SDK is not set up reports no error.
     */
    public static void teardownAsync(final Context context, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                GallevoImpl2 gallevo = getInstance(context);
                Logger2.log("GallevoImpl$2", "doOnHandler", "Gallevo: Calling teardown as external message on handler");
                if (gallevo != null) {
                    return gallevo.teardown(context.getApplicationContext());
                } else {
                    return Result.ofSuccess();
                }
            }
        });
    }

    /**
     * Runs the whole setup and returns its outcome, in this order: notification-provider check,
     * Play services check, config validation, region consistency, then either the reuse path or
     * the fresh path. The fresh path tears down a differing setup, authenticates, derives the
     * driver id, stores state and initializes. Every failure is recorded in setupResult and leaves
     * setupBlock with break. Afterwards a failure tears down any instance, and a success schedules
     * work, completes setup and sends broadcasts.
     */
    public static Result runSetup(final Context context,
                                  DriveConfig config,
                                  final Class<? extends GallevoBroadcastReceiver> appIntentServiceClass,
                                  final Class<? extends NotificationProvider> notificationProviderClass) {
        ErrorCode regionUnsupported = ErrorCode.REGION_UNSUPPORTED;
        ErrorCode regionSwitchError = ErrorCode.REGION_SWITCH_ERROR;
        ErrorCode invalidSdkKey = ErrorCode.INVALID_SDK_KEY;
        ErrorCode invalidDriverId = ErrorCode.INVALID_DRIVER_ID;
        ErrorCode error = ErrorCode.GALLEVO_SDK_ERROR;
        // Setup must not run on the main thread. The public setup method satisfies this by going
        // through runOnSdkHandler.
        SdkUtils.assertOnBackgroundThread();
        String sdkVersion = PermissionUtil.SDK_VERSION;

        Result nPError = null;
        // A notification provider is required only when a foreground service is needed. Without
        // one, setup returns here, before the thread log, the Play services check and any
        // teardown.
        if (notificationProviderClass == null && SdkUtils.isForegroundServiceNeeded(context)) {
            nPError = Result
                    .ofError(ErrorCode.NOTIFICATION_PROVIDER_ERROR, "Notification Provider is required for Gallevo SDK setup");
        }
        Result result;
        if (nPError != null) {
            SdkUtils.logResultIfFailed(nPError);
            result = nPError;

        } else {
            Object[] objArr = new Object[1];
            objArr[0] = Thread.currentThread().getName();
            Logger2.log("GallevoImpl", "setup", "Setup running on thread %s", objArr);

            // Captured before any state changes, so that completeSetup later learns whether the
            // SDK was already set up when this call began.
            boolean isSetup = isSetup(context);
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.d;
            int version = b.l.a.b.e.e.a_4;
            SetupResult setupResult;
            setupBlock:
            {
                // isGooglePlayServicesAvailable returns 0 when the services are usable, and any
                // other value fails setup. Code 2 (update required) gets its own error; every
                // other non-zero code maps to the unavailable error. The method is called a second
                // time to choose between them.
                if (googleApiAvailability.isGooglePlayServicesAvailable(context, version) != 0) {
                    Result setupResult1;
                    if (2 == googleApiAvailability.isGooglePlayServicesAvailable(context, version)) {
                        setupResult1 = Result.ofError(ErrorCode.GOOGLE_PLAY_SERVICES_UPDATE_REQUIRED,
                                "Cannot setup gallevo SDK as Google Play Services version installed on device needs to be updated.");
                    } else {
                        setupResult1 = Result.ofError(ErrorCode.GOOGLE_PLAY_SERVICES_UNAVAILABLE,
                                "Cannot setup Gallevo SDK as Google Play services is not available on this device.");
                    }

                    SdkUtils.logResultIfFailed(setupResult1);
                    setupResult = new SetupResult(setupResult1);
                } else {
                    Result setupResult1;
                    // The order of these checks decides which error a caller sees: null config,
                    // null or empty driverId, disallowed characters, length over 64, empty sdkKey,
                    // missing region. For example, a 65-character driverId made only of allowed
                    // characters passes the character check and fails the length check with
                    // INVALID_DRIVER_ID.
                    if (config == null) {
                        setupResult1 = Result.ofError(ErrorCode.GALLEVO_CONFIGURATION_ERROR,
                                "Cannot perform this operation as GallevoConfiguration is null");

                    } else if (config.driverId == null || "".equals(config.driverId)) {
                        setupResult1 = Result
                                .ofError(invalidDriverId,
                                        "Invalid value supplied for driver id. It should be a non null, non empty string which uniquely identifies this driver for this application");

                    } else if (!SdkUtils.isValidParam(config.driverId)) {
                        setupResult1 = Result.ofError(invalidDriverId,
                                "Not a valid driver Id, cannot continue. Please look at Gallevo.isValidInputParameter(String) for list of disallowed characters in driverId");

                    } else if (config.driverId.length() > 64) {
                        setupResult1 = Result
                                .ofError(invalidDriverId,
                                        "driverId cannot be longer than 64 characters.");

                    } else if (config.sdkKey == null || "".equals(config.sdkKey)) {
                        setupResult1 = Result.ofError(invalidSdkKey,
                                "Not a valid sdk key, cannot continue. To get your key, please sign up at https://developers.vendor.example..  If you have already signed up, ensure that you are using the SDK key from your account and not the Analytics API key for SDK setup.");

                    } else if (config.region == null) {
                        setupResult1 = Result.ofError(regionUnsupported,
                                "Not a supported region. Please contact support@vendor.example.");
                    } else {
                        setupResult1 = Result.ofSuccess();
                    }
                    if (!setupResult1.isSuccess()) {
                        SdkUtils.logResultIfFailed(setupResult1);
                        setupResult = new SetupResult(setupResult1);
                    } else {
                        SdkPreferences stateStore = getDataStore(context);
                        // Region consistency. With no stored configuration, the region recorded in
                        // regionName.json under the SDK files directory is compared instead. With
                        // a stored configuration, its region must equal the new one. A mismatch in
                        // either case ends setup with REGION_SWITCH_ERROR.
                        DriveConfig existingConfig = stateStore.getSdkConfiguration();
                        if (existingConfig == null) {
                            File filesDir = context.getFilesDir();
                            File dir = new File(filesDir, "com.gallevo.sdk");
                            File regionNameFile = new File(dir, "regionName.json");

                            if (regionNameFile.exists()) {

                                // reading from file
                                try {
                                    // The file holds an integer region compared against
                                    // config.region.getValue(). Read failures and JSON errors,
                                    // including a missing region key, are ignored, and setup
                                    // continues as if no region had been recorded.
                                    FileInputStream inputStream = new FileInputStream(regionNameFile);
                                    String json = SdkUtils.readString(inputStream);

                                    JSONObject jsonObject = new JSONObject(json);

                                    int oldRegion = jsonObject.getInt("region");
                                    if (oldRegion != config.region.getValue()) {
                                        Result result1 = Result.ofError(regionSwitchError,
                                                "Changing region is not allowed. Please contact support@vendor.example.");
                                        setupResult = new SetupResult(result1);
                                        break setupBlock;
                                    }
                                } catch (IOException | JSONException ignored) {
                                }
                            }
                        } else if (existingConfig.region != config.region) {
                            Result result1 = Result.ofError(regionSwitchError,
                                    "Changing region is not allowed. Please contact support@vendor.example.");
                            setupResult = new SetupResult(result1);
                            break setupBlock;
                        }
                        // Reuse path: the stored state passes isConfigured and isSameAuth matches
                        // the old and new configurations, so no authentication call is made. Only
                        // the receiver and notification classes, the detection mode, the driver
                        // attributes and the stored configuration are refreshed.
                        if (isConfigured(context) && existingConfig != null && SdkUtils
                                .isSameAuth(existingConfig, config)) {
                            Logger2.logInfo("GallevoImpl", "setupInBackgroundThread",
                                    "Gallevo is already setup for this driver Id.");
                            stateStore.setAppIntentServiceClass(appIntentServiceClass);
                            stateStore.setNotificationProviderClass(notificationProviderClass);
                            // gallevo2 comes from getInstance, which may create the instance.
                            // gallevo reads the static field after that call, so it sees whatever
                            // getInstance left there.
                            GallevoImpl2 gallevo2 = getInstance(context);
                            GallevoImpl2 gallevo = instance;
                            GallevoDriveDetectionMode mode = config.driveDetectionMode;
                            Result detectionResult;
                            updateBlock:
                            {
                                // A changed detection mode is applied first. If that fails, break
                                // updateBlock skips the attribute update and the configuration
                                // save, and the failed Result becomes the setup result, which
                                // leads to teardown below.
                                if (mode != existingConfig.driveDetectionMode) {
                                    detectionResult = gallevo.setDriveDetectionMode(context, mode);
                                    if (!detectionResult.isSuccess()) {
                                        break updateBlock;
                                    }
                                } else {
                                    detectionResult = null;
                                }
                                // Attributes are pushed only when they differ from the stored
                                // ones. Otherwise refreshDriverAttributes is called, which does
                                // nothing unless a subclass overrides it.
                                if (!config.driverAttributes.equals(existingConfig.driverAttributes)) {
                                    gallevo.updateDriverAttributes(config.driverAttributes);
                                } else {
                                    gallevo.refreshDriverAttributes();
                                }
                                SdkPreferences stateStore2 = getDataStore(context);
                                stateStore2.setConfiguration(config);
                                // A null detectionResult means the mode was unchanged, and that
                                // counts as success.
                                if (detectionResult == null) {
                                    detectionResult = Result.ofSuccess();
                                }
                            }
                            // onSetupComplete runs only on success; a failed mode change goes to
                            // the teardown branch instead.
                            if (detectionResult.isSuccess()) {
                                gallevo2.onSetupComplete();
                            }
                            setupResult = new SetupResult(detectionResult);
                        } else {
                            // A configured setup with a different stored configuration is torn
                            // down before re-authenticating; when there is no instance, pending
                            // queues are flushed instead. When nothing was configured, this step
                            // is skipped.
                            if (isConfigured(context) && existingConfig != null && !config
                                    .equals(existingConfig)) {
                                Logger2.logInfo("GallevoImpl", "setupInBackgroundThread",
                                        "Gallevo is setup already with a different configuration. Tearing it down and re-initializing");
                                GallevoImpl2 gallevo3 = getInstance(context);
                                if (gallevo3 != null) {
                                    Logger2.log("GallevoImpl", "setupInBackgroundThread",
                                            "Setup called with a different configuration");
                                    gallevo3.teardown(context);
                                } else {
                                    SdkUtils.flushPendingQueues();
                                }
                            }
                            // deviceId keeps this initial value in mock mode, where authentication
                            // and driver-id derivation are skipped. sdkKeyParsed is then set to
                            // null after authBlock, so initialize receives a null application id.
                            String deviceId = "";
                            SDKKey sdkKeyParsed;
                            authBlock:
                            {
                                if (!SdkUtils.isMockDriveEnabled(context)) {
                                    // Outside mock mode, the device id is the ANDROID_ID secure
                                    // setting, read by its string key.
                                    deviceId = Settings.Secure
                                            .getString(context.getContentResolver(), "android_id");
                                    AuthenticateResponse authResponse = AuthenticateResponse
                                            .create(context, stateStore, config, deviceId);
                                    // A null response and an INVALID_SDK_KEY status both skip this
                                    // block and end in the invalid-key result below. Other
                                    // statuses are mapped in order: REGION_UNSUPPORTED, then
                                    // USER_DEPROVISIONED, then any other status that is not OK is
                                    // reported as a network problem.
                                    if (authResponse != null && authResponse.authStatus != AuthStatus.INVALID_SDK_KEY) {
                                        AuthStatus authStatus = authResponse.authStatus;
                                        if (authStatus == AuthStatus.REGION_UNSUPPORTED) {
                                            Result setupResult4 = Result
                                                    .ofError(regionUnsupported, "Not a supported region. Please contact support@vendor.example.");
                                            SdkUtils.logResultIfFailed(setupResult4);
                                            setupResult = new SetupResult(setupResult4);
                                            break setupBlock;
                                        }
                                        if (authStatus == AuthStatus.USER_DEPROVISIONED) {
                                            Result result2 = Result.ofError(ErrorCode.USER_DEPROVISIONED,
                                                    "The user has been deprovisioned from using the Gallevo SDK.");
                                            SdkUtils.logResultIfFailed(result2);
                                            setupResult = new SetupResult(result2);
                                            break setupBlock;
                                        }
                                        if (authStatus != AuthStatus.OK) {
                                            Result result2 = Result.ofError(ErrorCode.NETWORK_NOT_AVAILABLE,
                                                    "Cannot setup on device as network connectivity is unavailable or is flaky. Gallevo setup requires network connectivity. Try again after connecting the device to a reliable network. Contact support@vendor.example if problem persists.");
                                            SdkUtils.logResultIfFailed(result2);
                                            setupResult = new SetupResult(result2);
                                            break setupBlock;
                                        }
                                        // The config returned by authentication is usable only
                                        // when all four sections are present and its own sdkKey
                                        // parses. If it is unusable or fails to parse at all,
                                        // control falls to the unparseable-response error below.
                                        SdkConfig sdkConfig = SdkUtils.parseSdkConfig(authResponse.sdkConfig);
                                        if (sdkConfig != null) {
                                            boolean success = false;
                                            if (sdkConfig.eventDetection != null && sdkConfig.misc != null
                                                    && sdkConfig.tripDetection != null && sdkConfig.upload != null) {
                                                String configSdkKey = sdkConfig.sdkKey;
                                                if (configSdkKey != null && SdkUtils.parseSdkKey(configSdkKey) != null) {
                                                    success = true;
                                                }
                                            }
                                            if (success) {
                                                // A usable config that fails isAboveThreshold ends
                                                // setup with the generic SDK error. The same
                                                // threshold is part of isConfigured, so a stored
                                                // config below it would also make isSetup false.
                                                if (!SdkUtils.isAboveThreshold(sdkConfig)) {
                                                    Result result2 = Result
                                                            .ofError(error, "Invalid network response. Please contact support@vendor.example.");
                                                    setupResult = new SetupResult(result2);
                                                    break setupBlock;
                                                }
                                                // Parsed again to keep the parsed object. Its
                                                // applicationId feeds both the driver-id hash and
                                                // initialize.
                                                sdkKeyParsed = SdkUtils.parseSdkKey(sdkConfig.sdkKey);
                                                if (sdkKeyParsed == null) {
                                                    Result result4 = Result
                                                            .ofError(invalidSdkKey, "Unable to parse SDK key. Please contact support@vendor.example if issue persists.");
                                                    SdkUtils.logResultIfFailed(result4);
                                                    setupResult = new SetupResult(result4);
                                                    break setupBlock;
                                                }
                                                // Motorcycle as the vehicle type is rejected unless
                                                // the server config enables it; every other vehicle
                                                // type passes this check.
                                                if (!SdkUtils.isMotorcycleEnabled(sdkConfig) && config.driverAttributes.getVehicleType() == GallevoVehicleType.MOTORCYCLE) {
                                                    Result result4 = Result
                                                            .ofError(ErrorCode.UNSUPPORTED_VEHICLE_TYPE, "Motorcycle feature is not currently supported. Please contact support@vendor.example.");
                                                    SdkUtils.logResultIfFailed(result4);
                                                    setupResult = new SetupResult(result4);
                                                    break setupBlock;
                                                }
                                                // The internal driver id is a hash of key, driver, device, package and region
                                                String packageName2 = context
                                                        .getPackageName();
                                                String sdkKey2 = sdkKeyParsed.applicationId;
                                                String driverId2 = config.driverId;
                                                GallevoRegion region2 = config.region;
                                                byte[] bytes;
                                                String encode;
                                                // SHA1 is fed, in this order, the application id,
                                                // the driver id, the device id, the package name and
                                                // a region suffix, each as UTF-8. Changing any input
                                                // or the order changes every derived id. Only the
                                                // first 9 of the 20 digest bytes are encoded, with
                                                // URL_SAFE and NO_WRAP, which gives a 12-character
                                                // id because each 3 bytes become 4 characters.
                                                try {
                                                    MessageDigest messageDigest = MessageDigest
                                                            .getInstance("SHA1");
                                                    bytes = sdkKey2.getBytes(StandardCharsets.UTF_8);
                                                    messageDigest.update(bytes);
                                                    bytes = driverId2.getBytes(StandardCharsets.UTF_8);
                                                    messageDigest.update(bytes);
                                                    bytes = deviceId.getBytes(StandardCharsets.UTF_8);
                                                    messageDigest.update(bytes);
                                                    bytes = packageName2.getBytes(StandardCharsets.UTF_8);
                                                    messageDigest.update(bytes);
                                                    String suffix = "";
                                                    // Region ordinal 0 leaves the suffix without text,
                                                    // and ordinal 1 uses eu. Any other region throws
                                                    // IllegalStateException, which the catch below does
                                                    // not handle, so it propagates out of runSetup.
                                                    int ordinal = region2.ordinal();
                                                    if (ordinal != 0) {
                                                        if (ordinal != 1) {
                                                            throw new IllegalStateException("Unexpected value: " + region2);
                                                        }
                                                        suffix = "eu";
                                                    }
                                                    bytes = suffix.getBytes(StandardCharsets.UTF_8);
                                                    messageDigest.update(bytes);
                                                    encode = Base64
                                                            .encodeToString(messageDigest.digest(), 0, 9, Base64.URL_SAFE | Base64.NO_WRAP)
                                                            .replaceAll("=", "-");
                                                } catch (NoSuchAlgorithmException e2) {
                                                    // Without a SHA1 provider the encoded id is set to
                                                    // null, and setup then fails just below with
                                                    // GALLEVO_SDK_ERROR.
                                                    Logger2.log("PublicAPIUtility", "computeDriverId",
                                                            Helpers.appendClassNameOnly(SdkUtils.class, new StringBuilder())
                                                                    + ":Invalid algorithm for computing digest", e2);
                                                    encode = null;
                                                }
                                                String driverId3 = encode;
                                                // A null id (no SHA1 provider) or an empty one fails
                                                // setup with GALLEVO_SDK_ERROR instead of storing
                                                // an id.
                                                if (driverId3 != null && !"".equals(driverId3)) {
                                                    Logger2.log("GallevoImpl", "setupInBackgroundThread", Helpers.concatStrings("Created new id : ", driverId3));
                                                    // The in-memory driverId and the persisted DRIVER_ID
                                                    // are written inside one block synchronized on
                                                    // stateStore, so code that holds that same monitor
                                                    // cannot see one updated without the other.
                                                    synchronized (stateStore) {
                                                        stateStore.driverId = driverId3;
                                                        stateStore.saveString(SdkPreferences.PreferenceKey.DRIVER_ID, driverId3);
                                                    }
                                                    // The authentication response is stored only after
                                                    // the id has been saved. break authBlock then
                                                    // continues into the shared storing and
                                                    // initialization steps with sdkKeyParsed set.
                                                    stateStore.onAuthenticationResponse(authResponse);
                                                    break authBlock;
                                                }
                                                Result result5 = Result
                                                        .ofError(error, Helpers.newBuilder("Driver Id could not be computed. Driver id: ").append(config.driverId).toString());
                                                SdkUtils.logResultIfFailed(result5);
                                                setupResult = new SetupResult(result5);
                                                break setupBlock;
                                            }
                                        }
                                        Result result2 = Result
                                                .ofError(error, "Unable to parse binary network response. Please contact support@vendor.example if issue persists.");
                                        setupResult = new SetupResult(result2);
                                        break setupBlock;
                                    }
                                    Result invalidKeyResult = Result.ofError(invalidSdkKey,
                                            "Not a valid sdk key, cannot continue. To get your key, please sign up at https://developers.vendor.example..  If you have already signed up, ensure that you are using the SDK key from your account and not the Analytics API key for SDK setup.");
                                    SdkUtils.logResultIfFailed(invalidKeyResult);
                                    setupResult = new SetupResult(invalidKeyResult);
                                    break setupBlock;
                                }
                                // Reached only in mock mode, where no key is parsed.
                                sdkKeyParsed = null;
                            }

                            // Shared tail of the fresh path. The classes and configuration are
                            // stored, and the internal flag is set before getInstance so that call
                            // creates the instance. initialize and onSetupComplete run next, and
                            // only then is the external flag set, which isSetup and isConfigured
                            // read.
                            stateStore.setAppIntentServiceClass(appIntentServiceClass);
                            stateStore.setNotificationProviderClass(notificationProviderClass);
                            stateStore.setConfiguration(config);
                            // A live instance here without the internal flag only produces a log
                            // line. getInstance then returns that same existing object rather than
                            // creating a new one.
                            if (instance != null && !stateStore.isSdkSetupInternally()) {
                                Logger2.log("GallevoImpl", "setupInBackgroundThread", "Gallevo instance is not null even though this is a new setup call");
                            }
                            stateStore.setSdkSetupInternally(true);
                            GallevoImpl2 galleVo = getInstance(context);
                            // Receives the parsed application id (null in mock mode), the sensor
                            // availability detected at this moment, and the stored internal driver
                            // attributes.
                            galleVo.initialize(sdkKeyParsed == null ? null : sdkKeyParsed.applicationId,
                                    config, deviceId, SensorAvailability.detect(context),
                                    stateStore.getInternalDriverAttributes());
                            galleVo.onSetupComplete();
                            stateStore.setSdkSetupExternally(true);
                            Logger2.logInfo("GallevoImpl", "setupInBackgroundThread", "Gallevo is setup.");
                            Result result2 = Result.ofSuccess();
                            setupResult = new SetupResult(result2);
                        }
                    }
                }
            }

            // On failure, any instance is torn down so that no partial setup remains; without an
            // instance, pending queues are flushed instead. Before teardown, one extra detail is
            // logged according to the error's ordinal: 3 logs the masked sdkKey, 4 the driverId,
            // 18 the notification provider class name, and anything else the error code.
            if (!setupResult.result.isSuccess()) {
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo != null) {
                    int ordinal = setupResult.result.error.ordinal();
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 18) {
                                Logger2.log("GallevoImpl", "setup", "Setup task failed with error code: " + setupResult.result.error);
                            } else {
                                String str3 = "null";
                                Class<? extends NotificationProvider> cls3 = notificationProviderClass;
                                Logger2.log("GallevoImpl", "setup", "NotificationProvider: " + ((cls3 == null) ? str3 : cls3.getName()));
                            }
                        } else {
                            Logger2.log("GallevoImpl", "setup", "Passed userId: " + config.driverId);
                        }
                    } else {
                        String passedKey = config.sdkKey;
                        // Only the last characters of the key are logged
                        String maskedKey = passedKey == null || passedKey.length() <= 4
                                ? "****" : "****" + passedKey.substring(passedKey.length() - 4);
                        // For example, a key ending in abcd is logged as ****abcd. A null key, or
                        // a key of four characters or fewer, is logged as **** alone.
                        Logger2.log("GallevoImpl", "setup", "Passed sdkKey: " + maskedKey);
                    }
                    Logger2.log("GallevoImpl", "setup", Helpers.newBuilder("Setup failed: ").append(setupResult.result.message).toString());
                    gallevo.teardown(context);
                } else {
                    SdkUtils.flushPendingQueues();
                }
            } else {
                // Success path: when trip detection is enabled, the instance is asked to schedule
                // task 5. Setup data has already been stored at this point, even if the
                // completeSetup check below fails.
                if (SdkUtils.isTripDetectionEnabled()) {
                    getInstance(context).scheduleTask(context, 5);
                }
                // completeSetup receives the region and the isSetup value captured at the start. A
                // false return is logged and returned at once, which skips the broadcasts, the
                // debug report and the storage cleanup; no teardown follows.
                if (!GallevoImpl2.instance.completeSetup(context, config.region, isSetup)) {
                    Result setupResult1 = Result.ofError(error,
                            "Something bad happened. Gallevo SDK is in inconsistent state. Contact support@vendor.example if problem persists.");
                    Logger2.log("GallevoImpl", "setup", Helpers.newBuilder("Setup failed: ").append(setupResult1.message).toString());
                    return setupResult1;
                }
                // After a successful setup, two local broadcasts (location settings, then location
                // permission) are sent, a debug report is made, and a storage cleanup task is
                // queued on the background handler.
                LocalBroadcaster localBroadcaster = LocalBroadcaster.getInstance(context);
                localBroadcaster.send(new Intent("com.gallevo.sdk.LOCATION_SETTINGS"));
                localBroadcaster.send(new Intent("com.gallevo.sdk.LOCATION_PERMISSION"));
                DebugReporter.report(context, "setup");
                BackgroundHandler.post(context, new StorageCleanupRunnable(context));
            }
            result = setupResult.result;
        }

        return result;
    }

    /**
     * Ends the running period in a fixed order: switch detection to AUTO_OFF, stop a manual drive
     * if one is active and a tracking id is stored, then call stopAll. The first failing step's
     * Result is returned and later steps are skipped. startPeriod runs this as its first step.
     */
    private static Result stopInsurancePeriodChecked(Context context) {
        ErrorCode error = ErrorCode.SDK_NOT_SETUP;
        GallevoImpl2 gallevo = getInstance(context);
        Result modeResult;
        if (gallevo == null) {
            Result result2 = Result.ofError(error,
                    "Cannot call stopInsurancePeriod before setup.");
            SdkUtils.logResultIfFailed(result2);
            return result2;

        } else if (!(modeResult = gallevo.setDriveDetectionMode(context, GallevoDriveDetectionMode.AUTO_OFF)).isSuccess()) {
            SdkUtils.logResultIfFailed(modeResult);
            return modeResult;

        } else {
            SdkPreferences stateStore = getDataStore(context);
            SdkState sdkState = getSdkState(context);

            // Only an active drive with a stored tracking id goes through stopManualDrive here.
            // getSdkState returning null, or no tracking id, skips straight to stopAll.
            if (sdkState != null && sdkState.isActive && stateStore.getTrackingId() != null) {
                Result result = gallevo.stopManualDrive(context);
                if (!result.isSuccess()) {
                    return result;
                }
            }
            return gallevo.stopAll();
        }
    }

    /**
     * Asynchronous wrapper: it checks isSetup and sends the debug report on the handler thread
     * before stopping through stopInsurancePeriodNow.
     */
    public static void stopInsurancePeriod(final Context context, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                if (!isSetup(context)) {
                    Result error = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                            "Cannot call stopInsurancePeriod before setup.");
                    SdkUtils.logResultIfFailed(error);
                    return error;
                } else {
                    DebugReporter.report(context, "stopPeriod");
                    Result result = GallevoImpl2.stopInsurancePeriodNow(context);
                    return result;
                }
            }
        });
    }

    /**
     * Synchronous form without the isSetup check. stopInsurancePeriodChecked still returns
     * SDK_NOT_SETUP when getInstance yields null.
     */
    public static Result stopInsurancePeriodNow(Context context) {
        return GallevoImpl2.stopInsurancePeriodChecked(context);
    }

    /**
     * Starting the period that is already stored returns success without stopping or restarting
     * anything. Any other period goes through startPeriod with no tracking id, which for Period1
     * also switches detection to AUTO_ON.
     */
    public static void startInsurancePeriod(final Context context, final InsurancePeriod insurancePeriod, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                if (!isSetup(context)) {
                    Result error = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                            "Cannot call startInsurancePeriod before setup.");
                    SdkUtils.logResultIfFailed(error);
                    return error;
                } else {
                    DebugReporter.report(context, "startPeriod1");
                    SdkPreferences stateStore = getDataStore(context);
                    InsurancePeriod period = stateStore.getInsurancePeriod();
                    Result result = period == insurancePeriod ? Result.ofSuccess() : GallevoImpl2.startPeriod(context, insurancePeriod, null);
                    return result;
                }
            }
        });
    }

    /**
     * In mock mode, the caller's callback gets an empty summary immediately on the caller's
     * thread. Otherwise the wrapped callback is handed to the settings manager on the background
     * handler, and if no instance exists the callback is not invoked at all.
     */
    public static void getGallevoSettings(final Context context, SummaryCallback callback) {
        final SummaryCallbackWrapper callback2 = new SummaryCallbackWrapper(callback);
        if (SdkUtils.isMockDriveEnabled(context)) {
            callback.onComplete(new ProblemSummary(new ArrayList<ProblemReport>(), new ArrayList<ProblemFlag>()));
        } else {
            BackgroundHandler.post(context, new Runnable() {
                @Override
                public void run() {
                    GallevoImpl2 gallevoImpl = getInstance(context);
                    if (gallevoImpl != null) {
                        DebugReporter.report(context, "getGallevoSettings");
                        gallevoImpl.getSettingsManager().maybeExecuteCompleteSettingsCheck(context, callback2);
                    }
                }
            });
        }
    }

    /**
     * Fails with SDK_NOT_SETUP when getInstance yields no instance. That depends on the internal
     * flag, not on isSetup, so it can pass before setup has fully completed.
     */
    public static void setDriveDetectionMode(final Context context, final GallevoDriveDetectionMode mode, CompletionCallback callback) {
        runOnSdkHandler(new ApiTask(callback) {
            @Override
            public Result execute() {
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo == null) {
                    Result error = Result.ofError(ErrorCode.SDK_NOT_SETUP, "Cannot call setGallevoDriveDetectionMode before setup.");
                    SdkUtils.logResultIfFailed(error);
                    return error;
                } else {
                    DebugReporter.report(context, "setGallevoDriveDetectionMode");
                    return gallevo.setDriveDetectionMode(context, mode);
                }
            }
        });
    }

    /**
     * The state is computed on BackgroundHandler.handler's thread with getSdkState, then the
     * callback runs on the handler from createMainHandler. The debug report is posted separately
     * and does not affect the state passed to the callback.
     */
    public static void getGallevoState(final Context context, final StateCallback stateCallback) {
        final Handler mainHandler = SdkUtils.createMainHandler();
        Message.obtain(BackgroundHandler.handler, new Runnable() {
            @Override
            public void run() {
                final SdkState sdkState = getSdkState(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stateCallback.onComplete(sdkState);
                    }
                });
            }
        }).sendToTarget();
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                DebugReporter.report(context, "getGallevoState");
            }
        });
    }

    public static Result stopSession(final Context context) {
        SdkPreferences stateStore = getDataStore(context);
        if (!isSetup(context)) {
            Result error = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                    "Cannot call stopSession before setup.");
            SdkUtils.logResultIfFailed(error);
            return error;
        } else {
            Logger2.log("GallevoImpl", "stopSession", "Stopping session");
            BackgroundHandler.post(context, new Runnable() {
                @Override
                public void run() {
                    DebugReporter.report(context, "stopSession");
                }
            });
            // The session id is cleared synchronously on the caller's thread. The instance is told
            // only in mock mode; the real implementation is not notified from here.
            stateStore.setSessionId(null);
            if (SdkUtils.isMockDriveEnabled(context)) {
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo != null) {
                    gallevo.updateSession(null);
                }
            }
            Result success = Result.ofSuccess();
            return success;
        }
    }

    /**
     * The null or empty check runs before the character check, and valid ids are cut to 64
     * characters before they are stored. For example, a valid 80-character id is saved as its
     * first 64 characters, while an id containing a disallowed character is rejected instead of
     * trimmed. The debug report is queued even when the id is rejected.
     */
    public static Result startSession(final Context context, String sessionId) {
        ErrorCode invalidSessionId = ErrorCode.INVALID_SESSION_ID;
        SdkPreferences stateStore = getDataStore(context);
        if (!isSetup(context)) {
            Result error = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                    "Cannot call startSession before setup.");
            SdkUtils.logResultIfFailed(error);
            return error;
        } else {
            BackgroundHandler.post(context, new Runnable() {
                @Override
                public void run() {
                    DebugReporter.report(context, "startSession");
                }
            });
            if (sessionId == null || "".equals(sessionId)) {
                Result error = Result.ofError(invalidSessionId,
                        "Session id cannot be null or empty.");
                SdkUtils.logResultIfFailed(error);
                return error;
            } else if (SdkUtils.isValidParam(sessionId)) {
                sessionId = sessionId.substring(0, Math.min(sessionId.length(), 64));
                Logger2.log("GallevoImpl", "startSession", Helpers.concatStrings("Starting session with id : ", sessionId));
                stateStore.setSessionId(sessionId);
                if (SdkUtils.isMockDriveEnabled(context)) {
                    GallevoImpl2 gallevo = getInstance(context);
                    if (gallevo != null) {
                        gallevo.updateSession(sessionId);
                    }
                }
                Result success = Result.ofSuccess();
                return success;
            } else {
                Result error = Result.ofError(invalidSessionId,
                        "Not a valid session id. Please look at Gallevo.isValidInputParameter(String) for list of disallowed characters in session id.");
                SdkUtils.logResultIfFailed(error);
                return error;
            }
        }
    }

    /**
     * Starts a period and a manual drive in one call. The first log line calls
     * insurancePeriod.name() before any check, so insurancePeriod must be non-null. Repeating the
     * stored period with the same tracking id returns success without restarting anything.
     */
    public static void startDriveWithInsurance(final Context context,
                                               final String trackingId,
                                               final InsurancePeriod insurancePeriod,
                                               CompletionCallback completion) {

        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                ErrorCode errorTrackingId = ErrorCode.INVALID_TRACKING_ID;
                ErrorCode error = ErrorCode.SDK_NOT_SETUP;
                String mockStartDrive = "Calling startDriveWithInsurance%s with %s";
                Logger2.log("GallevoImpl$10", "doOnHandler", mockStartDrive, insurancePeriod.name(),
                        trackingId);
                if (!isSetup(context)) {
                    Result ofError = Result.ofError(error,
                            "Cannot call startInsurancePeriod before setup.");
                    SdkUtils.logResultIfFailed(ofError);
                    return ofError;
                } else {
                    Context context2 = context;
                    // Ordinals 1 to 3 each send a distinct debug report name; ordinal 0 sends
                    // none.
                    int ordinal = insurancePeriod.ordinal();
                    if (ordinal == 1) {
                        DebugReporter.report(context2, "startDriveWithPeriod1");
                    } else if (ordinal == 2) {
                        DebugReporter.report(context2, "startDriveWithPeriod2");
                    } else if (ordinal == 3) {
                        DebugReporter.report(context2, "startDriveWithPeriod3");
                    }
                    if (trackingId == null || "".equals(trackingId)) {
                        Result ofError = Result.ofError(errorTrackingId,
                                "Tracking id of a drive cannot be null or empty.");
                        SdkUtils.logResultIfFailed(ofError);
                        return ofError;
                    } else if (SdkUtils.isValidParam(trackingId)) {
                        SdkPreferences stateStore = getDataStore(context);
                        String trackingId2 = trackingId;
                        // Only the first 64 characters are compared with the stored tracking id,
                        // so a 70-character id whose first 64 characters match counts as a repeat.
                        // startPeriod and startDrive still receive the full string.
                        String trackingId3 = trackingId2.substring(0, Math.min(trackingId2.length(), 64));
                        if (stateStore.getInsurancePeriod() == insurancePeriod && trackingId3.equals(stateStore.getTrackingId())) {
                            return Result.ofSuccess();
                        } else {
                            // startPeriod first stops the current period, including an active
                            // manual drive with a tracking id. Because trackingId is non-null
                            // here, Period1 does not switch to AUTO_ON. Any failure there returns
                            // before startDrive is called.
                            Result result = GallevoImpl2.startPeriod(context, insurancePeriod, trackingId);
                            if (!result.isSuccess()) {
                                return result;
                            } else {
                                GallevoImpl2 gallevoImpl = getInstance(context);
                                if (gallevoImpl != null) {
                                    return gallevoImpl.startDrive(context, trackingId);
                                }
                                Result ofError2 = Result.ofError(error,
                                        "Cannot call startInsurancePeriod before setup.");
                                SdkUtils.logResultIfFailed(ofError2);
                                return ofError2;
                            }
                        }
                    } else {
                        Result ofError3 = Result.ofError(errorTrackingId,
                                "Not a valid tracking id. Please look at Gallevo.isValidInputParameter(String) for list of disallowed characters in tracking id.");
                        SdkUtils.logResultIfFailed(ofError3);
                        return ofError3;
                    }
                }
            }
        });
    }

    /**
     * A null trip id is replaced with a fixed internal id string before logging and starting. An
     * empty id is passed through unchanged, because this method does no validation.
     */
    public static void startDrive(final Context context,
                                  final String tripId,
                                  CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                String tripId2 = tripId;
                String startDrive = "com.gallevo.sdk.internal";
                if (tripId2 == null) {
                    tripId2 = startDrive;
                }

                String startDrivePackage = "GallevoImpl$12";
                Logger2.log(startDrivePackage, "doOnHandler", "Calling startDrive with %s", tripId2);
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo == null) {
                    Result ofError = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                            "Cannot call startDrive before setup.");
                    SdkUtils.logResultIfFailed(ofError);
                    return ofError;
                } else {
                    DebugReporter.report(context, "startDrive");
                    return gallevo.startDrive(context, tripId2);
                }
            }
        });
    }

    /**
     * Asynchronous stop of the manual drive. It requires getInstance to yield an instance and
     * otherwise reports SDK_NOT_SETUP.
     */
    public static void stopManualDrive2(final Context context, CompletionCallback completion) {
        runOnSdkHandler(new ApiTask(completion) {
            @Override
            public Result execute() {
                Logger2.log("GallevoImpl$13", "doOnHandler", "Calling stopManualDrive");
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo == null) {
                    Result ofError = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                            "Cannot call stopManualDrive before setup.");
                    SdkUtils.logResultIfFailed(ofError);
                    return ofError;
                } else {
                    DebugReporter.report(context, "stopManualDrive");
                    return gallevo.stopManualDrive(context);
                }
            }
        });
    }

    /**
     * Runs on the calling thread; both callers in this class call it from the SDK handler. Steps:
     * stop the current period, switch to AUTO_ON only for Period1 without a tracking id, then
     * store the period, queue a Start InsurancePeriodEvent stamped with the current time and flush
     * the data store with true.
     */
    public static Result startPeriod(Context context, InsurancePeriod insurancePeriod, String trackingId) {
        GallevoImpl2 gallevo = getInstance(context);
        Result result;
        if (gallevo == null) {
            result = Result.ofError(ErrorCode.SDK_NOT_SETUP,
                    "Cannot call startInsurancePeriod before setup.");
            SdkUtils.logResultIfFailed(result);
        } else {
            result = stopInsurancePeriodChecked(context);
            if (result.isSuccess()) {
                if (insurancePeriod == InsurancePeriod.Period1 && trackingId == null) {
                    result = gallevo.setDriveDetectionMode(context, GallevoDriveDetectionMode.AUTO_ON);
                    if (!result.isSuccess()) {
                        return result;
                    }
                }

                gallevo.getPreferences().setInsurancePeriod(insurancePeriod);
                Logger2.log("GallevoImpl", "startInsurancePeriod", "Starting insurance period with id : " + insurancePeriod.name());
                gallevo.getCentralDataStore().addPending(new InsurancePeriodEvent(insurancePeriod, Clock.nowMillis(), PeriodEventKind.Start));
                gallevo.getCentralDataStore().flushIfNeeded(true);
                result = Result.ofSuccess();
            }
        }
        return result;
    }

    /**
     * The ApiTask has a null callback, so the Result, errors included, is dropped. driveId must be
     * the trip timestamp written as a decimal long: for example 12345 becomes tripTimestamp 12345,
     * while a non-numeric id returns an error before any other step.
     */
    public static void addDriveCategoryFeedback(final Context context,
                                                final String driveId,
                                                final TransportMode transportMode) {

        final String gallevoError = "Invalid driveId: ";
        final String feedbackIgnored = ". Feedback ignored";
        final String addDriveCategoryFeedbackMethod = "addDriveCategoryFeedback";
        runOnSdkHandler(new ApiTask(null) {
            @Override
            public Result execute() {
                TripFeedback tripFeedback = new TripFeedback();
                tripFeedback.timestamp = Clock.nowMillis();
                try {
                    tripFeedback.tripTimestamp = Long.parseLong(driveId);
                } catch (NumberFormatException e) {
                    return Result.ofError(ErrorCode.GALLEVO_SDK_ERROR,
                            Helpers.newBuilder(gallevoError).append(driveId)
                                    .append(feedbackIgnored).toString());
                }
                TransportMode transportMode2 = transportMode;
                tripFeedback.falseTrip = false;
                // The mapping follows TransportMode's declaration order. Ordinal 0 sets car with
                // no role, 1 and 2 set car plus the driver or passenger role, and 10 marks a false
                // trip and leaves the mode unset. The others map to one mode each. Any ordinal
                // above 12 throws UnsupportedOperationException on the handler thread, so no
                // result is posted.
                switch (transportMode2.ordinal()) {
                    case 0:
                        tripFeedback.transportationMode = TransportMode.Car;
                        break;
                    case 1:
                        tripFeedback.travelerMode = DriverRole.Driver;
                        tripFeedback.transportationMode = TransportMode.Car;
                        break;
                    case 2:
                        tripFeedback.travelerMode = DriverRole.Passenger;
                        tripFeedback.transportationMode = TransportMode.Car;
                        break;
                    case 3:
                        tripFeedback.transportationMode = TransportMode.Train;
                        break;
                    case 4:
                        tripFeedback.transportationMode = TransportMode.Bus;
                        break;
                    case 5:
                        tripFeedback.transportationMode = TransportMode.Bicycle;
                        break;
                    case 6:
                        tripFeedback.transportationMode = TransportMode.OnFoot;
                        break;
                    case 7:
                        tripFeedback.transportationMode = TransportMode.Motorcycle;
                        break;
                    case 8:
                        tripFeedback.transportationMode = TransportMode.Transit;
                        break;
                    case 9:
                        tripFeedback.transportationMode = TransportMode.Flight;
                        break;
                    case 10:
                        tripFeedback.falseTrip = true;
                        break;
                    case 11:
                        tripFeedback.transportationMode = TransportMode.NotCar;
                        break;
                    case 12:
                        tripFeedback.transportationMode = TransportMode.Other;
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                // The instance is checked only after parsing and mapping, so an invalid driveId
                // fails first even when the SDK is not set up.
                GallevoImpl2 gallevo = getInstance(context);
                ErrorCode sdkNotSetup = ErrorCode.SDK_NOT_SETUP;
                String prefixError = "Cannot call ";
                if (gallevo == null) {
                    return Result.ofError(sdkNotSetup,
                            prefixError + addDriveCategoryFeedbackMethod + " before setup.");
                } else {
                    DebugReporter.report(context, "addDriveCategory");
                    return gallevo.submitTripFeedback(tripFeedback);
                }
            }
        });

    }

    /**
     * Works like addDriveCategoryFeedback: there is no callback and the Result is dropped.
     * occurred false marks the event as false, eventTimestamp is stored as given, and timestamp
     * records when the feedback was submitted.
     */
    public static void addEventFeedback(final Context context,
                                        final String driveId,
                                        final long eventTimestamp,
                                        final GallevoEventType eventType,
                                        final boolean occurred) {
        runOnSdkHandler(new ApiTask(null) {
            @Override
            public Result execute() {
                EventFeedback eventFeedback = new EventFeedback();
                eventFeedback.timestamp = Clock.nowMillis();
                try {
                    eventFeedback.tripTimestamp = Long.parseLong(driveId);
                } catch (NumberFormatException e) {
                    return Result.ofError(ErrorCode.GALLEVO_SDK_ERROR,
                            Helpers.newBuilder("Invalid driveId: ").append(driveId)
                                    .append(". Feedback ignored.").toString());
                }
                eventFeedback.eventTimestamp = eventTimestamp;
                eventFeedback.falseEvent = !occurred;
                ArrayList mappings = DataTypeMapper.mappings;
                EventType feedbackEventType;
                // Mapping follows the GallevoEventType declaration order; any constant past the
                // eighth throws on the SDK handler thread.
                switch (eventType.ordinal()) {
                    case 0:
                        feedbackEventType = EventType.HardBrake;
                        break;
                    case 1:
                        feedbackEventType = EventType.AggressiveAcceleration;
                        break;
                    case 2:
                        feedbackEventType = EventType.PhoneUse;
                        break;
                    case 3:
                        feedbackEventType = EventType.OverSpeeding;
                        break;
                    case 4:
                        feedbackEventType = EventType.Accident;
                        break;
                    case 5:
                        feedbackEventType = EventType.HardTurn;
                        break;
                    case 6:
                        feedbackEventType = EventType.PhoneTap;
                        break;
                    case 7:
                        feedbackEventType = EventType.StopSignViolation;
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                eventFeedback.eventType = feedbackEventType;
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo == null) {
                    return Result.ofError(ErrorCode.SDK_NOT_SETUP,
                            "Cannot call addEventFeedback before setup.");
                }
                DebugReporter.report(context, "addEventOccurrence");
                return gallevo.submitEventFeedback(eventFeedback);
            }
        });
    }

    /**
     * Error results for a null config, a null notification container or mock mode go to callback
     * directly on the caller's thread, so callback must be non-null. Only the upload itself runs
     * asynchronously.
     */
    public static void uploadGallevoData(Context context,
                                          DriveConfig config,
                                          NotificationContainer notificationContainer,
                                          CompletionCallback callback) {

        if (config == null) {
            String msg = "Cannot perform this operation as GallevoConfiguration is null";
            Result result = Result.ofError(ErrorCode.GALLEVO_CONFIGURATION_ERROR, msg);
            callback.onCompletion(result);
        } else if (notificationContainer == null) {
            String errorMessage = "Cannot upload GallevoData on device as GallevoNotificationContainer is null.";
            Result result = Result
                    .ofError(ErrorCode.GALLEVO_DEBUG_UPLOAD_ERROR, errorMessage);
            callback.onCompletion(result);
        } else if (SdkUtils.isMockDriveEnabled(context)) {
            String unsupported = "Operation not supported by GallevoSDK-testing library";
            Result result = Result
                    .ofError(ErrorCode.UNSUPPORTED_OPERATION, unsupported);
            callback.onCompletion(result);
        } else {
            // The upload service is started before the coroutine is launched. uploadStatus starts
            // false, and the same reference is given to both FileUploadCoroutine and
            // UploadCompletionHandler, so a value one of them writes is the value the other reads.
            FileUploader uploader = new FileUploader(context.getApplicationContext(), config,
                    notificationContainer, callback);
            kotlin.jvm.internal.Ref.BooleanRef uploadStatus = new kotlin.jvm.internal.Ref.BooleanRef();
            uploadStatus.element = false;

            SdkUtils.startFileUploaderService(uploader.appContext, 1, uploader.notificationContainer);
            n2.a.e1 job = u2.d.i0.a.P(uploader.scope, null, null, new FileUploadCoroutine(uploader, uploadStatus, null), 3, null);
            UploadCompletionHandler c = new UploadCompletionHandler(uploader, uploadStatus);
            ((n2.a.i1) job).g(false, true, c);
        }
    }

    /**
     * Unit of work for runOnSdkHandler: execute runs on the SDK handler thread and deliver runs on
     * the app handler. The private constructor limits subclasses to code inside this class, which
     * are the anonymous tasks above.
     */
    public abstract static class ApiTask {
        private CompletionCallback callback;

        private ApiTask(CompletionCallback callback) {
            this.callback = callback;
        }

        public abstract Result execute();

        /**
         * A null callback makes delivery do nothing; the two feedback methods rely on this.
         */
        public void deliver(Result result) {
            CompletionCallback callback = this.callback;
            if (callback != null) {
                callback.onCompletion(result);
            }
        }
    }

    // Runs the task on the SDK handler and delivers its result on the app handler
    private static void runOnSdkHandler(final ApiTask task) {
        final Handler handler = SdkUtils.createMainHandler();
        // Message.obtain with a Runnable makes it the message callback, so sendToTarget runs it on
        // BackgroundHandler.handler's looper, in queue order with the other SDK tasks.
        Message.obtain(BackgroundHandler.handler, new Runnable() {
            @Override
            public void run() {
                // An exception thrown by execute escapes this runnable, and no result is delivered
                // for that task.
                final Result result = task.execute();
                // Handler.post returns false when the target looper is exiting. The result is then
                // only logged with that thread's name, and the callback does not run.
                if (!handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.deliver(result);
                    }
                })) {
                    String str = "GallevoImpl$26";
                    String str2 = "run";
                    String str3 = "Failed to post result to app handler %s";
                    Logger2.log(str, str2, str3, handler.getLooper().getThread().getName());
                }
            }
        }).sendToTarget();
    }

    /**
     * Mutable holder that lets each branch inside runSetup's labelled blocks assign the outcome
     * before breaking out.
     */
    public static class SetupResult {
        public Result result;

        public SetupResult(Result result) {
            this.result = result;
        }
    }

    /**
     * Runs synchronously on the caller's thread. Checks in order: setup, the BLUETOOTH permission,
     * the vehicle info, conflicts, then the two-vehicle limit. The preference list is saved before
     * returning; the instance and the trip recorder are updated later on the background handler.
     */
    public static VehicleTagResult associateVehicle(final Context context, final VehicleInfo vehicleInfo) {
        SdkPreferences stateStore = getDataStore(context);
        if (!isSetup(context)) {
            return VehicleTagResult.SDK_NOT_SETUP;
        }
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                DebugReporter.report(context, "associateVehicle");
            }
        });
        if (!PermissionUtil.hasPermission(context, "android.permission.BLUETOOTH")) {
            Logger2.log("GallevoImpl", "associateVehicle", "Trying to associate a vehicle when bluetooth permission is revoked");
            return VehicleTagResult.BLUETOOTH_PERMISSION_REVOKED;
        }
        // Needs allowed characters in vehicleId, at most 64 of them, and an address that
        // checkBluetoothAddress accepts: uppercase hex pairs joined by colons, such as
        // 00:11:22:AA:BB:CC, while the lowercase form is rejected.
        boolean isValidVehicleInfo = vehicleInfo != null && SdkUtils.isValidParam(vehicleInfo.vehicleId)
                && vehicleInfo.vehicleId.length() <= 64 && BluetoothAdapter.checkBluetoothAddress(vehicleInfo.bluetoothAddress);
        if (!isValidVehicleInfo) {
            return VehicleTagResult.INVALID_GALLEVO_VEHICLE_INFO;
        }
        final List<VehicleInfo> vehicleInfoList = stateStore.getVehicleInfoList();
        String str = "GallevoImpl";
        String str2 = "associateVehicle";

        if (!vehicleInfoList.isEmpty()) {
            for (VehicleInfo vehicleInfo2 : vehicleInfoList) {
                // A new vehicle conflicts if either its id or its Bluetooth address matches a
                // stored one. For example, a new id paired with an already stored address is
                // rejected.
                if (vehicleInfo2.vehicleId.equals(vehicleInfo.vehicleId) || vehicleInfo2.bluetoothAddress.equals(vehicleInfo.bluetoothAddress)) {
                    Logger2.log(str, str2, "Vehicle info %s conflicts with associated vehicle %s", vehicleInfo.toString(), vehicleInfo2.toString());
                    return VehicleTagResult.ASSOCIATED_VEHICLE_CONFLICT;
                }
            }
        }
        // The limit check comes after the conflict scan, so a duplicate is reported as a conflict
        // even when two vehicles are stored. Because the test is equality, this method adds at
        // most two vehicles.
        if (vehicleInfoList.size() == 2) {
            Logger2.log(str, str2, "Maximum number of associated vehicles reached");
            return VehicleTagResult.ASSOCIATED_VEHICLES_LIMIT_EXCEEDED;
        }
        vehicleInfoList.add(vehicleInfo);
        stateStore.setVehicleInfoList(vehicleInfoList);
        Logger2.log(str, str2, "Associated new vehicle: %s", vehicleInfo.toString());
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo != null) {
                    // The same list object already saved to preferences is handed to the instance,
                    // followed by the single new vehicle to the trip recorder when a trip listener
                    // exists.
                    gallevo.saveVehicles(vehicleInfoList);
                    TripManager tripListener = gallevo.getTripListener();
                    if (tripListener != null) {
                        tripListener.tripRecorder.vehicleTagging.associateVehicle(vehicleInfo);
                    }
                }
            }
        });
        return VehicleTagResult.SUCCESS;
    }

    /**
     * Returns null rather than an empty list when the SDK is not set up; otherwise it returns the
     * stored list.
     */
    public static List<VehicleInfo> getAssociatedVehicles(final Context context) {
        SdkPreferences stateStore = getDataStore(context);
        if (!isSetup(context)) {
            return null;
        }
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                DebugReporter.report(context, "getAssociatedVehicles");
            }
        });
        return stateStore.getVehicleInfoList();
    }

    /**
     * Removes the first stored vehicle whose id equals str. An id with disallowed characters or
     * longer than 64 returns INVALID_VEHICLE_ID before the list is read. An empty list or no match
     * returns VEHICLE_NOT_ASSOCIATED.
     */
    public static VehicleTagResult dissociateVehicle(final Context context, final String str) {
        final VehicleTagResult result2 = VehicleTagResult.VEHICLE_NOT_ASSOCIATED;
        SdkPreferences stateStore = getDataStore(context);
        if (!isSetup(context)) {
            return VehicleTagResult.SDK_NOT_SETUP;
        }
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                DebugReporter.report(context, "dissociateVehicle");
            }
        });
        if (!SdkUtils.isValidParam(str) || str.length() > 64) {
            return VehicleTagResult.INVALID_VEHICLE_ID;
        }
        List<VehicleInfo> vehicleInfoList = stateStore.getVehicleInfoList();
        if (vehicleInfoList.isEmpty()) {
            return result2;
        }
        VehicleInfo vehicleInfo = null;
        for (VehicleInfo vehicleInfo2 : vehicleInfoList) {
            if (str.equals(vehicleInfo2.vehicleId)) {
                vehicleInfo = vehicleInfo2;
                break;
            }
        }
        if (vehicleInfo == null) {
            return result2;
        }
        // The preference list is updated synchronously. The instance receives the shortened list,
        // and the trip recorder receives the removed id, later on the background handler.
        vehicleInfoList.remove(vehicleInfo);
        stateStore.setVehicleInfoList(vehicleInfoList);
        Logger2.log("GallevoImpl", "dissociateVehicle", "Dissociated vehicle: %s", vehicleInfo.toString());
        final List<VehicleInfo> list = vehicleInfoList;
        BackgroundHandler.post(context, new Runnable() {
            @Override
            public void run() {
                GallevoImpl2 gallevo = getInstance(context);
                if (gallevo != null) {
                    gallevo.saveVehicles(list);
                    TripManager tripListener = gallevo.getTripListener();
                    if (tripListener != null) {
                        tripListener.tripRecorder.vehicleTagging.dissociateVehicle(str);
                    }
                }
            }
        });
        return VehicleTagResult.SUCCESS;
    }

    /**
     * Returns the current instance without consulting preferences or creating one, so it can be
     * null even after setup.
     */
    public static GallevoImpl2 peekInstance() {
        return instance;
    }

    /**
     * Keeps instance consistent with the isSdkSetupInternally flag under the class lock. With the
     * flag set, a missing instance is created, mock or real depending on the mock-drive setting;
     * with the flag clear, the reference is dropped. Many API methods here treat a null return as
     * not set up.
     */
    public static GallevoImpl2 getInstance(Context context) {
        synchronized (GallevoImpl2.class) {
            if (getDataStore(context).isSdkSetupInternally()) {
                if (instance == null) {
                    if (SdkUtils.isMockDriveEnabled(context)) {
                        instance = MockGallevoImpl.createInstance(context);
                    } else {
                        instance = GallevoImpl.create(context);
                    }
                }
            } else {
                // Dropping the reference whenever the flag is clear means the next setup that sets
                // the flag gets a newly created object.
                instance = null;
            }
            return instance;
        }
    }

    /**
     * Used by stopInsurancePeriodChecked and the stopManualDrive2 task; its Result is passed
     * straight back to callers.
     */
    public abstract Result stopManualDrive(Context context);

    public abstract Result startWithOptions(Context context, EmptyHolder options);

    /**
     * Called on the setup reuse path, by period start and stop, and by the public mode API. A
     * failed Result aborts each of those flows.
     */
    public abstract Result setDriveDetectionMode(Context context, GallevoDriveDetectionMode mode);

    /**
     * Receives either the caller's full, untruncated tracking id or the fixed internal id
     * substituted by the static startDrive.
     */
    public abstract Result startDrive(Context context, String trackingId);

    public abstract Result submitEventFeedback(EventFeedback feedback);

    public abstract Result submitTripFeedback(TripFeedback feedback);

    public abstract List<String> getTripIds(String id);

    public abstract void onBoot();

    public abstract void handleNotification(int taskId, DriveState2 event, String trackingId, ActivityPair activityPair);

    /**
     * runSetup calls this with 5 after a successful setup when trip detection is enabled.
     */
    public abstract void scheduleTask(Context context, int jobId);

    public abstract void setDriveInfoHolder(DriveInfoHolder holder);

    public abstract void updateDriverAttributes(DriverAttributes attributes);

    /**
     * Called once per fresh setup, after the internal flag is set and before onSetupComplete.
     * sdkKey is null in mock mode.
     */
    public abstract void initialize(String sdkKey, DriveConfig config, String deviceId,
                                    SensorAvailability sensors, String driverAttributes);

    /**
     * Called on the background handler after the preference list has already been updated.
     */
    public abstract void saveVehicles(List<VehicleInfo> vehicles);

    /**
     * A false return makes runSetup report an inconsistent-state error. wasSetup is isSetup as
     * read before that setup call began.
     */
    public abstract boolean completeSetup(Context context, GallevoRegion region, boolean wasSetup);

    /**
     * A non-null return is what getSdkState reports as active, and what getActiveDrive hands back.
     */
    public abstract ActiveDriveInfo getActiveDriveInfo();

    /**
     * Called by both teardown entry points, by runSetup on any failure, and before a fresh setup
     * replaces a different configuration.
     */
    public abstract Result teardown(Context context);

    /**
     * In this class, called only in mock mode by startSession and stopSession.
     */
    public abstract void updateSession(String sessionId);

    public abstract DriveInfoHolder getDriveInfoHolder();

    public abstract Context getAppContext();

    /**
     * Receives the health point saved before a public teardown and the insurance period Start
     * events.
     */
    public abstract TripDataStore getCentralDataStore();

    public abstract DiagnosticsReporter getMetricsBuilder();

    public abstract GeofenceManager getGeofenceManager();

    /**
     * Returns the uploader, so both accessors give the same object unless a subclass overrides one
     * of them.
     */
    public DriveScheduler getScheduler() {
        return getUploader();
    }

    public abstract NoPowerLocationManager getDriveDetector();

    /**
     * Registered with SdkUtils by sendDebugReport for the debug upload.
     */
    public abstract DriveScheduler getUploader();

    public abstract SdkPreferences getPreferences();

    /**
     * May return null; vehicle association and dissociation then skip the trip recorder update.
     */
    public abstract TripManager getTripListener();

    public abstract UserActivityManager getUserActivityManager();

    /**
     * Used by getGallevoSettings to run the complete settings check with the wrapped callback.
     */
    public abstract SettingsManager getSettingsManager();

    public abstract void onStart();

    public abstract boolean isSdkRunning();

    /**
     * Called after a successful reuse, or after initialize on a fresh setup.
     */
    public abstract void onSetupComplete();

    public abstract void onStop();

    public abstract void resetState();

    public abstract void onTeardown();

    /**
     * Last step of ending a period; its Result becomes the result of the stop.
     */
    public abstract Result stopAll();

    public abstract void restartAutoDetection();

    public abstract PermissionChangeHandler getTripTracker();

    public abstract void startBackgroundService();

    /**
     * Empty default, used on the setup reuse path when the driver attributes are unchanged; a
     * subclass can override it.
     */
    public void refreshDriverAttributes() {}
}
