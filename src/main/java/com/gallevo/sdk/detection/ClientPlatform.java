/*
 * Client platforms with int codes 1 and 2; fromValue maps a code back to its constant and returns
 * null for any other value.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum ClientPlatform implements ValueProvider {
  ios(1),
  android(2),;

  public final int value;

  private ClientPlatform(int value) {
    this.value = value;
  }

  public static ClientPlatform fromValue(int value) {
    switch (value) {
      case 1:
        return ios;
      case 2:
        return android;
      default:
        return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
