/*
 * Stores the trusted boot date as a long in the shared device settings preferences.
 */
package app.device.settings;

import app.helpers.Helpers;

public class TrustedBootSettings extends DeviceSettings {
  public static final int DEFAULT_FLAGS = 0;

  public static void setTrustedBootDate(long date) {
    Helpers.putLongPreference(prefs, "X-phonenear-trusted-boot-date", date);
  }
}
