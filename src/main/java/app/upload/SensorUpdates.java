/*
 * Provides one shared Handler on its own background thread, created and started when the class
 * first loads, for posting sensor update work.
 */
package app.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.core2.CallbackHandler;

public class SensorUpdates {
  public static final Handler updateHandler = createUpdateHandler();

  private static Handler createUpdateHandler() {
    HandlerThread handlerThread = new HandlerThread("ZDSensorUpdateHandler");
    handlerThread.start();
    Looper looper = handlerThread.getLooper();
    return new CallbackHandler(looper);
  }
}
