/*
 * Reads and writes circle values in the device_settings preferences inherited from DeviceSettings.
 * The string getters return an empty string when nothing is stored.
 */
package app.device.settings;

import android.content.SharedPreferences;

public class CircleSettings extends DeviceSettings {
  public static final int DEFAULT_FLAGS = 0;

  public static String getCircleDeviceId() {
    return prefs.getString("PREFS_CIRCLE_DEVICE_ID", "");
  }

  public static String getCircleId() {
    return prefs.getString("PREFS_CIRCLE_ID", "");
  }

  public static Long getFailedPatchStartTime() {
    // Returns 0 when nothing is stored, because the int constant widens to long.
    return prefs.getLong("PREFS_FAILED_PATCH_START_TIME", DEFAULT_FLAGS);
  }

  public static void setFailedPatchStartTime(Long value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("PREFS_FAILED_PATCH_START_TIME", value).apply();
  }
}
