package com.gallevo.sdk.data;

/**
 * A Bluetooth device the phone was connected to during a trip: its id, when it connected and
 * disconnected, and its device class (major and minor). A row of the GallevoBluetoothDevice table.
 */
public class GallevoBluetoothDevice extends TimestampedData {
  public String deviceId;
  public long connectionTimestamp;
  public long disconnectionTimestamp = -1;
  public int majorClass;
  public int minorClass;
}
