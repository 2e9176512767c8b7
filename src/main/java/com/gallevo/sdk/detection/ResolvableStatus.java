/*
 * Two resolution statuses with int codes 0 and 1, exposed through getValue; fromValue maps a code
 * back and returns null for any other number, so callers must check for null.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum ResolvableStatus implements ValueProvider{
  Unresolvable(0),
  Resolvable(1);

  public final int value;

  private ResolvableStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ResolvableStatus fromValue(int value) {
    switch (value) {
    case 0:
      return ResolvableStatus.Unresolvable;
    case 1:
      return ResolvableStatus.Resolvable;
    default:
      return null;
    }
  }
}
