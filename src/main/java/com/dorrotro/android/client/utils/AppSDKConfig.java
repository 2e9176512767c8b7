package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dorrotro.android.client.extension.IExtensionProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Process-wide configuration kept as one JSON object. It is filled in three layers, in order: the
 * asset file, the built-in defaults below, then the optional raw resource. Each later layer
 * replaces keys set by an earlier one.
 */
public class AppSDKConfig {

    private static final String TAG = AppSDKConfig.class.getSimpleName();
    private static AppSDKConfig instance;
    private final JsonObject config = new JsonObject();

    /**
     * Builds all layers once. A failure in either file is logged and leaves the other layers in
     * place, so the object always holds at least the built-in defaults.
     */
    private AppSDKConfig(Context context) {

        try {
            // Loads asset default configuration into the config object.
            InputStream inputStream = context.getAssets().open("mfac_config_defaults.json");

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // The asset must hold a JSON object at top level. Its entries go in before the
            // built-in defaults, so any key also set below ends up with the value set below.
            JsonObject defaults = (JsonObject) JsonParser.parseString(new String(buffer, StandardCharsets.UTF_8));

            for (Map.Entry<String, JsonElement> entry : defaults.entrySet()) {
                config.add(entry.getKey(), entry.getValue());
            }
        } catch (IOException | JsonParseException e) {
            Logger.w(TAG, "Could not read mfac_config_defaults configuration file");
        }

        // Initializes the config object with some additional default configuration
        // parameters.

        config.addProperty(Key.usePreloadedOnly.name(), false);
        // add and addProperty replace an existing value of the same key, so these defaults win
        // over the asset file for every key they set.
        config.addProperty(Key.useAidlService.name(), false);
        config.addProperty(Key.sendKSAttestation.name(), IExtensionProcessor.ExtensionMode.requested.name());
        // Each extension setting maps an operation type to a mode. For example, sendLocation
        // becomes {"init":"silently","finish":"requested","protocol":"never"}.
        config.add(Key.sendSafetyNet.name(), createExtensionConfig(IExtensionProcessor.ExtensionMode.never, IExtensionProcessor.ExtensionMode.requested, IExtensionProcessor.ExtensionMode.never));
        config.add(Key.sendJailBreakRiskSignal.name(), createExtensionConfig(IExtensionProcessor.ExtensionMode.never, IExtensionProcessor.ExtensionMode.requested, IExtensionProcessor.ExtensionMode.never));
        config.add(Key.sendLocation.name(), createExtensionConfig(IExtensionProcessor.ExtensionMode.silently, IExtensionProcessor.ExtensionMode.requested, IExtensionProcessor.ExtensionMode.never));
        config.add(Key.sendWifiSSID.name(), createExtensionConfig(IExtensionProcessor.ExtensionMode.silently, IExtensionProcessor.ExtensionMode.requested, IExtensionProcessor.ExtensionMode.never));
        config.addProperty(Key.asmSelectionEnabled.name(), true);
        // Gson stores a null value as JsonNull, so get returns JsonNull rather than Java null for
        // this key and for googleApiKey.
        config.add(Key.allowedSslProtocols.name(), null);

        JsonArray defClientOrder = new JsonArray();
        defClientOrder.add(new JsonPrimitive("LOCAL"));
        config.add(Key.clientOrder.name(), defClientOrder);
        config.addProperty(Key.multiProtocolSupport.name(), false);
        config.addProperty(Key.sendFakeUVI.name(), false);
        config.addProperty(Key.startOnNotification.name(), true);
        // In milliseconds. HttpClient uses it for both its connect and read timeouts.
        config.addProperty(Key.requestTimeout.name(), 15000);
        config.addProperty(Key.enableRsa.name(), true);
        config.addProperty(Key.expireKeysIn2038.name(), false);
        config.add(Key.googleApiKey.name(), null);
        config.addProperty(Key.strictUpv10.name(), false);
        config.addProperty(Key.pinSha256Only.name(), false);
        config.addProperty(Key.useRemoteASM.name(), false);
        config.addProperty(Key.fido2ExcludeCredentials.name(), true);
        // ConformanceTest.init reads this key with getAsBoolean, so it must stay a boolean.
        config.addProperty("conformanceTestEnabled", false);
        config.addProperty("publicSuffixList", "");
        JsonArray defAllowedBrowsers = new JsonArray();
        defAllowedBrowsers.add(new JsonPrimitive("android:apk-key-hash:OJGKRT0HGZNU+LGa8F7GViztV4g"));
        config.add(Key.allowedBrowsers.name(), defAllowedBrowsers);

        JsonObject defPinConfig = new JsonObject();
        // A pinConfig object in mfac_config is merged into this one key by key. A file that gives
        // only "maxLength" keeps the other eight defaults.
        defPinConfig.addProperty("minLength", 4);
        defPinConfig.addProperty("maxLength", 4);
        defPinConfig.addProperty("maxRepeatDigits", 0);
        defPinConfig.addProperty("maxSequentialDigits", 0);
        defPinConfig.addProperty("confirmationButton", true);
        defPinConfig.addProperty("maxFalseAttempts", 10);
        defPinConfig.addProperty("probationPeriod", 0);
        defPinConfig.addProperty("lockoutPeriod", 0);
        defPinConfig.addProperty("nonReusableOldPINs", 0);

        config.add(Key.pinConfig.name(), defPinConfig);

        // An asmFixes entry in mfac_config is not merged: it replaces this whole object, including
        // every entry below.
        JsonObject defAsmFixes = new JsonObject();
        JsonObject defAsmFixes_0011_0701 = new JsonObject();
        defAsmFixes_0011_0701.addProperty("title", "nnl_fujitsu_iris_title");
        defAsmFixes_0011_0701.addProperty("description", "nnl_fujitsu_iris_description");
        // Stored as the string "true", not as a JSON boolean.
        defAsmFixes_0011_0701.addProperty("noExtensions", "true");
        defAsmFixes_0011_0701.addProperty("userVerification", 0x41);
        defAsmFixes.add("0011#0701", defAsmFixes_0011_0701);
        JsonObject defAsmFixes_0011_6701 = new JsonObject();
        defAsmFixes_0011_6701.addProperty("title", "nnl_fujitsu_iris_title");
        defAsmFixes_0011_6701.addProperty("description", "nnl_fujitsu_iris_description");
        defAsmFixes_0011_6701.addProperty("noExtensions", "true");
        defAsmFixes_0011_6701.addProperty("userVerification", 0x41);
        defAsmFixes.add("0011#6701", defAsmFixes_0011_6701);
        JsonObject defAsmFixes_0011_6201 = new JsonObject();
        defAsmFixes_0011_6201.addProperty("title", "nnl_fujitsu_fp_title");
        defAsmFixes_0011_6201.addProperty("description", "nnl_fujitsu_fp_description");
        defAsmFixes_0011_6201.addProperty("noExtensions", "true");
        defAsmFixes_0011_6201.addProperty("userVerification", 0x03);
        defAsmFixes.add("0011#6201", defAsmFixes_0011_6201);
        JsonObject defAsmFixes_0011_0201 = new JsonObject();
        defAsmFixes_0011_0201.addProperty("title", "nnl_fujitsu_fp_title");
        defAsmFixes_0011_0201.addProperty("description", "nnl_fujitsu_fp_description");
        defAsmFixes_0011_0201.addProperty("noExtensions", "true");
        defAsmFixes_0011_0201.addProperty("userVerification", 0x03);
        defAsmFixes.add("0011#0201", defAsmFixes_0011_0201);
        JsonObject defAsmFixes_0010_0001 = new JsonObject();
        defAsmFixes_0010_0001.addProperty("title", "nnl_sharp_fp_title");
        defAsmFixes_0010_0001.addProperty("description", "nnl_sharp_fp_description");
        defAsmFixes_0010_0001.addProperty("noExtensions", "true");
        defAsmFixes_0010_0001.addProperty("userVerification", 0x03);
        defAsmFixes_0010_0001.addProperty("icon", "nnl_asm_native_fps_launcher_icon");
        defAsmFixes.add("0010#0001", defAsmFixes_0010_0001);
        JsonObject defAsmFixes_0010_0002 = new JsonObject();
        defAsmFixes_0010_0002.addProperty("noExtensions", "true");
        defAsmFixes.add("0010#0002", defAsmFixes_0010_0002);
        JsonObject defAsmFixes_0010_0003 = new JsonObject();
        defAsmFixes_0010_0003.addProperty("noExtensions", "true");
        defAsmFixes.add("0010#0003", defAsmFixes_0010_0003);
        JsonObject defAsmFixes_0010_0004 = new JsonObject();
        defAsmFixes_0010_0004.addProperty("noExtensions", "true");
        defAsmFixes.add("0010#0004", defAsmFixes_0010_0004);
        JsonObject defAsmFixes_0010_0005 = new JsonObject();
        defAsmFixes_0010_0005.addProperty("noExtensions", "true");
        defAsmFixes.add("0010#0005", defAsmFixes_0010_0005);
        JsonObject defAsmFixes_0018_0001 = new JsonObject();
        defAsmFixes_0018_0001.addProperty("title", "nnl_sony_fp_title");
        defAsmFixes_0018_0001.addProperty("description", "nnl_sony_fp_description");
        defAsmFixes_0018_0001.addProperty("noExtensions", "true");
        defAsmFixes_0018_0001.addProperty("userVerification", 0x03);
        defAsmFixes_0018_0001.addProperty("icon", "nnl_asm_native_fps_launcher_icon");
        defAsmFixes.add("0018#0001", defAsmFixes_0018_0001);
        config.add(Key.asmFixes.name(), defAsmFixes);

        
        // Read config file overrides if existing.

        final InputStreamReader scData;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no such raw resource exists. openRawResource then
            // throws NotFoundException, and the constructor ends with only the first two layers.
            int resource_id = resources.getIdentifier("mfac_config", "raw", context.getPackageName());
            scData = new InputStreamReader(resources.openRawResource(resource_id), Charsets.utf8Charset);
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "mfac_config configuration file not found");
            return;
        }

        try {
            // The file must hold a JSON object at top level. Each entry is logged as it is stored.
            JsonObject o = (JsonObject) JsonParser.parseReader(scData);

            Logger.i("ConfigReporter", "--- Read from mfac_config ---");
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                String itemKey = entry.getKey();
                JsonElement itemValue = entry.getValue();

                // TODO - This should be maybe suplemented some another way of
                // checking the elements, maybe tag them somehow... since this is not nice.
                if (Key.pinConfig.name().equals(itemKey) ||
                        Key.fingerprintUI.name().equals(itemKey)) {
                    // Only pinConfig and fingerprintUI are merged into the value already present.
                    // Every other key replaces its earlier value whole.
                    if (config.get(itemKey) != null) {
                        itemValue = mergeObjects(config.get(itemKey), itemValue);
                    }
                }
                storeValue(itemKey, itemValue);
            }
            Logger.i("ConfigReporter", "-----------------------------");
        } catch (JsonParseException e) {
            Logger.w(TAG, "Could not read mfac_config configuration file");
        } finally {
            try {
                // Closed in finally so the reader is released after a parse error as well.
                scData.close();
            } catch (IOException e) {
                Logger.w(TAG, "Could not close mfac_config configuration file");
            }
        }
    }

    /**
     * Copies the entries of el_b into el_a and returns el_a itself, so the object already held in
     * config is changed in place. Both arguments must be JSON objects.
     */
    private JsonElement mergeObjects(JsonElement el_a, JsonElement el_b) {
        /* Entries of the second object override those of the first one. */
        JsonObject o_b = el_b.getAsJsonObject();
        JsonObject o_a = el_a.getAsJsonObject();

        for (Map.Entry<String, JsonElement> entry : o_b.entrySet()) {
            o_a.add(entry.getKey(), entry.getValue());
        }
        return o_a;
    }

    /**
     * Only the context of the first call is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSDKConfig.class) {
                if (instance == null) {
                    instance = new AppSDKConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * The Key enum defines the list of string keys used in the AppSDKConfig class.
     * These keys are used to store and retrieve values from the config object.
     */
    public enum Key {
        usePreloadedOnly,
        useAidlService,
        customClient,
        sendSafetyNet,
        sendLocation,
        sendWifiSSID,
        sendKSAttestation,
        sendJailBreakRiskSignal,
        asmSelectionEnabled,
        allowedSslProtocols,
        clientOrder,
        duplicateAuthenticatorSets,
        multiProtocolSupport,
        customExtensions,
        asmFixes,
        sendFakeUVI,
        pinConfig,
        allowedBrowsers,
        startOnNotification,
        requestTimeout,
        enableRsa,
        expireKeysIn2038,
        googleApiKey,
        strictUpv10,
        defaultExtensions,
        fingerprintUI,
        pinSha256Only,
        useRemoteASM,
        conformanceTestEnabled,
        publicSuffixList,
        fido2ExcludeCredentials
    }

    /**
     * Retrieves the value from the config object with the provided key.
     *
     * @param key The key used to retrieve the value from the config object.
     * @return The value from the config object corresponding to the key, or null if
     * the key is not found.
     */
    public synchronized JsonElement get(Key key) {
        // Returns a deep copy, so changing the result never alters the shared config. Changes must
        // go through set.
        return copyElement(config.get(key.name()));
    }


    /**
     * Sets the value of the config object for the specified key.
     *
     * @param key  The key for which to set the value.
     * @param element The value to set for the specified key.
     */
    public synchronized void set(Key key, JsonElement element) {
        // Stores a copy, so later changes to the caller's element do not reach the config.
        storeValue(key.name(), copyElement(element));
    }

    /**
     * Retrieves the value from the config object with the provided key.
     *
     * @param key The key used to retrieve the value from the config object.
     * @return The value from the config object corresponding to the key, or null if
     * the key is not found.
     */
    public synchronized JsonElement get(String key) {
        // Returns a deep copy, as get(Key) does.
        return copyElement(config.get(key));
    }

    /**
     * Sets the value of the config object for the specified key.
     *
     * @param key  The key for which to set the value.
     * @param element The value to set for the specified key.
     */
    public synchronized void set(String key, JsonElement element) {
        storeValue(key, copyElement(element));
    }



    /**
     * Stores the given value in the config object with the given key.
     *
     * @param key   the key to store the value in the config object
     * @param value the value to store in the config object
     */
    private void storeValue(String key, JsonElement value) {
        // Every stored key and value is logged under the "ConfigReporter" tag, including those
        // read from mfac_config.
        config.add(key, value);
        Logger.i("ConfigReporter", key + ": " + config.get(key));
    }

    /**
     * Returns a copy of the given JsonElement object.
     *
     * @param element The JsonElement object to copy.
     * @return A copy of the given JsonElement object, or null if the input is null.
     */
    private JsonElement copyElement(JsonElement element) {
        if (element != null) {
            // Copies by serializing and reparsing. A JsonNull turns into "null" and parses back to
            // JsonNull.
            return JsonParser.parseString(element.toString());
        }
        return null;
    }

    /**
     * One mode per operation type, keyed by the ExtensionOpType names init, finish and protocol.
     */
    private JsonObject createExtensionConfig(IExtensionProcessor.ExtensionMode init, IExtensionProcessor.ExtensionMode finish, IExtensionProcessor.ExtensionMode protocol) {
        JsonObject o = new JsonObject();
        o.addProperty(IExtensionProcessor.ExtensionOpType.init.name(), init.name());
        o.addProperty(IExtensionProcessor.ExtensionOpType.finish.name(), finish.name());
        o.addProperty(IExtensionProcessor.ExtensionOpType.protocol.name(), protocol.name());
        return o;
    }

}
