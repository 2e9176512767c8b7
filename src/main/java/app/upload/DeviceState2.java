/*
 * Builds a one-time snapshot of network and unmetered connectivity, charger state and two
 * timestamps kept in shared preferences; toString renders it for the log. Each timestamp is -1
 * when it is not stored or not requested.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.core2.Logger2;
import app.core2.SdkUtils;

import java.util.Locale;

/**
 * Simple class that represents device state: network, charging, etc. Defaults to false value for
 * network and charging.
 */
public class DeviceState2 {

  public boolean networkConnected;
  public boolean wifiConnected;
  public boolean charging;

  public long debugTimestamp = -1;
  public long feedbackTimestamp = -1;

  public static DeviceState2 getState(Context c, UploadSdkConfig prefs) {
    DeviceState2 s = new DeviceState2();
    s.wifiConnected = SdkUtils.isUnmeteredNetwork(c);
    s.networkConnected = SdkUtils.isNetworkConnected(c);
    // fetch debug timestamp
    SdkPreferences.getInstance(c);
    SdkPreferences zp = SdkPreferences.sInstance;
    Long debugTimestamp;
    // The parsed value is cached on the shared preferences object under its lock, so later calls
    // reuse it instead of parsing again. A non-numeric stored string makes parseLong throw
    // NumberFormatException.
    synchronized (zp) {
      if (zp.debugTimestamp == null) {
        String value = zp.prefs.getString("debug_timestamp", null);
        if (value != null) {
          zp.debugTimestamp = Long.parseLong(value);
        }
      }
      debugTimestamp = zp.debugTimestamp;
    }
    s.debugTimestamp = debugTimestamp != null ? debugTimestamp : -1;
    // check if connected to charger
    Intent intent = c.registerReceiver(null,
        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
      int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
      // Only the USB or AC plug states count as charging. Any other EXTRA_PLUGGED value, including
      // the -1 default when the extra is absent, leaves charging false.
      boolean usb = status == BatteryManager.BATTERY_PLUGGED_USB;
      boolean ac = status == BatteryManager.BATTERY_PLUGGED_AC;
      s.charging = usb || ac;
    } else if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
      s.charging = true;
    }
    // fetch last feedback timestamp locally
    if (prefs.uploadRawDataOnFeedback == Boolean.TRUE) {
      Long feedbackTimestamp;
      synchronized (zp) {
        if (zp.feedbackTimestamp == null) {
          String value = zp.prefs.getString("gallevo_latest_feedback_timestamp", null);
          if (value != null) {
            zp.feedbackTimestamp = Long.parseLong(value);
          }
        }
        feedbackTimestamp = zp.feedbackTimestamp;
      }
      s.feedbackTimestamp = feedbackTimestamp != null ? feedbackTimestamp : -1;
    }
    Logger2.log("DeviceState", "getState", "Device state %s", s.toString());
    return s;
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "%s, %s, %s, %s, %s",
        networkConnected ? "n/w" : "no n/w",
        wifiConnected ? "wifi" : "no wifi",
        charging ? "charging" : "no charging",
        debugTimestamp >= 0 ? ("debug " + debugTimestamp) : " no debug",
        feedbackTimestamp >= 0 ? ("feedback " + feedbackTimestamp) : " no feedback");
  }
}
