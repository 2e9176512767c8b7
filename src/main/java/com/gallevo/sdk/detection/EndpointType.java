/*
 * Two endpoint kinds with fixed int codes 1 and 2, read through getValue; there is no reverse
 * lookup.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum EndpointType implements ValueProvider {
  Client(1),
  Server(2);

  public final int value;

  private EndpointType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
