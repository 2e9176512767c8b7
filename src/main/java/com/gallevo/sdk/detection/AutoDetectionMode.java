/*
 * Two auto detection modes, each with a fixed int code (0 for on, 1 for off) returned by
 * ValueProvider.getValue.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Set of possible auto detection modes.
 */

public enum AutoDetectionMode implements ValueProvider {
  AutoOn(0),
  AutoOff(1);

  public final int value;

  private AutoDetectionMode(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

}
