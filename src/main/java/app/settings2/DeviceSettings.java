/*
 * Opens the private device_settings preferences when the class first loads, so
 * BaseApplication.instance must already be set by then.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.BaseApplication;

public class DeviceSettings {

    public static SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
}
