/*
 * Sticky service whose start wakes every thread waiting on GallevoImpl2.periodLock when calledFrom
 * is 1. A null intent, as on a sticky restart, is treated as 1; any other code only logs.
 */
package com.gallevo.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core2.Logger2;

import com.gallevo.sdk.detection.GallevoImpl2;

public class GallevoService extends Service {
  @Override
  public void onDestroy() {
    Logger2.info("GallevoService", "onDestroy", "Gallevo Service destroyed.");
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.info("GallevoService", "onStartCommand", "Gallevo Service started.");
    final int calledFrom = (intent == null) ? 1 : intent.getIntExtra("calledFrom", -1);
    if (calledFrom == 1) {
      synchronized (GallevoImpl2.periodLock) {
        GallevoImpl2.periodLock.notifyAll();
      }
    }
    return Service.START_STICKY;
  }
}
