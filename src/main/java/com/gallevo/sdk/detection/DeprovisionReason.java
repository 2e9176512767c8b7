/*
 * Two deprovision reasons with int codes 100 and 101, exposed through getValue; fromValue maps a
 * code back and returns null for any other number, so callers must check for null.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum DeprovisionReason implements ValueProvider {
  UserDeprovisioned(100),
  RegionUnsupported(101);

  public final int value;

  private DeprovisionReason(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DeprovisionReason fromValue(int value) {
    switch (value) {
    case 100:
      return UserDeprovisioned;
    case 101:
      return RegionUnsupported;
    default:
      return null;
    }
  }
}
