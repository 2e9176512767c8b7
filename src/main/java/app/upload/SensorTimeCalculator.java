/*
 * Works out when a data type may upload, given the device state; it returns a timestamp, or -1
 * when no rule applies. Debug-only types get the device's debug timestamp. GPS and Motion,
 * however, get the later of the feedback and debug times when a feedback time exists and the
 * device is charging on Wi-Fi. Other types get Clock.now() once their Wi-Fi and charging
 * requirements are met.
 */
package app.upload;

import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.utilities.Clock;

import java.util.EnumSet;
import java.util.Set;

public final class SensorTimeCalculator {

  public static final Set<DataType> requiredSensors = EnumSet.of(DataType.GPS, DataType.Motion);

  /** Returns the upload timestamp for the given config, or -1 if none applies. */
  public static long getUploadTimestamp(DataTypeUploadConfig dataTypeUploadConfig, DeviceState2 deviceState) {
    // Without a network connection or a data type, the result is always -1.
    if (deviceState.networkConnected && dataTypeUploadConfig.dataType != null) {
      if (dataTypeUploadConfig.onlyOnDebugUpload) {
        final long debugAt = deviceState.debugTimestamp;
        final Long feedbackAt = deviceState.feedbackTimestamp;
        // The boxed feedbackTimestamp is unboxed only for GPS or Motion, because contains is
        // checked first; for those types a null value throws NullPointerException. For example,
        // feedback 5000 and debug 3000 give 5000, and feedback -1 gives the debug time.
        if (requiredSensors.contains(dataTypeUploadConfig.dataType) && feedbackAt >= 0
            && deviceState.charging
            && deviceState.wifiConnected) {
          return Math.max(feedbackAt, debugAt);
        }
        return debugAt;
      } else if (shouldStart(dataTypeUploadConfig.onlyOnWifi, dataTypeUploadConfig.onlyWhenCharging, deviceState)) {
        return Clock.now();
      }
    }

    return -1L;
  }

  /**
   * Both flags false gives true. onlyOnWifi without Wi-Fi gives false whatever the charging state.
   */
  public static boolean shouldStart(final boolean onlyOnWifi, final boolean onlyWhenCharging,
                                    final DeviceState2 deviceState) {
    boolean isValidity = true;
    if (onlyOnWifi) {
      isValidity = deviceState.wifiConnected;
    }

    if (onlyWhenCharging) {
      isValidity = isValidity && deviceState.charging;
    }

    return isValidity;
  }
}
