/*
 * Builds one JSON settings object for the SDK in three layers: entries from the
 * mfac_config_defaults asset, then hard-coded defaults that overwrite any same-named asset
 * entries, then overrides from the app's mfac_config raw resource, which win over both.
 * getInstance creates a single shared instance lazily with double-checked locking. getConfig hands
 * out deep copies of values looked up by ConfigKey name. Only pinConfig and fingerprintUI
 * overrides are merged key by key into their defaults; every other key is replaced whole. A file
 * that cannot be read is logged as a warning and leaves the earlier layers in place.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.extension.processor.ExtensionProcessor.Phase;
import app.extension.processor.ExtensionProcessor.Policy;

import app.json.JsonParsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AppSdkConfig {

	public static AppSdkConfig instance;
	
	/**
	 * Every setting by key name; the constructor fills it and putAndLog writes to it, while
	 * getConfig only reads copies.
	 */
	public final JsonObject config = new JsonObject();

	/**
	 * getConfig looks each constant up by its name() string, so renaming a constant changes which
	 * JSON key it reads; mfac_config keys with no constant here are still stored but cannot be
	 * fetched through getConfig.
	 */
	public static enum ConfigKey {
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
		fido2ExcludeCredentials;
	}

	/**
	 * The context is used only by the call that creates the instance; later calls ignore their
	 * argument and return the same object.
	 */
	public static AppSdkConfig getInstance(Context context) {
		if (instance == null) {
			synchronized (AppSdkConfig.class) {
				if (instance == null) {
					instance = new AppSdkConfig(context);
				}
			}
		}
		return instance;
	}

	public AppSdkConfig(Context context) {
		ConfigKey pinConfig = ConfigKey.pinConfig;

		try {
			InputStream is = context.getAssets().open("mfac_config_defaults.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String s = new String(buffer, StandardCharsets.UTF_8);
			JsonObject co = (JsonObject) JsonParsing.parseString(s);
			// Asset entries go in before the defaults below, so any key set both here and below
			// ends up with the hard-coded value.
			for (Map.Entry<String, JsonElement> e : co.entrySet()) {
				config.add(e.getKey(), e.getValue());
			}
		} catch (IOException | JsonParseException e) {
			// A missing or unparsable asset only logs, and construction carries on with the
			// built-in defaults.
			Logger2.log(Log.WARN, "AppSDKConfig", "Could not read mfac_config_defaults configuration file");
		}

		config.addProperty(ConfigKey.usePreloadedOnly.name(), false);
		config.addProperty(ConfigKey.useAidlService.name(), false);

		// Stored as a single policy name string, unlike the per-phase objects that buildPolicy
		// makes for the keys below.
		config.addProperty(ConfigKey.sendKSAttestation.name(), Policy.requested.name());

		// Arguments follow Phase order init, finish, protocol, e.g.
		// {"init":"never","finish":"requested","protocol":"never"}.
		config.add(ConfigKey.sendSafetyNet.name(), buildPolicy(Policy.never, Policy.requested, Policy.never));
		config.add(ConfigKey.sendJailBreakRiskSignal.name(), buildPolicy(Policy.never, Policy.requested, Policy.never));

		config.add(ConfigKey.sendLocation.name(), buildPolicy(Policy.silently, Policy.requested, Policy.never));
		config.add(ConfigKey.sendWifiSSID.name(), buildPolicy(Policy.silently, Policy.requested, Policy.never));

		config.addProperty(ConfigKey.asmSelectionEnabled.name(), true);
		// Gson stores a null value as JsonNull, so getConfig returns a JsonNull here rather than
		// Java null unless mfac_config sets the key.
		config.add(ConfigKey.allowedSslProtocols.name(), null);
		JsonArray arr = new JsonArray();
		arr.add(new JsonPrimitive("LOCAL"));
		// Default client order has one entry; since this key is not merged, an override replaces
		// the whole array.
		config.add(ConfigKey.clientOrder.name(), arr);
		config.addProperty(ConfigKey.multiProtocolSupport.name(), false);

		config.addProperty(ConfigKey.sendFakeUVI.name(), false);
		config.addProperty(ConfigKey.startOnNotification.name(), true);
		config.addProperty(ConfigKey.requestTimeout.name(), 15000);
		config.addProperty(ConfigKey.enableRsa.name(), true);
		config.addProperty(ConfigKey.expireKeysIn2038.name(), false);
		config.add(ConfigKey.googleApiKey.name(), null);
		config.addProperty(ConfigKey.strictUpv10.name(), false);
		config.addProperty(ConfigKey.pinSha256Only.name(), false);
		config.addProperty(ConfigKey.useRemoteASM.name(), false);
		config.addProperty(ConfigKey.fido2ExcludeCredentials.name(), true);

		config.addProperty(ConfigKey.conformanceTestEnabled.name(), false);
		
        config.addProperty(ConfigKey.publicSuffixList.name(), "");

		arr = new JsonArray();
		arr.add(new JsonPrimitive("android:apk-key-hash:OJGKRT0HGZNU+LGa8F7GViztV4g"));
		// An allowedBrowsers override in mfac_config replaces this one-entry array rather than
		// adding to it.
		config.add(ConfigKey.allowedBrowsers.name(), arr);

		// A pinConfig override is merged into these nine values, so {"maxLength":6} gives
		// minLength 4, maxLength 6 and keeps the rest as set here.
		JsonObject pinDefaults = new JsonObject();
		pinDefaults.addProperty("minLength", 4);
		pinDefaults.addProperty("maxLength", 4);
		pinDefaults.addProperty("maxRepeatDigits", 0);
		pinDefaults.addProperty("maxSequentialDigits", 0);
		pinDefaults.addProperty("confirmationButton", true);
		pinDefaults.addProperty("maxFalseAttempts", 10);
		pinDefaults.addProperty("probationPeriod", 0);
		pinDefaults.addProperty("lockoutPeriod", 0);
		pinDefaults.addProperty("nonReusableOldPINs", 0);
		config.add(pinConfig.name(), pinDefaults);

		// Fix objects keyed by strings such as "0011#0701"; an asmFixes override replaces the
		// whole object, so it must repeat any entries it wants to keep. noExtensions is stored as
		// the string "true", not a boolean.
		JsonObject asmFixes = new JsonObject();
		JsonObject fix0011_0701 = new JsonObject();
		fix0011_0701.addProperty("title", "nnl_fujitsu_iris_title");
		fix0011_0701.addProperty("description", "nnl_fujitsu_iris_description");
		fix0011_0701.addProperty("noExtensions", "true");
		fix0011_0701.addProperty("userVerification", 65);
		asmFixes.add("0011#0701", fix0011_0701);
		JsonObject fix0011_6701 = new JsonObject();
		fix0011_6701.addProperty("title", "nnl_fujitsu_iris_title");
		fix0011_6701.addProperty("description", "nnl_fujitsu_iris_description");
		fix0011_6701.addProperty("noExtensions", "true");
		fix0011_6701.addProperty("userVerification", 65);
		asmFixes.add("0011#6701", fix0011_6701);
		JsonObject fix0011_6201 = new JsonObject();
		fix0011_6201.addProperty("title", "nnl_fujitsu_fp_title");
		fix0011_6201.addProperty("description", "nnl_fujitsu_fp_description");
		fix0011_6201.addProperty("noExtensions", "true");
		fix0011_6201.addProperty("userVerification", 3);
		asmFixes.add("0011#6201", fix0011_6201);
		JsonObject fix0011_0201 = new JsonObject();
		fix0011_0201.addProperty("title", "nnl_fujitsu_fp_title");
		fix0011_0201.addProperty("description", "nnl_fujitsu_fp_description");
		fix0011_0201.addProperty("noExtensions", "true");
		fix0011_0201.addProperty("userVerification", 3);
		asmFixes.add("0011#0201", fix0011_0201);
		JsonObject fix0010_0001 = new JsonObject();
		fix0010_0001.addProperty("title", "nnl_sharp_fp_title");
		fix0010_0001.addProperty("description", "nnl_sharp_fp_description");
		fix0010_0001.addProperty("noExtensions", "true");
		fix0010_0001.addProperty("userVerification", 3);
		fix0010_0001.addProperty("icon", "nnl_asm_native_fps_launcher_icon");
		asmFixes.add("0010#0001", fix0010_0001);
		JsonObject fix0010_0002 = new JsonObject();
		fix0010_0002.addProperty("noExtensions", "true");
		asmFixes.add("0010#0002", fix0010_0002);
		JsonObject fix0010_0003 = new JsonObject();
		fix0010_0003.addProperty("noExtensions", "true");
		asmFixes.add("0010#0003", fix0010_0003);
		JsonObject fix0010_0004 = new JsonObject();
		fix0010_0004.addProperty("noExtensions", "true");
		asmFixes.add("0010#0004", fix0010_0004);
		JsonObject fix0010_0005 = new JsonObject();
		fix0010_0005.addProperty("noExtensions", "true");
		asmFixes.add("0010#0005", fix0010_0005);
		JsonObject fix0018_0001 = new JsonObject();
		fix0018_0001.addProperty("title", "nnl_sony_fp_title");
		fix0018_0001.addProperty("description", "nnl_sony_fp_description");
		fix0018_0001.addProperty("noExtensions", "true");
		fix0018_0001.addProperty("userVerification", 3);
		fix0018_0001.addProperty("icon", "nnl_asm_native_fps_launcher_icon");
		asmFixes.add("0018#0001", fix0018_0001);
		config.add(ConfigKey.asmFixes.name(), asmFixes);

		// now we read from the app's mfac_config
		InputStreamReader in = null;
		try {
			Resources res = context.getResources();
			// getIdentifier returns 0 when the resource is absent, and openRawResource then throws
			// Resources.NotFoundException, which is caught below.
			int id = res.getIdentifier("mfac_config", "raw", context.getPackageName());
			InputStream is = res.openRawResource(id);
			in = new InputStreamReader(is, Charsets.utf8);
		} catch (Resources.NotFoundException e) {
			Logger2.log(Log.WARN, "AppSDKConfig", "mfac_config configuration file not found");
			// Returning here leaves the defaults as they are and skips the block below, so the
			// finally never sees an unset reader.
			return;
		}
		try {
			// The whole file is parsed before any entry is applied, so a parse failure leaves the
			// config unchanged.
			JsonObject configIn = (JsonObject) JsonParsing.parseReader(in);
			Logger2.log(Log.INFO, "ConfigReporter", "--- Read from mfac_config ---");
			for (Map.Entry<String, JsonElement> e : configIn.entrySet()) {
				String key = e.getKey();
				JsonElement value = e.getValue();
				if (pinConfig.name().equals(key) || ConfigKey.fingerprintUI.name().equals(key)) {
					//merge with defaults
					JsonElement defaultValue = config.get(key);
					// fingerprintUI has no hard-coded default, so unless the asset supplied one
					// its override is stored unmerged.
					if (defaultValue != null) {
						value = merge(defaultValue, value);
					}
				}
				putAndLog(key, value);
			}
			Logger2.log(Log.INFO, "ConfigReporter", "-----------------------------");
		} catch (JsonParseException e) {
			Logger2.log(Log.WARN, "AppSDKConfig", "Could not read mfac_config configuration file");
		} finally {
			try {
				// Runs whether parsing succeeded or threw, closing the resource stream in both
				// cases.
				in.close();
			} catch (IOException e) {
				Logger2.log(Log.WARN, "AppSDKConfig", "Could not close mfac_config configuration file");
			}
		}
	}

	/**
	 * Shallow merge that copies each top-level entry of update into target, overwriting clashes,
	 * and returns target itself after changing it; nested objects are replaced, not merged. Both
	 * arguments must be JSON objects, or getAsJsonObject throws IllegalStateException. Example:
	 * target {"minLength":4,"maxLength":4} and update {"maxLength":6} give
	 * {"minLength":4,"maxLength":6}.
	 */
	public final JsonElement merge(JsonElement target, JsonElement update) {
		JsonObject joUpdate = update.getAsJsonObject();
		JsonObject joTarget = target.getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : joUpdate.entrySet()) {
			joTarget.add(e.getKey(), e.getValue());
		}
		return joTarget;
	}

	/**
	 * Keys are Phase constant names and values are Policy constant names.
	 */
	public final JsonObject buildPolicy(Policy init, Policy finish, Policy protocol) {
		JsonObject jo = new JsonObject();
		jo.addProperty(Phase.init.name(), init.name());
		jo.addProperty(Phase.finish.name(), finish.name());
		jo.addProperty(Phase.protocol.name(), protocol.name());
		return jo;
	}


	/**
	 * Logs the value read back after storing it, so a null argument shows as JsonNull's text
	 * "null".
	 */
	public final void putAndLog(String key, JsonElement value) {
		config.add(key, value);
		Logger2.log(Log.INFO, "ConfigReporter", key + ": " + config.get(key));
	}

	/**
	 * Returns null for a key absent from config. Otherwise the value is serialized and reparsed,
	 * so each caller gets its own deep copy and the shared object never changes through a returned
	 * value.
	 */
	public synchronized JsonElement getConfig(ConfigKey key) {
		JsonElement je = config.get(key.name());
		if (je != null) {
			//never return internal object.
			//Each caller might change it
			//creates a deep copy
			je = JsonParsing.parseString(je.toString());
		}
		return je;
	}


}
