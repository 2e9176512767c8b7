/*
 * Keeps the SDK's persistent state in a private SharedPreferences file and holds a lazily filled
 * in-memory copy of each value in public fields on one shared instance. getInstance(Context) must
 * run before any other instance method, because it binds the store, moves old values out of the
 * app's default preferences once, and turns an sdk config stored as JSON into Base64 binary.
 * Setters write the field and the store together, mostly through asynchronous apply(). Getters
 * read the store only while their field is null or -1, so reset() forces a reload and clearAll()
 * wipes both copies. Cached flags derived from other values are cleared by the setters of those
 * values.
 */
package app.drive.event.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.auth.sim.SdkUtil;
import app.drive.event.GallevoBroadcastReceiver;
import app.drive.event.DriveConfig;
import app.drive.event.NotificationProvider;
import app.drive.event.VehicleInfo;
import app.core2.AuthStatus;
import app.core2.AuthenticateResponse;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.SDKKey;
import app.upload.SdkConfig;
import app.health.ConfigKeys;
import com.microsoft.thrifty.ThriftException;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.InsurancePeriod;
import com.gallevo.sdk.detection.LogLevel;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.utilities.Clock;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkPreferences {
    private static final String TAG = "GallevoSharedPreferences";
    /**
     * Created eagerly, but its prefs stay null until getInstance(Context) runs, so any method that
     * reaches this.prefs before then throws NullPointerException.
     */
    public static final SdkPreferences sInstance = new SdkPreferences();
    /**
     * The ten keys copied out of the app's default preferences during the one-time migration. Only
     * String values are copied, so keys outside this set, such as INSURANCE_PERIOD, are never
     * moved.
     */
    public static final EnumSet<PreferenceKey> migratableKeys = EnumSet.of(PreferenceKey.SESSION_ID, PreferenceKey.TRACKING_ID, PreferenceKey.GALLEVO_CONFIGURATION, PreferenceKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP, PreferenceKey.GALLEVO_CONFIG_VERSION, PreferenceKey.APP_INTENT_SERVICE, PreferenceKey.GALLEVO_SDK_CONFIG, PreferenceKey.LAST_SAVED_DRIVER_KEY, PreferenceKey.DEBUG_TIMESTAMP, PreferenceKey.FEEDBACK_TIMESTAMP);
    /**
     * Decoded bytes of the GALLEVO_BINARY_SDK_CONFIG entry. Null means not yet read, or nothing
     * stored.
     */
    public byte[] binarySdkConfig;
    public String connectedVehicleId;
    public String internalDriverAttributes;
    public String vehicleTypeName;
    public String activeBluetoothDevicesJson;
    public String generatedDeviceIdsJson;
    /**
     * Null means getInstance has not finished setting up. getInstance uses exactly this test to
     * decide whether to initialise.
     */
    public SharedPreferences prefs;
    public String driverId;
    public SdkConfig sdkConfig;
    /**
     * The boxed fields below are caches in which null means not yet read. Their getters fall back
     * to the store only while the field is null, and reset() puts them back to null.
     */
    public Long lastAuthenticationSuccessTimestamp;
    public Long debugTimestamp;
    public Long feedbackTimestamp;
    public Class<? extends GallevoBroadcastReceiver> appIntentServiceClass;
    public Class<? extends NotificationProvider> notificationProviderClass;
    public String sessionId;
    public String lastActivityName;
    public String trackingId;
    public InsurancePeriod insurancePeriod;
    /**
     * Boolean caches. A null here, or an absent stored entry, reads as false in the matching
     * is...() getter.
     */
    public Boolean isSdkSetupInternally;
    public Boolean isSdkSetupExternally;
    public Boolean hasAppIntentService;
    public Boolean fallbackRequired;
    public Boolean locationPermissionGranted;
    public Boolean partialTripExists;
    public Boolean locationModeEnabled;
    public Boolean isTestMode;
    public Boolean isCleanupPending;
    /**
     * Watermark times in milliseconds. Their getters return -1 when nothing is stored.
     */
    public Long lastResetConnectionsTimestamp;
    public Long lastSdkHealthTimestamp;
    public Long lastUploadJobTimestamp;
    public Long firstAuthenticationFailureTimestamp;
    public Long lastGeofenceAdditionTimestamp;
    /** Cache of LAST_SAVED_DRIVER_KEY (the driver whose data the store holds); null until read. */
    public String lastSavedDriverKey;
    /** Caches of SETTINGS_ERRORS / SETTINGS_WARNINGS; null until read. */
    public Boolean settingErrors;
    public Boolean settingWarnings;
    /**
     * -1 means the version has not been loaded or no configuration is saved. getSdkConfiguration
     * reloads it from the store while it is -1.
     */
    public int configVersion = -1;
    /**
     * Uses -1 instead of null as its sentinel, so a stored value of -1 makes the getter read the
     * store again on every call.
     */
    public long lastSdkMetricTimestamp = -1L;

    /**
     * Entries that migration deletes from the app's default preferences without copying their
     * values anywhere.
     */
    public enum LegacyPreferenceKey {
        GALLEVO_AUTHENTICATION_RESPONSE("gallevo_authentication_response"),
        APPLICATION_KEY_STRING("gallevo_application_key"),
        USERID("gallevo_latest_userid"),
        BUILD_VERSION("kBuildVersionKey");
        
        /**
         * The raw key string inside the default preferences file.
         */
        public final String value;

        private LegacyPreferenceKey(String value2) {
            this.value = value2;
        }
    }

    /**
     * Every key this store writes. The key string is the name used in SharedPreferences, and
     * renaming one hides values already saved on devices, so getters fall back to their absent
     * defaults.
     */
    public enum PreferenceKey {
        SESSION_ID("gallevo_latest_session_id"),
        INSURANCE_PERIOD("gallevo_insurance_period"),
        TRACKING_ID("gallevo_latest_tracking_id"),
        GALLEVO_CONFIGURATION("gallevo_configuration"),
        LAST_AUTHENTICATION_SUCCESS_TIMESTAMP("gallevo_last_authentication_success"),
        GALLEVO_CONFIG_VERSION("gallevo_config_version"),
        APP_INTENT_SERVICE("gallevo_app_intent_service"),
        NOTIFICATION_PROVIDER_CLASS("gallevo_notification_provider"),
        GALLEVO_SDK_CONFIG("gallevo_sdk_config"),
        LAST_SAVED_DRIVER_KEY("last_saved_driver_key"),
        DEBUG_TIMESTAMP("debug_timestamp"),
        FEEDBACK_TIMESTAMP("gallevo_latest_feedback_timestamp"),
        LAST_SDK_METRIC_TIMESTAMP("gallevo_last_sdk_metric_timestamp"),
        /**
         * The six watermark keys take their names from ConfigKeys.Watermark.timestampKey() rather
         * than from a literal here.
         */
        LAST_UPLOAD_JOB_TIMESTAMP(ConfigKeys.Watermark.UPLOAD.timestampKey()),
        LAST_CLEANUP_JOB_TIMESTAMP(ConfigKeys.Watermark.CLEANUP.timestampKey()),
        LAST_LAME_DUCK_WATERMARK_TIMESTAMP(ConfigKeys.Watermark.LAME_DUCK_WATERMARK.timestampKey()),
        LAST_KILL_SWITCH_POLLER_TIMESTAMP(ConfigKeys.Watermark.KILL_SWITCH_POLLER.timestampKey()),
        LAST_RESET_CONNECTIONS_TIMESTAMP(ConfigKeys.Watermark.RESET_CONNECTIONS.timestampKey()),
        LAST_SDK_HEALTH_TIMESTAMP(ConfigKeys.Watermark.SDK_HEALTH.timestampKey()),
        MIGRATED("gallevo_migrated"),
        LAST_ACTIVITY("gallevo_last_activity"),
        LAST_ACTIVITY_GENERATED_AT_TIMESTAMP("gallevo_last_activity_generated_at_timestamp"),
        LAST_ACTIVITY_TIMESTAMP("gallevo_last_activity_timestamp"),
        FIRST_AUTHENTICATION_FAILURE_TIMESTAMP("gallevo_first_authentication_failure"),
        LAST_GEOFENCE_ADDITION_TIMESTAMP("gallevo_last_geofence_breach_timestamp"),
        PARTIAL_TRIP_EXISTS("partial_trip_exists"),
        DRIVER_ID("gallevo_driver_id"),
        IS_SDK_SETUP_INTERNALLY("gallevo_is_sdk_setup_internally"),
        IS_SDK_SETUP_EXTERNALLY("gallevo_is_sdk_setup_externally"),
        LOCATION_MODE_STATE("location_mode_state"),
        GOOGLE_PLAY_LOCATION_STATE("google_play_location_state"),
        LOCATION_PERMISSION_STATE("location_settings_state"),
        SEND_LOCATION_SETTING_BROADCAST("send_location_setting_broadcast"),
        LAST_POWER_SAVER_MODE_STATUS("last_power_saver_mode_status"),
        PUBLIC_KEY_FOR_ENCRYPTION("public_key_for_encryption"),
        SETTINGS_ERRORS("settings_errors"),
        SETTINGS_WARNINGS("settings_warnings"),
        GALLEVO_BINARY_SDK_CONFIG("gallevo_binary_sdk_config"),
        CONNECTED_VEHICLE_ID("connected_vehicle_id"),
        VEHICLE_INFO_LIST("vehicle_info_list"),
        INTERNAL_DRIVER_ATTRIBUTES("internal_driver_attributes"),
        CURRENT_VEHICLE_TYPE("current_vehicle_type"),
        ACTIVE_BLUETOOTH_DEVICES("active_bluetooth_devices"),
        GENERATED_BLUETOOTH_DEVICE_IDS("generated_bluetooth_device_ids");
        
        /**
         * Name of the entry in the SDK's preferences file.
         */
        public final String key;

        private PreferenceKey(String key2) {
            this.key = key2;
        }
    }

    /**
     * Initialises only when prefs is null; after that the context is ignored and the same instance
     * comes back. Steps run in order: migration, binding prefs, then converting the sdk config.
     * Being static synchronized, the method already holds the SdkPreferences.class monitor, so the
     * inner block re-enters the same lock.
     */
    public static synchronized SdkPreferences getInstance(Context context) {
        synchronized (SdkPreferences.class) {
            if (sInstance.prefs == null) {
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.gallevo.sdk._prefs", 0);
                // Keys once kept in the app's default preferences are moved to the SDK's own file
                if (!sharedPreferences.getBoolean(PreferenceKey.MIGRATED.key, false)) {
                    // MIGRATED is set true in both branches below, so once that write lands, this
                    // block is skipped on later process starts.
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    PreferenceKey preferenceKey = PreferenceKey.GALLEVO_CONFIGURATION;
                    // Only a gallevo_configuration entry in the default file counts as a sign of
                    // old data. Without it nothing is copied and only the flag is written.
                    if (defaultSharedPreferences.contains("gallevo_configuration")) {
                        SharedPreferences.Editor edit2 = defaultSharedPreferences.edit();
                        Iterator it = migratableKeys.iterator();
                        while (it.hasNext()) {
                            // Each migratable key is read as a String. A non-null value is copied
                            // into the SDK file, and the key is then removed from the default file
                            // even when it was absent.
                            PreferenceKey preferenceKey2 = (PreferenceKey) it.next();
                            String str = preferenceKey2.key;
                            try {
                                String string = defaultSharedPreferences.getString(str, null);
                                if (string != null) {
                                    edit.putString(str, string);
                                }
                                edit2.remove(str);
                            } catch (ClassCastException e) {
                            }
                        }
                        // Legacy keys are only deleted, never copied.
                        for (LegacyPreferenceKey legacyPreferenceKey : LegacyPreferenceKey.values()) {
                            edit2.remove(legacyPreferenceKey.value);
                        }
                        // The flag and the copied values go through the same editor, so they land
                        // together. That editor is applied before the removals from the default
                        // file.
                        edit.putBoolean(PreferenceKey.MIGRATED.key, true);
                        edit.apply();
                        edit2.apply();
                    } else {
                        edit.putBoolean(PreferenceKey.MIGRATED.key, true);
                        edit.apply();
                    }
                }
                // prefs is set before the conversion below, because setBinarySdkConfig writes
                // through saveString, which needs it.
                sInstance.prefs = sharedPreferences;
                PreferenceKey preferenceKey3 = PreferenceKey.GALLEVO_SDK_CONFIG;
                // The JSON sdk config, which may have been copied in by the migration just above.
                String string2 = sharedPreferences.getString(PreferenceKey.GALLEVO_SDK_CONFIG.key, null);
                // An sdk config still stored as JSON is replaced by its binary form
                if (sharedPreferences.getString(PreferenceKey.GALLEVO_BINARY_SDK_CONFIG.key, null) == null && string2 != null) {
                    // Conversion runs only when no binary form is stored yet, so an existing
                    // binary config wins and the JSON entry is left alone.
                    SdkConfig fromJson;
                    try {
                        // The string's UTF-8 bytes are handed to the helper objects, and
                        // SdkConfig.ADAPTER reads an SdkConfig back from them. Either caught
                        // exception leaves fromJson null.
                        b.n.a.c.a jsonTransport = new b.n.a.c.a();
                        jsonTransport.a(string2.getBytes(StandardCharsets.UTF_8));
                        fromJson = (SdkConfig) SdkConfig.ADAPTER.a(new b.n.a.b.c(jsonTransport));
                    } catch (IOException e) {
                        Logger2.log("SdkConfigUtil", "fromJson", "Unable to write SDKConfig JSON bytes to transport: " + e.getMessage());
                        fromJson = null;
                    } catch (ThriftException e) {
                        Logger2.log("SdkConfigUtil", "fromJson", "Couldn't read SdkConfig from JSON protocol " + e.getMessage());
                        fromJson = null;
                    }
                    // On failure only a log entry is written and the JSON entry stays. Because the
                    // binary entry is still absent, the next process start tries the conversion
                    // again.
                    if (fromJson == null) {
                        Logger2.log(TAG, "migrateSdkConfig", "Cannot build sdk config from string: " + string2);
                    } else {
                        // SdkConfig.ADAPTER writes fromJson through a second set of helper
                        // objects, and the resulting bytes are copied into a fresh array. An
                        // IOException leaves binary null.
                        byte[] binary = null;
                        try {
                            b.n.a.c.a binaryTransport = new b.n.a.c.a();
                            SdkConfig.ADAPTER.b(new b.n.a.b.a(binaryTransport), fromJson);
                            byte[] written = binaryTransport.a.H();
                            byte[] copy = new byte[written.length];
                            System.arraycopy(written, 0, copy, 0, written.length);
                            binary = copy;
                        } catch (IOException e) {
                            Logger2.log("SdkConfigUtil", "toBinary", "Unable to write SDKConfig to protocol: " + e.getMessage());
                        }
                        // Saves the bytes as Base64, parses them into sdkConfig and sets the log
                        // level from the result.
                        sInstance.setBinarySdkConfig(binary);
                        SharedPreferences.Editor edit3 = sInstance.prefs.edit();
                        PreferenceKey preferenceKey4 = PreferenceKey.GALLEVO_SDK_CONFIG;
                        // With the JSON entry gone, later process starts skip this conversion.
                        edit3.remove("gallevo_sdk_config").apply();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Clears only the in-memory caches and leaves the store untouched, so the next getter call
     * reloads from disk. prefs is kept, so getInstance does not initialise again. The two int and
     * long sentinels return to -1 rather than null.
     */
    public static synchronized void reset() {
        synchronized (SdkPreferences.class) {
            sInstance.sessionId = null;
            sInstance.lastActivityName = null;
            sInstance.trackingId = null;
            sInstance.debugTimestamp = null;
            sInstance.appIntentServiceClass = null;
            sInstance.feedbackTimestamp = null;
            sInstance.notificationProviderClass = null;
            sInstance.sdkConfig = null;
            sInstance.isSdkSetupInternally = null;
            sInstance.isSdkSetupExternally = null;
            sInstance.hasAppIntentService = null;
            sInstance.fallbackRequired = null;
            sInstance.lastAuthenticationSuccessTimestamp = null;
            sInstance.partialTripExists = null;
            sInstance.locationModeEnabled = null;
            sInstance.lastResetConnectionsTimestamp = null;
            sInstance.locationPermissionGranted = null;
            sInstance.isTestMode = null;
            sInstance.isCleanupPending = null;
            sInstance.binarySdkConfig = null;
            sInstance.connectedVehicleId = null;
            sInstance.internalDriverAttributes = null;
            sInstance.vehicleTypeName = null;
            sInstance.activeBluetoothDevicesJson = null;
            sInstance.generatedDeviceIdsJson = null;
            sInstance.driverId = null;
            sInstance.lastUploadJobTimestamp = null;
            sInstance.lastSdkMetricTimestamp = -1;
            sInstance.lastSdkHealthTimestamp = null;
            sInstance.configVersion = -1;
            sInstance.firstAuthenticationFailureTimestamp = -1L;
            sInstance.lastGeofenceAdditionTimestamp = null;
            sInstance.lastSavedDriverKey = null;
            sInstance.settingErrors = null;
            sInstance.settingWarnings = null;
            sInstance.insurancePeriod = null;
        }
    }

    /**
     * Keeps three views of the config in step: the stored Base64 text, the raw bytes and the
     * parsed SdkConfig. A null argument clears all three; putString with a null value removes the
     * entry. The log level is applied afterwards either way.
     */
    public synchronized void setBinarySdkConfig(byte[] bArr) {
        if (bArr == null) {
            saveString(PreferenceKey.GALLEVO_BINARY_SDK_CONFIG, null);
            this.sdkConfig = null;
            this.binarySdkConfig = null;
        } else {
            // Flag 0 is Base64.DEFAULT, which wraps lines. getBinarySdkConfig decodes with the
            // same flag.
            String encodeToString = Base64.encodeToString(bArr, 0);
            saveString(PreferenceKey.GALLEVO_BINARY_SDK_CONFIG, encodeToString);
            this.sdkConfig = SdkUtils.parseSdkConfig(bArr);
            // The caller's array is kept as is, so later changes to it show through
            // getBinarySdkConfig.
            this.binarySdkConfig = bArr;
        }
        logConfigLevel(this.sdkConfig);
    }

    /**
     * True when no foreground service is needed or a notification provider class is known. For
     * example, if a service is needed and no provider is stored, the result is false. The value is
     * cached until setNotificationProviderClass clears it.
     */
    public synchronized boolean isFallbackRequired(Context context) {
        if (this.fallbackRequired == null) {
            this.fallbackRequired = Boolean.valueOf(!SdkUtils.isForegroundServiceNeeded(context) || getNotificationProviderClass() != null);
        }
        return this.fallbackRequired.booleanValue();
    }

    /**
     * Keeps only the mappings whose value appears as a key of the active-devices map. Example:
     * generated {"a":"X","b":"Y"} with active {"X":...} is saved as {"a":"X"}. An empty map causes
     * no write, and a JSON error is logged and leaves the store unchanged.
     */
    public synchronized void clearGeneratedBluetoothDeviceIds() {
        try {
            JSONObject generatedBluetoothDeviceIds = getGeneratedBluetoothDeviceIds();
            if (generatedBluetoothDeviceIds.length() != 0) {
                JSONObject activeBluetoothDevices = getActiveBluetoothDevices();
                JSONObject jSONObject = new JSONObject();
                Iterator<String> keys = generatedBluetoothDeviceIds.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // The lookup uses the mapping's value, the device id, not its key.
                    if (activeBluetoothDevices.has(generatedBluetoothDeviceIds.getString(next))) {
                        jSONObject.put(next, generatedBluetoothDeviceIds.getString(next));
                    }
                }
                setGeneratedBluetoothDeviceIds(jSONObject);
            }
        } catch (JSONException e) {
            Logger2.logException(TAG, "clearGeneratedBluetoothDeviceIds", e, "Unable to clear device ids for non active bluetooth devices");
        }
    }

    public synchronized void setNotificationProviderClass(Class<? extends NotificationProvider> cls) {
        this.notificationProviderClass = cls;
        saveString(PreferenceKey.NOTIFICATION_PROVIDER_CLASS, cls == null ? null : cls.getName());
        // Clearing the cached flag makes isFallbackRequired recompute it with the new provider.
        this.fallbackRequired = null;
    }

    /**
     * Stored as decimal text. A null argument removes the entry, after which the getter returns
     * -1.
     */
    public synchronized void setLastAuthenticationSuccessTimestamp(Long l) {
        if (l == null) {
            PreferenceKey preferenceKey2 = PreferenceKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(preferenceKey2.key, null);
            edit.apply();
        } else {
            PreferenceKey preferenceKey3 = PreferenceKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP;
            String l2 = l.toString();
            SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putString(preferenceKey3.key, l2);
            edit2.apply();
        }
        this.lastAuthenticationSuccessTimestamp = l;
    }

    /**
     * Replaces the whole map. A null argument throws NullPointerException before anything is
     * written.
     */
    public synchronized void setGeneratedBluetoothDeviceIds(JSONObject jSONObject) {
        this.generatedDeviceIdsJson = jSONObject.toString();
        saveString(PreferenceKey.GENERATED_BLUETOOTH_DEVICE_IDS, this.generatedDeviceIdsJson);
    }

    /**
     * Builds a new JSONObject on each call, so changing the result does not touch the cache; call
     * setActiveBluetoothDevices to persist changes. Returns an empty object when nothing is
     * stored, and throws JSONException when the stored text is malformed.
     */
    public synchronized JSONObject getActiveBluetoothDevices() throws JSONException {
        if (this.activeBluetoothDevicesJson == null) {
            this.activeBluetoothDevicesJson = readString(PreferenceKey.ACTIVE_BLUETOOTH_DEVICES);
        }
        return this.activeBluetoothDevicesJson == null ? new JSONObject() : new JSONObject(this.activeBluetoothDevicesJson);
    }

    /**
     * Returns the raw stored text, or null when absent. Needs prefs to be bound by getInstance.
     */
    public final String readString(PreferenceKey preferenceKey) {
        return this.prefs.getString(preferenceKey.key, null);
    }

    /**
     * Stored as decimal text through String.valueOf. The getter turns an absent entry into -1.
     */
    public synchronized void setLastGeofenceAdditionTimestamp(Long l) {
        this.lastGeofenceAdditionTimestamp = l;
        saveString(PreferenceKey.LAST_GEOFENCE_ADDITION_TIMESTAMP, String.valueOf(l));
    }

    /**
     * Stored as the text "true" or "false".
     */
    public synchronized void setPartialTripExists(boolean z) {
        this.partialTripExists = Boolean.valueOf(z);
        saveString(PreferenceKey.PARTIAL_TRIP_EXISTS, String.valueOf(z));
    }

    /**
     * The stored name is resolved with this class's loader. A missing class, or one that is not a
     * GallevoBroadcastReceiver, leaves the field null, so the lookup repeats on every call.
     */
    public synchronized Class<? extends GallevoBroadcastReceiver> getAppIntentServiceClass() {
        if (this.appIntentServiceClass == null) {
            String string = this.prefs.getString(PreferenceKey.APP_INTENT_SERVICE.key, null);
            if (string != null) {
                try {
                    Class<?> loadClass = getClass().getClassLoader().loadClass(string);
                    if (GallevoBroadcastReceiver.class.isAssignableFrom(loadClass)) {
                        this.appIntentServiceClass = (Class<? extends GallevoBroadcastReceiver>) loadClass;
                    }
                } catch (ClassNotFoundException e) {
                    Logger2.logWarning(TAG, "getAppIntentService", "Failed to load application's GallevoBroadcastReceiver");
                }
            }
        }
        return this.appIntentServiceClass;
    }

    /**
     * Follows the same pattern as setLastAuthenticationSuccessTimestamp: decimal text, and null
     * removes the entry.
     */
    public synchronized void setFeedbackTimestamp(Long l) {
        if (l == null) {
            PreferenceKey preferenceKey2 = PreferenceKey.FEEDBACK_TIMESTAMP;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(preferenceKey2.key, null);
            edit.apply();
        } else {
            PreferenceKey preferenceKey3 = PreferenceKey.FEEDBACK_TIMESTAMP;
            String l2 = l.toString();
            SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putString(preferenceKey3.key, l2);
            edit2.apply();
        }
        this.feedbackTimestamp = l;
    }

    /**
     * Returns the applicationId from the sdkKey of the parsed sdk config. Returns null when no
     * config is stored or when parseSdkKey gives null.
     */
    public synchronized String getSdkConfigEntry() {
        String str;
        SdkConfig config = getSdkConfig();
        SDKKey parseSdkKey = config == null ? null : SdkUtils.parseSdkKey(config.sdkKey);
        if (parseSdkKey != null) {
            str = parseSdkKey.applicationId;
        } else {
            str = null;
        }
        return str;
    }

    /**
     * Updates the cache and the store together, so the getter needs no disk read afterwards.
     */
    public synchronized void setLastResetConnectionsTimestamp(long j) {
        this.lastResetConnectionsTimestamp = Long.valueOf(j);
        saveString(PreferenceKey.LAST_RESET_CONNECTIONS_TIMESTAMP, String.valueOf(j));
    }

    /**
     * Only written here; no field caches this value.
     */
    public synchronized void setPublicKeyForEncryption(String str) {
        saveString(PreferenceKey.PUBLIC_KEY_FOR_ENCRYPTION, str);
    }

    /**
     * Saved as "true" or "false" text, and read back with Boolean.parseBoolean by
     * isSdkSetupExternally.
     */
    public synchronized void setSdkSetupExternally(boolean z) {
        this.isSdkSetupExternally = Boolean.valueOf(z);
        saveString(PreferenceKey.IS_SDK_SETUP_EXTERNALLY, String.valueOf(this.isSdkSetupExternally));
    }

    /**
     * Same cache-plus-store pattern as the other watermark setters.
     */
    public synchronized void setLastSdkHealthTimestamp(long j) {
        this.lastSdkHealthTimestamp = Long.valueOf(j);
        saveString(PreferenceKey.LAST_SDK_HEALTH_TIMESTAMP, String.valueOf(j));
    }

    /**
     * Written with its own editor rather than saveString; null removes the entry.
     */
    public synchronized void setSessionId(String str) {
        this.sessionId = str;
        PreferenceKey preferenceKey2 = PreferenceKey.SESSION_ID;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(preferenceKey2.key, str);
        edit.apply();
    }

    /**
     * Mirrors setSdkSetupExternally under its own key.
     */
    public synchronized void setSdkSetupInternally(boolean z) {
        this.isSdkSetupInternally = Boolean.valueOf(z);
        saveString(PreferenceKey.IS_SDK_SETUP_INTERNALLY, String.valueOf(this.isSdkSetupInternally));
    }

    /**
     * Decodes the stored Base64 text once and caches the bytes, then returns the cached array
     * itself on later calls. Returns null without caching when nothing is stored.
     */
    public synchronized byte[] getBinarySdkConfig() {
        if (this.binarySdkConfig == null) {
            String readString = readString(PreferenceKey.GALLEVO_BINARY_SDK_CONFIG);
            if (readString == null) {
                return null;
            }
            this.binarySdkConfig = Base64.decode(readString, 0);
        }
        return this.binarySdkConfig;
    }

    /**
     * Stored as decimal text. getSdkConfiguration parses it back with Integer.parseInt.
     */
    public synchronized void setConfigVersion(int i) {
        this.configVersion = i;
        PreferenceKey preferenceKey = PreferenceKey.GALLEVO_CONFIG_VERSION;
        String valueOf = String.valueOf(i);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(preferenceKey.key, valueOf);
        edit.apply();
    }

    /**
     * Loads the version lazily, then parses the stored JSON anew on every call; the DriveConfig is
     * not cached. Stored text that is not a number makes parseInt throw NumberFormatException.
     * Example: a stored "-1" keeps the version at -1 and returns null.
     */
    public DriveConfig getSdkConfiguration() {
        synchronized (this) {
            if (this.configVersion == -1) {
                String versionString = this.prefs.getString("gallevo_config_version", null);
                if (versionString != null) {
                    this.configVersion = Integer.parseInt(versionString);
                }
            }
            int version = this.configVersion;
            // Only a configuration saved with version 3 is read back
            if (version == -1 || 3 != version) {
                return null;
            }
            PreferenceKey preferenceKey = PreferenceKey.GALLEVO_CONFIGURATION;
            String string = this.prefs.getString(preferenceKey.key, null);
            if (string == null) {
                return null;
            }
            // Malformed JSON gives null, the same result as having no saved configuration.
            try {
                return new DriveConfig(new JSONObject(string));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /**
     * onAuthenticationResponse passes -1 here after a successful authentication.
     */
    public synchronized void setFirstAuthenticationFailureTimestamp(long j) {
        this.firstAuthenticationFailureTimestamp = Long.valueOf(j);
        saveString(PreferenceKey.FIRST_AUTHENTICATION_FAILURE_TIMESTAMP, String.valueOf(j));
    }

    /**
     * A null config, or a null result from toJson, removes the entry and sets version -1.
     * Otherwise the JSON is saved with version 3, the only version getSdkConfiguration reads back.
     * The configuration is written before the version.
     */
    public synchronized void setConfiguration(DriveConfig driveConfig) {
        JSONObject json;
        boolean z;
        if (driveConfig != null) {
            json = driveConfig.toJson();
            if (json != null) {
                z = false;
            } else {
                z = true;
            }
        } else {
            json = null;
            z = true;
        }
        if (z) {
            PreferenceKey preferenceKey = PreferenceKey.GALLEVO_CONFIGURATION;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(preferenceKey.key, null);
            edit.apply();
            setConfigVersion(-1);
        } else {
            String obj = json.toString();
            // Writes the whole configuration JSON to the log.
            Logger2.log(TAG, "setConfiguration", "Saving config json: %s", obj);
            PreferenceKey preferenceKey2 = PreferenceKey.GALLEVO_CONFIGURATION;
            SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putString(preferenceKey2.key, obj);
            edit2.apply();
            setConfigVersion(3);
        }
    }

    /**
     * Updates the primitive cache, so the getter skips the store until reset() puts -1 back.
     */
    public synchronized void setLastSdkMetricTimestamp(long j) {
        this.lastSdkMetricTimestamp = j;
        PreferenceKey preferenceKey = PreferenceKey.LAST_SDK_METRIC_TIMESTAMP;
        String valueOf = String.valueOf(j);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(preferenceKey.key, valueOf);
        edit.apply();
    }

    public synchronized void setTrackingId(String str) {
        this.trackingId = str;
        PreferenceKey preferenceKey2 = PreferenceKey.TRACKING_ID;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(preferenceKey2.key, str);
        edit.apply();
    }

    /**
     * Returns null while nothing is stored, reading the store again on each such call.
     */
    public synchronized String getConnectedVehicleId() {
        if (this.connectedVehicleId == null) {
            this.connectedVehicleId = readString(PreferenceKey.CONNECTED_VEHICLE_ID);
        }
        return this.connectedVehicleId;
    }

    public synchronized void setLastUploadJobTimestamp(long j) {
        this.lastUploadJobTimestamp = Long.valueOf(j);
        saveString(PreferenceKey.LAST_UPLOAD_JOB_TIMESTAMP, String.valueOf(j));
    }

    /**
     * The inner synchronized(this) re-enters the monitor that the method already holds. Returns
     * null when no configuration with version 3 is stored.
     */
    public synchronized GallevoDriveDetectionMode getDriveDetectionMode() {
        GallevoDriveDetectionMode detectionMode = null;
        synchronized (this) {
            DriveConfig sdkConfiguration = getSdkConfiguration();
            if (sdkConfiguration != null) {
                detectionMode = sdkConfiguration.driveDetectionMode;
            }
        }
        return detectionMode;
    }

    /**
     * VehicleType.valueOf throws IllegalArgumentException if the stored name matches no constant.
     */
    public synchronized VehicleType getCurrentVehicleType() {
        if (this.vehicleTypeName == null) {
            this.vehicleTypeName = readString(PreferenceKey.CURRENT_VEHICLE_TYPE);
        }
        return this.vehicleTypeName == null ? null : VehicleType.valueOf(this.vehicleTypeName);
    }

    /**
     * Parses the stored decimal text on first use. Returns -1 when nothing is stored.
     */
    public synchronized long getLastSdkMetricTimestamp() {
        if (this.lastSdkMetricTimestamp == -1) {
            String string = this.prefs.getString(PreferenceKey.LAST_SDK_METRIC_TIMESTAMP.key, null);
            if (string != null) {
                this.lastSdkMetricTimestamp = Long.parseLong(string);
            }
        }
        return this.lastSdkMetricTimestamp;
    }

    /**
     * INSURANCE is mapped from the insurance period: Period1 gives AUTO_ON, and any other period
     * or no period gives AUTO_OFF. Other modes, and null, pass through unchanged.
     */
    public synchronized GallevoDriveDetectionMode getEffectiveDriveDetectionMode() {
        GallevoDriveDetectionMode driveDetectionMode;
        driveDetectionMode = getDriveDetectionMode();
        if (driveDetectionMode == GallevoDriveDetectionMode.INSURANCE) {
            driveDetectionMode = getInsurancePeriod() == InsurancePeriod.Period1 ? GallevoDriveDetectionMode.AUTO_ON : GallevoDriveDetectionMode.AUTO_OFF;
        }
        return driveDetectionMode;
    }

    /**
     * Returns -1 when nothing is stored. Text that is not a number makes Long.parseLong throw
     * NumberFormatException.
     */
    public synchronized long getLastUploadJobTimestamp() {
        if (this.lastUploadJobTimestamp == null) {
            String readString = readString(PreferenceKey.LAST_UPLOAD_JOB_TIMESTAMP);
            if (readString != null) {
                this.lastUploadJobTimestamp = Long.valueOf(Long.parseLong(readString));
            }
        }
        return this.lastUploadJobTimestamp == null ? -1 : this.lastUploadJobTimestamp.longValue();
    }

    public synchronized String getDriverId() {
        if (this.driverId == null) {
            this.driverId = readString(PreferenceKey.DRIVER_ID);
        }
        return this.driverId;
    }

    /**
     * Parses the binary config on first use and applies its log level at that point. Returns null
     * when no binary config is stored.
     */
    public synchronized SdkConfig getSdkConfig() {
        if (this.sdkConfig == null) {
            byte[] binary = getBinarySdkConfig();
            if (binary == null) {
                return null;
            }
            this.sdkConfig = SdkUtils.parseSdkConfig(binary);
            logConfigLevel(this.sdkConfig);
        }
        return this.sdkConfig;
    }

    /**
     * The result is read from the store on each call, not from the cached field.
     */
    public synchronized String getSessionId() {
        if (this.sessionId == null) {
            this.sessionId = this.prefs.getString(PreferenceKey.SESSION_ID.key, null);
        }
        return this.prefs.getString(PreferenceKey.SESSION_ID.key, null);
    }

    /**
     * Like getActiveBluetoothDevices: a fresh object on each call, an empty one when absent, and
     * JSONException on malformed text.
     */
    public synchronized JSONObject getGeneratedBluetoothDeviceIds() throws JSONException {
        if (this.generatedDeviceIdsJson == null) {
            this.generatedDeviceIdsJson = readString(PreferenceKey.GENERATED_BLUETOOTH_DEVICE_IDS);
        }
        return this.generatedDeviceIdsJson == null ? new JSONObject() : new JSONObject(this.generatedDeviceIdsJson);
    }

    public synchronized String getTrackingId() {
        if (this.trackingId == null) {
            this.trackingId = this.prefs.getString(PreferenceKey.TRACKING_ID.key, null);
        }
        return this.trackingId;
    }

    /**
     * InsurancePeriod.valueOf throws IllegalArgumentException for an unknown name.
     */
    public synchronized InsurancePeriod getInsurancePeriod() {
        if (this.insurancePeriod == null) {
            String string = this.prefs.getString(PreferenceKey.INSURANCE_PERIOD.key, null);
            if (string != null) {
                this.insurancePeriod = InsurancePeriod.valueOf(string);
            }
        }
        return this.insurancePeriod;
    }

    /**
     * Reads the store on every call, with no cache. An entry missing vehicleId or bluetoothAddress
     * is logged and skipped. If the array itself fails, for example a non-object element, the
     * entries read before it are returned.
     */
    public synchronized List<VehicleInfo> getVehicleInfoList() {
        ArrayList<VehicleInfo> arrayList;
        arrayList = new ArrayList<>();
        String readString = readString(PreferenceKey.VEHICLE_INFO_LIST);
        if (readString != null) {
            try {
                JSONArray jSONArray = new JSONArray(readString);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject vehicleInfoJson = jSONArray.getJSONObject(i);
                    VehicleInfo vehicleInfoFromJson;
                    try {
                        vehicleInfoFromJson = new VehicleInfo(vehicleInfoJson.getString("vehicleId"), vehicleInfoJson.getString("bluetoothAddress"));
                    } catch (JSONException e) {
                        Logger2.logException("VehicleTaggingUtil", "vehicleInfoFromJson", e, "Unable to get GallevoVehicleInfo from Json");
                        vehicleInfoFromJson = null;
                    }
                    if (vehicleInfoFromJson != null) {
                        arrayList.add(vehicleInfoFromJson);
                    }
                }
            } catch (JSONException e) {
                Logger2.logException(TAG, "getVehicleInfoList", e, "Unable to get list of vehicleInfo");
            }
        }
        return arrayList;
    }

    /**
     * Returns the text "{}" when no attributes are stored, so callers always get JSON object text.
     */
    public synchronized String getInternalDriverAttributes() {
        String str;
        if (this.internalDriverAttributes == null) {
            this.internalDriverAttributes = readString(PreferenceKey.INTERNAL_DRIVER_ATTRIBUTES);
        }
        if (this.internalDriverAttributes == null) {
            str = "{}";
        } else {
            str = this.internalDriverAttributes;
        }
        return str;
    }

    /**
     * Same lookup as getAppIntentServiceClass, but a ClassNotFoundException is ignored without
     * logging.
     */
    public synchronized Class<? extends NotificationProvider> getNotificationProviderClass() {
        if (this.notificationProviderClass == null) {
            String string = this.prefs.getString(PreferenceKey.NOTIFICATION_PROVIDER_CLASS.key, null);
            if (string != null) {
                try {
                    Class<?> loadClass = getClass().getClassLoader().loadClass(string);
                    if (NotificationProvider.class.isAssignableFrom(loadClass)) {
                        this.notificationProviderClass = (Class<? extends NotificationProvider>) loadClass;
                    }
                } catch (ClassNotFoundException e) {
                }
            }
        }
        return this.notificationProviderClass;
    }

    /**
     * Returns an activity only when all three entries are stored. Both timestamps are parsed with
     * Long.parseLong, which throws on non-numeric text. A new object is built on each call.
     */
    public synchronized RecognizedActivity getLastActivity() {
        RecognizedActivity recognizedActivity;
        String readString = readString(PreferenceKey.LAST_ACTIVITY);
        String readString2 = readString(PreferenceKey.LAST_ACTIVITY_TIMESTAMP);
        String readString3 = readString(PreferenceKey.LAST_ACTIVITY_GENERATED_AT_TIMESTAMP);
        if (readString == null || readString2 == null || readString3 == null) {
            recognizedActivity = null;
        } else {
            recognizedActivity = new RecognizedActivity();
            recognizedActivity.activity = readString;
            recognizedActivity.generatedAtTimestamp = Long.parseLong(readString3);
            recognizedActivity.timestamp = Long.parseLong(readString2);
        }
        return recognizedActivity;
    }

    /**
     * True when the class loads or when no class name is stored at all. False only when a stored
     * name cannot be loaded as a GallevoBroadcastReceiver. The result is cached until
     * setAppIntentServiceClass() runs.
     */
    public synchronized boolean isAppIntentServiceAvailable() {
        if (this.hasAppIntentService == null) {
            this.hasAppIntentService = Boolean.valueOf(getAppIntentServiceClass() != null || this.prefs.getString(PreferenceKey.APP_INTENT_SERVICE.key, null) == null);
        }
        return this.hasAppIntentService.booleanValue();
    }

    /**
     * Returns -1 when nothing is stored. The cache fills from the store only once.
     */
    public synchronized Long getLastAuthenticationSuccessTimestamp() {
        if (this.lastAuthenticationSuccessTimestamp == null) {
            String string = this.prefs.getString(PreferenceKey.LAST_AUTHENTICATION_SUCCESS_TIMESTAMP.key, null);
            if (string != null) {
                this.lastAuthenticationSuccessTimestamp = Long.valueOf(Long.parseLong(string));
            }
        }
        return this.lastAuthenticationSuccessTimestamp == null ? -1L : this.lastAuthenticationSuccessTimestamp;
    }

    /**
     * Reads as false when nothing is stored. Only a stored "true", ignoring case, gives true.
     */
    public synchronized boolean isLocationPermissionGranted() {
        if (this.locationPermissionGranted == null) {
            String readString = readString(PreferenceKey.LOCATION_PERMISSION_STATE);
            if (readString != null) {
                this.locationPermissionGranted = Boolean.valueOf(Boolean.parseBoolean(readString));
            }
        }
        return this.locationPermissionGranted == null ? false : this.locationPermissionGranted.booleanValue();
    }

    /**
     * Not cached: the store is read and parsed on every call, and -1 is returned when absent.
     */
    public synchronized long getLastCleanupJobTimestamp() {
        String readString = readString(PreferenceKey.LAST_CLEANUP_JOB_TIMESTAMP);
        return readString != null ? Long.parseLong(readString) : -1;
    }

    /**
     * Boolean.TRUE.equals turns both null and a stored non-"true" value into false.
     */
    public synchronized boolean isSdkSetupExternally() {
        if (this.isSdkSetupExternally == null) {
            String readString = readString(PreferenceKey.IS_SDK_SETUP_EXTERNALLY);
            if (readString != null) {
                this.isSdkSetupExternally = Boolean.valueOf(Boolean.parseBoolean(readString));
            }
        }
        return Boolean.TRUE.equals(this.isSdkSetupExternally);
    }

    /**
     * Returns -1 when nothing is stored.
     */
    public synchronized long getLastGeofenceAdditionTimestamp() {
        if (this.lastGeofenceAdditionTimestamp == null) {
            String readString = readString(PreferenceKey.LAST_GEOFENCE_ADDITION_TIMESTAMP);
            if (readString != null) {
                this.lastGeofenceAdditionTimestamp = Long.valueOf(Long.parseLong(readString));
            }
        }
        return this.lastGeofenceAdditionTimestamp == null ? -1 : this.lastGeofenceAdditionTimestamp.longValue();
    }

    /** True once the SDK was set up, by the app or internally. */
    public synchronized boolean isSetUp() {
        return isSdkSetupInternally() || isSdkSetupExternally();
    }

    /**
     * Same lazy read as isSdkSetupExternally, under its own key.
     */
    public synchronized boolean isSdkSetupInternally() {
        if (this.isSdkSetupInternally == null) {
            String readString = readString(PreferenceKey.IS_SDK_SETUP_INTERNALLY);
            if (readString != null) {
                this.isSdkSetupInternally = Boolean.valueOf(Boolean.parseBoolean(readString));
            }
        }
        return Boolean.TRUE.equals(this.isSdkSetupInternally);
    }

    /**
     * Not cached: the store is read on every call.
     */
    public synchronized long getLastLameDuckWatermarkTimestamp() {
        String readString = readString(PreferenceKey.LAST_LAME_DUCK_WATERMARK_TIMESTAMP);
        return readString != null ? Long.parseLong(readString) : -1;
    }

    /**
     * Returns -1 when nothing is stored.
     */
    public synchronized long getLastResetConnectionsTimestamp() {
        if (this.lastResetConnectionsTimestamp == null) {
            String readString = readString(PreferenceKey.LAST_RESET_CONNECTIONS_TIMESTAMP);
            if (readString != null) {
                this.lastResetConnectionsTimestamp = Long.valueOf(Long.parseLong(readString));
            }
        }
        return this.lastResetConnectionsTimestamp == null ? -1 : this.lastResetConnectionsTimestamp.longValue();
    }

    /**
     * Returns -1 when nothing is stored.
     */
    public synchronized long getLastSdkHealthTimestamp() {
        if (this.lastSdkHealthTimestamp == null) {
            String readString = readString(PreferenceKey.LAST_SDK_HEALTH_TIMESTAMP);
            if (readString != null) {
                this.lastSdkHealthTimestamp = Long.valueOf(Long.parseLong(readString));
            }
        }
        return this.lastSdkHealthTimestamp == null ? -1 : this.lastSdkHealthTimestamp.longValue();
    }

    /**
     * Clears the caches, then erases the whole file, MIGRATED included. commit() writes
     * synchronously, so the empty state is on disk before the method returns.
     */
    public synchronized void clearAll() {
        reset();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background. A null value
     * removes the entry.
     */
    public final void saveString(PreferenceKey preferenceKey, String str) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(preferenceKey.key, str);
        edit.apply();
    }

    /**
     * Takes saveLevel from the log config of this.sdkConfig and uses Info when that level is null.
     * A null argument sets Info directly.
     */
    public final void logConfigLevel(SdkConfig sdkConfig2) {
        if (sdkConfig2 != null) {
            LogLevel logLevel = SdkUtils.getLogConfig(this.sdkConfig).saveLevel;
            if (logLevel == null) {
                logLevel = LogLevel.Info;
            }
            Logger2.setLogLevel(logLevel);
            return;
        }
        Logger2.setLogLevel(LogLevel.Info);
    }

    /**
     * The order matters: the binary config is saved first, which also parses it and sets the log
     * level, then version 3, the current time as the last success, and -1 as the first failure
     * time.
     */
    public synchronized void onAuthenticationResponse(AuthenticateResponse authenticateResponse) {
        // Only a successful answer from the network replaces the stored sdk config
        if (authenticateResponse.isNetworkResponse && authenticateResponse.authStatus == AuthStatus.OK) {
            setBinarySdkConfig(authenticateResponse.sdkConfig);
            setConfigVersion(3);
            setLastAuthenticationSuccessTimestamp(Clock.currentTimeMillis());
            setFirstAuthenticationFailureTimestamp(-1);
        }
    }

    /**
     * Clearing hasAppIntentService makes isAppIntentServiceAvailable check the new class on its
     * next call.
     */
    public synchronized void setAppIntentServiceClass(Class<? extends GallevoBroadcastReceiver> cls) {
        this.appIntentServiceClass = cls;
        saveString(PreferenceKey.APP_INTENT_SERVICE, cls == null ? null : cls.getName());
        this.hasAppIntentService = null;
    }

    /**
     * Decimal text, and null removes the entry; same pattern as the feedback timestamp.
     */
    public synchronized void setDebugTimestamp(Long l) {
        if (l == null) {
            PreferenceKey preferenceKey2 = PreferenceKey.DEBUG_TIMESTAMP;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(preferenceKey2.key, null);
            edit.apply();
        } else {
            PreferenceKey preferenceKey3 = PreferenceKey.DEBUG_TIMESTAMP;
            String l2 = l.toString();
            SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putString(preferenceKey3.key, l2);
            edit2.apply();
        }
        this.debugTimestamp = l;
    }

    /**
     * Replaces the whole stored list. An entry whose put fails is still added, possibly
     * incomplete, and getVehicleInfoList later skips entries missing either field.
     */
    public synchronized void setVehicleInfoList(List<VehicleInfo> list) {
        JSONArray jSONArray = new JSONArray();
        for (VehicleInfo vehicleInfo : list) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("vehicleId", vehicleInfo.vehicleId);
                jSONObject.put("bluetoothAddress", vehicleInfo.bluetoothAddress);
            } catch (JSONException e) {
                Logger2.logException("VehicleTaggingUtil", "vehicleInfoToJson", e, "Unable to convert GallevoVehicleInfo to Json");
            }
            jSONArray.put(jSONObject);
        }
        saveString(PreferenceKey.VEHICLE_INFO_LIST, jSONArray.toString());
    }

    /**
     * Replaces the whole map. The cached text and the store stay equal.
     */
    public synchronized void setActiveBluetoothDevices(JSONObject jSONObject) {
        this.activeBluetoothDevicesJson = jSONObject.toString();
        saveString(PreferenceKey.ACTIVE_BLUETOOTH_DEVICES, this.activeBluetoothDevicesJson);
    }

    /**
     * A null type removes the entry, and the getter then returns null.
     */
    public synchronized void setCurrentVehicleType(VehicleType vehicleType) {
        this.vehicleTypeName = vehicleType == null ? null : vehicleType.name();
        saveString(PreferenceKey.CURRENT_VEHICLE_TYPE, this.vehicleTypeName);
    }

    /**
     * Saved by constant name, which getInsurancePeriod reads back with valueOf.
     */
    public synchronized void setInsurancePeriod(InsurancePeriod insurancePeriod2) {
        this.insurancePeriod = insurancePeriod2;
        saveString(PreferenceKey.INSURANCE_PERIOD, insurancePeriod2 == null ? null : insurancePeriod2.name());
    }
}
