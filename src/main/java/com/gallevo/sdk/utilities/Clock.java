package com.gallevo.sdk.utilities;

import android.os.SystemClock;

/**
 * The SDK's time source. now/nowMillis/currentTimeMillis give wall-clock milliseconds; the
 * conversions turn an elapsed-realtime timestamp (milliseconds since boot, as sensors and
 * locations carry) into wall-clock milliseconds using the offset between the two clocks, which
 * tick() refreshes each time a data point arrives.
 */
public final class Clock {

  private static volatile long wallMinusElapsed = System.currentTimeMillis() - SystemClock.elapsedRealtime();

  private Clock() {
  }

  public static long now() {
    return System.currentTimeMillis();
  }

  public static long nowMillis() {
    return now();
  }

  public static long currentTimeMillis() {
    return now();
  }

  /** Re-reads the offset between the wall clock and elapsed realtime. */
  public static void tick() {
    wallMinusElapsed = System.currentTimeMillis() - SystemClock.elapsedRealtime();
  }

  /** Wall-clock milliseconds for the given elapsed-realtime milliseconds. */
  public static long fromElapsedRealtime(long elapsedMillis) {
    return elapsedMillis + wallMinusElapsed;
  }

  public static long toEpochMillis(long elapsedMillis) {
    return fromElapsedRealtime(elapsedMillis);
  }

  public static long toWallClock(long elapsedMillis) {
    return fromElapsedRealtime(elapsedMillis);
  }
}
