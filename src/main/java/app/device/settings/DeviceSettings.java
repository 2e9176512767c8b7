/*
 * Holds the device_settings preferences that every settings subclass reads and writes through the
 * shared prefs field, with getters for language, localization and the analytics logging flag.
 * Localization is stored as a JSON string and parsed into a map on each call.
 */
package app.device.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.helpers.Helpers;
import app.resources.BaseApplication;

import b.l.e.x.h;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettings {
  /**
   * This runs at class initialization, so BaseApplication.instance must already be set when any
   * settings class is first used. CircleSettings and TrustedBootSettings use this same field.
   */
  public static SharedPreferences prefs = BaseApplication.instance
    .getSharedPreferences("device_settings", Context.MODE_PRIVATE);


  public static String getLanguage() {
    return prefs.getString("safepath-language", "");
  }

  public static Map<String, String> getLocalization() {
    Map<String, String> localization = new HashMap<>();
    TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {};

    // The null default tells a missing key apart from stored text, and a missing key leaves the
    // empty map as the result.
    String json = prefs.getString("safepath-localization", null);
    if (json != null) {
      try {
        // The JSON is parsed into a string-to-string map using the TypeToken's type. On a
        // JsonParseException the error is logged and the empty map is returned instead.
        localization = (Map<String, String>) h.X().fromJson(json, typeToken.getType());
      } catch (JsonParseException e) {
        timber.log.Timber.e(e, "getLocalization: json parsing error");
      }
    }

    return localization;
  }

  public static boolean isAnalyticsEventsLogging() {
    return prefs.getBoolean("safepath-analytics-events-logging", false);
  }

  /** Name some callers use for isAnalyticsEventsLogging. */
  public static boolean isDebugLoggingEnabled() {
    return isAnalyticsEventsLogging();
  }

  /** Name some callers use for isAnalyticsEventsLogging. */
  public static boolean isLoggingEnabled() {
    return isAnalyticsEventsLogging();
  }

  public static void setGcmRegistrationId(String gcmRegistrationId) {
    Helpers.putStringPreference(prefs, "X-phonenear-gcm-registration-id", gcmRegistrationId);
  }
}
