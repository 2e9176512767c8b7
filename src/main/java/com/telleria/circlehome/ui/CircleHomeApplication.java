/*
 * Sets up process-wide state when the app process starts and offers static helpers for other code
 * to call. onCreate builds the dependency-injection graph and installs logging, security policies,
 * a crash handler, a notification channel and feature flags. It then starts an asynchronous
 * remote-config fetch whose result later toggles A/B features, and it finishes by registering
 * broadcast receivers. Public static fields such as appContext, cacheMediator and timeZoneString
 * get their values during onCreate, so any read before it sees their initial values. The static
 * helpers serialize objects to Base64 text, dump logcat to external storage, start push
 * registration, report the locale and reload the cached model from a file.
 */
package com.telleria.circlehome.ui;

import android.Manifest;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64OutputStream;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.di.CircleComponent;
import com.telleria.circlehome.di.CircleComponentInterface;
import com.telleria.circlehome.di.CircleProfileModule;
import com.telleria.circlehome.di.DispatcherProviderModule;
import com.telleria.circlehome.di.ProfileRepoModule;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.logic.AsyncUpdateReceiver;
import com.telleria.circlehome.logic.CrashReportHandler;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.RegistrationState;
import com.telleria.circlehome.logic.ScreenOffReceiver;
import com.telleria.circlehome.logic.TestSerializableClass;
import com.telleria.circlehome.logic.UserBackgroundReceiver;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.logic.features.VPNFeatureManager;
import com.telleria.circlehome.logic.session.InvalidSessionReceiver;
import com.telleria.circlehome.model.AbsSerializable;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.OverallCircleStatus;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.net.HttpCommand;
import com.telleria.circlehome.net.NetworkUtils;
import com.telleria.circlehome.repo.di.FilterRepoModule;
import com.telleria.circlehome.utils.AppLifecycleObserver;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DebugUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.LocaleHelper;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.SecurityPolicies;
import com.telleria.circlehome.utils.TimeZoneHelper;
import com.telleria.circlehome.utils.VpnDefaults;
import com.telleria.circlehome.utils.log.ExternalLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.util.CoreLogger;

import support.content.broadcast.LocalBroadcastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CircleHomeApplication extends Application {

    private static final String TAG = CircleHomeApplication.class.getCanonicalName();
    /**
     * Stays null until onCreate assigns it; registerForAsyncUpdates passes it to the local
     * broadcast helper, so that call has to come after the assignment.
     */
    public static Context appContext = null;
    /**
     * Starts as an empty CacheMediator; restoreCache replaces it with the instance loaded from
     * file when the current one is not valid.
     */
    public static CacheMediator cacheMediator = new CacheMediator();
    /**
     * Read once, when the class loads, from the device default zone.
     */
    public static TimeZone timeZone = TimeZone.getDefault();
    public static String timeZoneString = null;
    /**
     * Kept static so registerInvalidSessionReceiver can unregister the previous receiver before it
     * registers a new one.
     */
    private static InvalidSessionReceiver invalidSessionReceiver;

    public static boolean ready = false;

    // Component shared across the application scope
    private CircleComponentInterface component;

    private BroadcastReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // The observer is attached first so it receives process lifecycle events from the start;
        // getAppLifecycleObserver creates it on the first call.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(getAppLifecycleObserver());

        // The graph is built before anything else; component() returns null until this line has
        // run.
        component = createComponent();
        ExternalLogger.initExternalLogger(this);

        SecurityPolicies.instance.setPolicies();

        NetworkUtils2.initTrustedHostnames();

        //notfn channel
        createGeneralNotificationChannel();

        // Earlier steps that need a Context use this; the steps from here on use appContext.
        appContext = getApplicationContext();

        FeatureFlags.registerFeatureStartReceivers(appContext);

        FeatureFlags.initFeatures();

        FirebaseAnalytics.getInstance(getApplicationContext());
        // The handler wraps whatever default handler exists at this point, so a crash before this
        // line goes only to the earlier handler.
        overrideUncaughtExceptionHandler();
        CoreLogger.enableLogLevel(5);

        CircleDbHelper.instance(appContext).checkForKey(appContext);

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The minimum fetch interval is 60 * 60 * 12 = 43200 seconds, i.e. at most one real fetch
        // every 12 hours; later calls within that window are served from the cache.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L * 60L * 12L)
                .build();
        // The steps are chained: settings are applied first, fetchAndActivate starts only after
        // that succeeds, and updateABFeatures runs only after the fetch succeeds. No failure
        // listener is attached, so a failed step leaves the features unchanged.
        config.setConfigSettingsAsync(settings)
                .addOnSuccessListener(command -> {
                    Logger2.v(TAG, "remoteconfig initialized");
                    config
                            .fetchAndActivate()
                            .addOnSuccessListener(command2 -> {
                                Logger2.v(TAG, "remoteconfig fetchAndActivate done");
                                updateABFeatures(appContext);
                            });

                });

        NetworkUtils.alwaysPreferWifiNetworks(appContext, false);

        AppUtils.printBuildConfigurationInfo();

        // Only whether a token exists is logged, not the token value.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        Logger2.v(TAG, "fb token present=" + (fcmToken != null));

        AppUtils.storeInvalidSession(appContext);

        MixpanelHelper.initBillingClient(appContext);

        PlatformIconMap.initBitmapAssets(getApplicationContext());

        // Get the time zone id string in tzdata style.
        TimeZoneHelper.init();
        // TimeZoneHelper.init runs first; the zone ID of timeZone is then turned into the
        // tzdata-style string kept in timeZoneString.
        timeZoneString = TimeZoneHelper.getTZStringForOlsonID(timeZone.getID());
        Logger2.d(TAG, "onCreate() Current timezone id=" + timeZone.getID() + ", tzstring=" + timeZoneString);

        // The registered flag is reset to false at every process start.
        RegistrationState.setRegistered(false);
        initializeIntercom(this);

        Logger2.d(TAG, "CircleHomeApplication init default hosts");
        AppUtils.initDefaultHosts(getApplicationContext());
        // The SDK-init action is sent synchronously, after the default hosts are set up.
        FeatureLauncher.sendBroadcastSync(appContext, "com.telleria.circlehome.ACTION_INIT_SDK");

        initializeStringsForLocale(appContext);
        registerForAsyncUpdates();
        registerScreenOffReceiver();
        registerSwitchUserReceiver();
        // Passing true registers a fresh receiver after any earlier one is removed.
        registerInvalidSessionReceiver(true);

        MixpanelHelper.startKochavaTracker(appContext);
        MixpanelHelper.registerWithMixpanel(appContext);
    }

    /**
     * Updates the features based on the values fetched from the remote config.
     */
    private void updateABFeatures(Context mContext) {
        // Each A/B feature spec is looked up in remote config under its toString() name. The
        // Boolean values in the map are not used here, and Firebase returns false for a parameter
        // that has no value.
        Map<Constants.FeatureSpec, Boolean> all = VpnDefaults.getABTestingFeatures();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

        for (Map.Entry<Constants.FeatureSpec, Boolean> a : all.entrySet()) {
            String feat = a.getKey().toString();
            boolean value = config.getBoolean(feat);
            Logger2.v(TAG, "updateABFeatures feat " + feat + " remoteValue " + value);
            // The key's runtime type picks the flag store: FEATURE keys go to FeatureFlags,
            // VPNFEATURE keys go to VPNFeatureManager, and any other type is only logged.
            if (a.getKey() instanceof Constants.FEATURE) {
                FeatureFlags.toggleFeature(mContext, (Constants.FEATURE) a.getKey(), value);
            } else if (a.getKey() instanceof Constants.VPNFEATURE) {
                VPNFeatureManager.instance(mContext).updateToggle((Constants.VPNFEATURE) a.getKey(), value);
            } else {
                Logger2.w(TAG, "updateABFeatures incompatible feature found " + feat);
            }
        }

    }

    /**
     * Synchronized lazy creation, so every call gets the same observer built on the application
     * context.
     */
    private synchronized AppLifecycleObserver getAppLifecycleObserver() {
        if (this.appLifecycleObserver == null) {
            this.appLifecycleObserver = new AppLifecycleObserver(getApplicationContext());
        }
        return this.appLifecycleObserver;
    }

    private AppLifecycleObserver appLifecycleObserver;


    private void createGeneralNotificationChannel() {
        // Notification channels exist only on API 26 (O) and above, so older devices skip this.
        // The channel shows the package name to the user and uses high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = this.getPackageName();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("com.telleria.notification.general", name, importance);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(mChannel);
        }
    }


    /**
     * Returns the graph built in onCreate, which is null before that.
     */
    public CircleComponentInterface component() {
        return component;
    }

    /**
     * The graph cached for the case where the running Application is not this class; the
     * synchronized component(Application) builds it lazily.
     */
    private static CircleComponentInterface sharedComponent;

    /**
     * The object graph of the running program's application: this class's own when it is the
     * application, else one built once on the program's application (which is not this class).
     */
    public static synchronized CircleComponentInterface component(Application application) {
        if (application instanceof CircleHomeApplication) {
            return ((CircleHomeApplication) application).component();
        }
        // The method is synchronized, so concurrent first calls cannot build two graphs.
        if (sharedComponent == null) {
            sharedComponent = CircleComponent.builder()
                    .circleProfileModule(new CircleProfileModule(application.getApplicationContext()))
                    .profileRepoModule(new ProfileRepoModule(application))
                    .filterRepoModule(new FilterRepoModule(application))
                    .dispatcherProviderModule(new DispatcherProviderModule())
                    .build();
        }
        return sharedComponent;
    }

    /**
     * This method is protected, so a subclass can override it to supply a different graph;
     * onCreate uses whatever it returns.
     */
    protected CircleComponentInterface createComponent() {
        return CircleComponent.builder()
                .circleProfileModule(new CircleProfileModule(getApplicationContext()))
                .profileRepoModule(new ProfileRepoModule(this))
                .filterRepoModule(new FilterRepoModule(this))
                .dispatcherProviderModule(new DispatcherProviderModule())
                .build();
    }

    @Override

    public void onTrimMemory(final int level) {
        // Only logs the level; nothing is released here.
        Logger2.d(TAG, "onTrimMemory " + level);
        super.onTrimMemory(level);
    }

    @Override

    public void onLowMemory() {
        Logger2.d(TAG, "onLowMemory");
        super.onLowMemory();
        // After the system reports low memory, the cache-updated notification is sent through
        // AppUtils.
        AppUtils.notifyCacheUpdated(getApplicationContext());
    }

    protected void registerScreenOffReceiver() {
        Logger2.d(TAG, "Registering screen off receiver");
        screenOffReceiver = new ScreenOffReceiver();
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, which is why it
        // is registered here rather than in the manifest.
        IntentFilter mScreenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, mScreenStateFilter);
    }

    private void registerSwitchUserReceiver() {
        Logger2.d(TAG, "Registering user change");
        registerReceiver(new UserBackgroundReceiver(), new IntentFilter(Intent.ACTION_USER_BACKGROUND));
    }

    public static void initializeStringsForLocale(Context mContext) {
        // The time-limit labels are built for arguments 0 to 49. The reward labels use the length
        // of the existing Constants.rewardLabels array, so that array must already be non-null
        // when this runs.
        Constants.timeLimitLabels = UiHelper.generateArrayOfTimeLimitPickerValues(mContext, 0, 49);
        Constants.rewardLabels = UiHelper.generateArrayOfTimeLimitRewardPickerValues(mContext, 0, Constants.rewardLabels.length);
    }

    private void registerForAsyncUpdates() {
        Logger2.d(TAG, "registerForAsyncUpdates");
        AsyncUpdateReceiver receiver = new AsyncUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY");
        // The receiver is registered with the in-process broadcast helper, so it only hears
        // ASYNCUPDATE_READY broadcasts sent through that helper.
        LocalBroadcastHelper.getInstance(appContext).registerReceiver(receiver, filter);
    }

    private void overrideUncaughtExceptionHandler() {
        // The current default handler is handed to CrashReportHandler before it is replaced.
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new CrashReportHandler(defaultHandler, getApplicationContext());
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void testSerialization() {
        tryToSerialize(new TestSerializableClass());
        tryToSerialize(new CircleProfile());
        tryToSerialize(new TimeLimitInfo());
        tryToSerialize(new CategoryInfo());
        tryToSerialize(new DeviceInfo());
        tryToSerialize(new BedTimeInfo(getApplicationContext(), "None"));
        tryToSerialize(new HttpCommand());

        tryToSerialize(new OverallCircleStatus());
        tryToSerialize(new CacheMediator());
    }

    /**
     * Java-serializes the object into memory and then Base64-encodes the bytes. The result is the
     * encoded text, or null on any IOException, including NotSerializableException when the object
     * graph holds a non-serializable field. For example, 30 serialized bytes become 40 Base64
     * characters, plus line breaks.
     */
    public static String tryToSerialize(Serializable obj1) {
        String byteStr = null;
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        try {
            Logger2.d(TAG, "tryToSerialize obj class=" + obj1.getClass().getCanonicalName());
            ObjectOutputStream os = new ObjectOutputStream(byteArrayOS);
            os.writeObject(obj1);
            byte[] byteArray = byteArrayOS.toByteArray();
            byteArrayOS.close();

            ByteArrayOutputStream base64ByteArrayOS = new ByteArrayOutputStream();
            // Base64OutputStream is passed ByteArrayOutputStream to get all the encoded bytes in ByteArrayOutputStream and from
            // these bytes create the Base64 encoded string
            Base64OutputStream base64OutputStream = new Base64OutputStream(base64ByteArrayOS, 0);
            base64OutputStream.write(byteArray);
            // Closing the Base64 stream writes the last partial group and its padding, so the
            // bytes are read only after close.
            base64OutputStream.close();
            base64ByteArrayOS.close();
            // Base64 output is ASCII, so the platform default charset decodes it the same way.
            byteStr = new String(base64ByteArrayOS.toByteArray());

            if (byteStr.length() > 0) {
                Logger2.d(TAG, obj1.getClass().getCanonicalName() + " Created base 64 string encoding of cache len=" + byteStr.length());
            } else {
                Logger2.d(TAG, obj1.getClass().getCanonicalName() + " Could not create valid base 64 encoding of obj. " + byteStr);
            }

        } catch (IOException e) {
            Logger2.w(TAG, obj1.getClass().getCanonicalName() + " IOException Error serializing object!", e);
            return null;
        }
        return byteStr;
    }


    /**
     * Same as the two-argument form, with no name suffix.
     */
    public static void dumpLogToExternalStorage(Context context) {
        dumpLogToExternalStorage(context, null);
    }

    public static void dumpLogToExternalStorage(Context context, String extra) {

        if (isExternalStorageWritable(context)) {
            Logger2.d(TAG, "Saving log file");
            long timeNow = System.currentTimeMillis();
            Date now = new Date(timeNow);
            File file;
            File saveNotesDir = new File(Environment.getExternalStorageDirectory() + "/");
            // A null, empty or whitespace-only extra is left out of the name. Otherwise the file
            // is logcat_<extra>_<Date.toString() with spaces replaced by underscores>.txt in the
            // root of external storage.
            if (extra != null && !extra.trim().isEmpty()) {
                file = new File(saveNotesDir, "logcat_" + extra + '_' + now.toString().replace(" ", "_") + ".txt");
            } else {
                file = new File(saveNotesDir, "logcat_" + now.toString().replace(" ", "_") + ".txt");
            }

            try {
                // Pass the path as a single argument so it cannot be split into extra options
                Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-f", file.toString()});
            } catch (IOException e) {
                Logger2.d(TAG, "IOException while Saving log file to: " + file, e);
            }
            Logger2.d(TAG, "Saved log file to: " + file);

        } else {
            Logger2.d(TAG, "Cannot save log file - isExternalStorageWritable false");
        }
    }

    /**
     * Both conditions must hold: the WRITE_EXTERNAL_STORAGE permission must be granted and the
     * storage must be MEDIA_MOUNTED. The permission is checked first, so without it the storage
     * state is never read.
     */
    public static boolean isExternalStorageWritable(Context context) {
        String state = Environment.getExternalStorageState();
        boolean hasSDcard = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasSDcard) {
            Logger2.d(TAG, "isExternalStorageWritable currently not granted");
            return false;
        } else {
            Logger2.d(TAG, "isExternalStorageWritable currently granted");
            return Environment.MEDIA_MOUNTED.equals(state);
        }
    }

    public static void registerForPushNotifications(Context context) {
        registerForPushNotifications(context, false);
    }

    /**
     * Both registration actions receive the same Bundle, carrying the disable-push-check flag.
     * Each send result is logged on its own; neither result is returned.
     */
    public static void registerForPushNotifications(Context context, boolean disablePushCheck) {
        Bundle args = new Bundle();
        args.putBoolean("com.telleria.circlehome.DISABLE_PUSH_CHECK", disablePushCheck);
        boolean sentResult = FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_REGISTER_FIREBASE_PARENT", args);
        Logger2.d(TAG, "registerForPushNotifications firebase receiver registered? " + sentResult);
        sentResult = FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_REGISTER_PUSHY_PARENT", args);
        Logger2.d(TAG, "registerForPushNotifications pushy receiver registered? " + sentResult);
    }

    public static String getLocale(Context context) {
        Locale locale = LocaleHelper.getCurrentLocale(context);
        String retval;
        // With no current locale the method falls back to "en_US". Otherwise it returns
        // Locale.toString(), which has the language_COUNTRY form, for example "fr_FR".
        if (locale == null) {
            Logger2.w(TAG, "getLocale locale null, return default fw");
            retval = "en_US";
        } else {
            retval = locale.toString();
            Logger2.d(TAG, "getLocale retval: " + retval);
        }
        return retval;
    }

    private void registerInvalidSessionReceiver(boolean register) {
        Logger2.d(TAG, "registerInvalidSessionReceiver register=" + register);
        LocalBroadcastHelper lbm = LocalBroadcastHelper.getInstance(getApplicationContext());
        // Removing any earlier receiver first means repeated calls leave at most one receiver that
        // this method registered. With register false, the method only unregisters.
        if (invalidSessionReceiver != null) {
            Logger2.d(TAG, "sInvalidSessionReceiver unregister");
            lbm.unregisterReceiver(invalidSessionReceiver);
        }
        if (register) {
            invalidSessionReceiver = new InvalidSessionReceiver();
            lbm.registerReceiver(invalidSessionReceiver,
                    new IntentFilter("com.telleria.circlehome.ACTION_FRESH_ADMIN_FLOW"));
            Logger2.d(TAG, "sInvalidSessionReceiver register");
        }
    }

    /**
     * Null until registerInvalidSessionReceiver(true) has run.
     */
    public static InvalidSessionReceiver getInvalidSessionReceiver() {
        return invalidSessionReceiver;
    }

    public static void restoreCache(Context context) {
        // A valid in-memory cache is kept as it is; the file is read only when the current cache
        // is null or invalid.
        if (cacheMediator != null && cacheMediator.isValid()) {
            Logger2.d(TAG, "restoreCache skipping, cache is valid");
            return;
        }

        // The loaded object is cast, so the file must hold a CacheMediator. If the loaded cache is
        // null or invalid, the current cacheMediator stays.
        CacheMediator cache2 = (CacheMediator) AbsSerializable.restoreInstanceFromFile(context, "circle_cache.bin");
        if (cache2 == null || !cache2.isValid()) {
            Logger2.d(TAG, "restoreCache Cache not restored - invalid");
        } else {
            Logger2.d(TAG, "restoreCache Cache restored");
            cacheMediator = cache2;
            cacheMediator.restorePhotos();
            cacheMediator.removeDeletedProfiles();
            DebugUtils.printCachedProfiles("restoreCache");

            // The editable profile and device saved in the cache are swapped for the live cached
            // objects with the same pid or uid. Flagged as deleted or removed, the deserialized
            // copy is kept. A lookup that returns null means no editable instance is set for that
            // item.
            CircleProfile editableProfile = cacheMediator.getProfileToRestore();
            DeviceInfo editableDevice = cacheMediator.getDeviceToRestore();
            if (editableProfile != null) {
                Logger2.d(TAG, "Trying to lookup profile=" + editableProfile + " w/pid=" + editableProfile.getPid() + " w/name=" + editableProfile.getName() + ", dev=" + editableDevice);
                if (!editableProfile.isDeleted()) {
                    editableProfile = cacheMediator.getCachedProfile(editableProfile.getPid());
                } else {
                    Logger2.d(TAG, "restoreCache: not restoring deleted singleton profile");
                }
            }
            if (editableDevice != null) {
                if (!editableDevice.isRemoved()) {
                    editableDevice = cacheMediator.getCachedDevice(editableDevice.getUid());
                } else {
                    Logger2.d(TAG, "restoreCache: not restoring deleted singleton device");
                }
            }
            if (editableProfile != null) {
                Logger2.d(TAG, "restoreCache restoring editable profile=" + editableProfile.getName());
                CircleProfile.setEditableInstance(editableProfile, context);
            }
            if (editableDevice != null) {
                Logger2.d(TAG, "restoreCache restoring editable device=" + editableDevice.getDisplayName());
                DeviceInfo.setEditableInstance(editableDevice, context);
            }
        }
    }

    /**
     * Delegates to MixpanelHelper.
     */
    public static void initializeIntercom(Application application) {
        MixpanelHelper.initializeIntercom(application);
    }
}
