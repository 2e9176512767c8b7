package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import app.drive.event.DriveInfo;

/** Drive details known when the drive ends (score and ratings are not yet set). */
public class EstimatedDriveInfo extends DriveInfo {

  public EstimatedDriveInfo() {
  }

  private EstimatedDriveInfo(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<EstimatedDriveInfo> CREATOR =
      new Parcelable.Creator<EstimatedDriveInfo>() {
        @Override public EstimatedDriveInfo createFromParcel(Parcel source) {
          return new EstimatedDriveInfo(source);
        }

        @Override public EstimatedDriveInfo[] newArray(int size) {
          return new EstimatedDriveInfo[size];
        }
      };
}
