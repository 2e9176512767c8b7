package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.Region2;

/**
 * The driver and device a session belongs to: the host app and user ids, the installation, the
 * data region, the phone's make and model, the driver's group and attributes (JSON) and the
 * device's sensors (deviceInfo, JSON). A row of the Driver table, saved when the session changes.
 */
public class Driver extends TimestampedData {
  public String applicationId;
  public String installationId;
  public String userId;
  public Region2 region;
  public String brand;
  public String manufacturer;
  public String model;
  public String groupId;
  public String attributes;
  public String deviceInfo;
}
