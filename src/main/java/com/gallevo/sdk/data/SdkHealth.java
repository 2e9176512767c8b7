package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.AutoDetectionMode;
import com.gallevo.sdk.detection.LocationPermission2;
import com.gallevo.sdk.detection.LocationServiceState;

/**
 * A snapshot of what the SDK needs from the phone, collected now and then and uploaded: whether the
 * SDK is set up, its detection mode, the permissions and settings that drive detection needs, the
 * battery and network state. A row of the SdkHealth table.
 */
public class SdkHealth extends TimestampedData {
  public boolean isSetup;
  public AutoDetectionMode driveDetectionMode;
  public LocationPermission2 locationPermission;
  public LocationPermission2 activityPermission;
  public LocationPermission2 backgroundRestriction;
  public LocationServiceState locationService;
  public boolean isBatterySaver;
  public boolean isMobileDataEnabled;
  public boolean isNetworkReachable;
  public boolean isWifiScanning;
  public boolean isAirplaneMode;
  public int batteryLevel = -1;
  public int bucketStatus = -1;

  @Override
  public String toString() {
    return "SdkHealth{ts=" + timestamp + ", setup=" + isSetup + ", mode=" + driveDetectionMode
        + ", location=" + locationPermission + ", activity=" + activityPermission
        + ", backgroundRestriction=" + backgroundRestriction + ", locationService="
        + locationService + ", batterySaver=" + isBatterySaver + ", battery=" + batteryLevel
        + ", bucket=" + bucketStatus + ", network=" + isNetworkReachable + ", airplane="
        + isAirplaneMode + "}";
  }
}
