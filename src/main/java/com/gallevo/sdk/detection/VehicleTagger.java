/*
 * Tags trips with the id of a connected vehicle that the user has associated. The connected id
 * lives in the shared SdkPreferences instance. start and associateVehicle ask for the connected
 * Bluetooth devices through a VehicleConnectionCallback; dissociateVehicle and
 * updateConnectedVehicleId change or clear the id under the preferences lock, and stop clears it.
 * getTags reads the id back and returns one tag when it is set and none otherwise. VehicleMatcher
 * pairs Bluetooth devices with stored vehicles by address.
 */
package com.gallevo.sdk.detection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.drive.event.VehicleInfo;
import app.core2.BluetoothUtil;
import app.core2.Logger2;
import app.drive.event.upload.SdkPreferences;
import app.upload.TagTracker;
import app.upload.VehicleConnectionCallback;

import com.gallevo.sdk.data.TagInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VehicleTagger implements TagTracker {

  public static final VehicleMatcher companion = new VehicleMatcher(null);
  private final Context context;
  private final SdkPreferences sharedPreferences;

  public VehicleTagger(Context context) {
    this.context = context;

    // Make sure the shared instance exists before reading it.
    SdkPreferences.getInstance(context);
    this.sharedPreferences = SdkPreferences.sInstance;
  }

  /**
   * Static access to the preferences captured when the tagger was constructed.
   */
  public static final SdkPreferences getSharedPreferences(VehicleTagger tagger) {
    return tagger.sharedPreferences;
  }

  @Override
  public void start() {
    Logger2.log("VehicleTagging", "startTagging", "Started vehicle tagging");

    // With no stored vehicles no Bluetooth query is made, so the connected id keeps its earlier
    // saved value.
    if (!sharedPreferences.getVehicleInfoList().isEmpty()) {
      BluetoothUtil.getConnectedDeviceList(context, new VehicleConnectionCallback(this));
    }
  }

  @Override
  public List<TagInfo> getTags() {
    List<TagInfo> tags = new ArrayList<>();
    // Re-fetches the shared instance instead of using the field, so it reads whatever sInstance
    // holds at call time.
    SdkPreferences.getInstance(context);
    String connectedVehicleId = SdkPreferences.sInstance.getConnectedVehicleId();
    // At most one tag is produced, under the key com.gallevo.sdk.vehicleId.
    if (connectedVehicleId != null) {
      Logger2.log("VehicleTagging", "getTagsForDrive", "Vehicle tag for drive: " + connectedVehicleId);
      tags.add(new TagInfo("com.gallevo.sdk.vehicleId", connectedVehicleId));
    } else {
      Logger2.log("VehicleTagging", "getTagsForDrive", "Was not connected to any associated vehicles");
    }

    return tags;
  }

  public final void associateVehicle(VehicleInfo gallevoVehicleInfo) {
    Logger2.log("VehicleTagging", "associateVehicle",
        "Vehicle associated while trip in progress, %s", gallevoVehicleInfo.vehicleId);
    // Unlike start, there is no check for an empty vehicle list before querying connected devices.
    BluetoothUtil.getConnectedDeviceList(context, new VehicleConnectionCallback(this));
  }

  public final void dissociateVehicle(String vehicleId) {
    // Objects.equals treats two nulls as equal, so a null id matching an empty connection still
    // clears it again.
    if (Objects.equals(vehicleId, sharedPreferences.getConnectedVehicleId())) {
      Logger2.log("VehicleTagging", "dissociateVehicle",
          "Dissociated a connected vehicle while trip in progress");
      SdkPreferences preferences = sharedPreferences;
      // The in-memory field and the saved value change together in one step under the preferences'
      // monitor.
      synchronized (preferences) {
        preferences.connectedVehicleId = null;
        preferences.saveString(SdkPreferences.PreferenceKey.CONNECTED_VEHICLE_ID, null);
      }
    } else {
      Logger2.log("VehicleTagging", "dissociateVehicle", "Dissociated a vehicle while trip in progress");
    }
  }

  public final void updateConnectedVehicleId(String vehicleId) {
    Logger2.log("VehicleTagging", "updateConnectedVehicleId", "Updated connected vehicleId to " + vehicleId);
    SdkPreferences preferences = sharedPreferences;
    synchronized (preferences) {
      preferences.connectedVehicleId = vehicleId;
      preferences.saveString(SdkPreferences.PreferenceKey.CONNECTED_VEHICLE_ID, vehicleId);
    }
  }

  @Override
  public void stop() {
    Logger2.log("VehicleTagging", "stopTagging", "Stopped vehicle tagging");
    // Stopping clears the connected id both in memory and in saved preferences.
    this.updateConnectedVehicleId(null);
  }

  public static final class VehicleMatcher {

    public VehicleMatcher(DefaultConstructorMarker constructorMarker) {
    }

    // Returns the vehicle matching the last matching device in the list, or null if no device matches.
    public final VehicleInfo findMatchingVehicle(List<? extends VehicleInfo> vehicleInfoList,
        List<BluetoothDevice> bluetoothDeviceList) {
      VehicleInfo connectedVehicleInfo = null;
      for (BluetoothDevice device : bluetoothDeviceList) {
        VehicleInfo match = null;
        for (VehicleInfo vehicleInfo : vehicleInfoList) {
          // Objects.equals also matches a device and a vehicle whose addresses are both null.
          if (Objects.equals(device.getAddress(), vehicleInfo.bluetoothAddress)) {
            match = vehicleInfo;
            break;
          }
        }

        // A later matching device replaces an earlier one: if devices A and B both match, B's
        // vehicle is returned; for each device the first vehicle in the list with that address
        // wins.
        if (match != null) {
          connectedVehicleInfo = match;
        }
      }

      return connectedVehicleInfo;
    }
  }
}
