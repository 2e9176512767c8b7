package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import app.drive.event.DriveInfo;

/** Drive details once the drive has been analyzed (score, event ratings and tags set). */
public class AnalyzedDriveInfo extends DriveInfo {

  public AnalyzedDriveInfo() {
  }

  private AnalyzedDriveInfo(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<AnalyzedDriveInfo> CREATOR =
      new Parcelable.Creator<AnalyzedDriveInfo>() {
        @Override public AnalyzedDriveInfo createFromParcel(Parcel source) {
          return new AnalyzedDriveInfo(source);
        }

        @Override public AnalyzedDriveInfo[] newArray(int size) {
          return new AnalyzedDriveInfo[size];
        }
      };
}
