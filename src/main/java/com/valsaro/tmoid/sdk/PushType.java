/*
 * Pairs each push type with a fixed integer code; a map filled at class load turns codes back into
 * constants.
 */
package com.valsaro.tmoid.sdk;

import java.util.HashMap;
import java.util.Map;

public enum PushType {
  PushFcmService(0), PushNone(1), PushBroadcast(2);

  private static Map<Integer, PushType> map = new HashMap<>();

  static {
    for (PushType value : PushType.values()) {
      map.put(value.value, value);
    }
  }

  private final int value;

  PushType(int value){
    this.value = value;
  }

  /**
   * Codes other than 0, 1 or 2 yield null.
   */
  public static PushType valueOf(int pageType){
    return map.get(pageType);
  }

  public int getValue() {
    return value;
  }
}
