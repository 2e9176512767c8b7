/*
 * Service that is promoted to the foreground with a notification carried in its start intent.
 * Intents without that notification or the calledFrom extra change nothing. When calledFrom is 2,
 * the service still calls startForeground first and then stops this start id.
 */
package com.gallevo.sdk.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core2.Logger2;

public class FileUploaderService extends Service {
  @Override
  public void onDestroy() {
    Logger2.info("FileUploaderService", "onDestroy", "FileUploader service destroyed.");
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // With START_STICKY the system can restart the service with a null intent, which is simply
    // kept running.
    if (intent == null) {
      return Service.START_STICKY;
    }
    final int calledFrom = intent.getIntExtra("calledFrom", -1);
    final int notificationId = intent.getIntExtra("gallevoNotificationId", -1);
    final Notification notification = intent.getParcelableExtra("gallevoNotification");
    if (notification == null || calledFrom == -1) {
      return Service.START_STICKY;
    }
    Logger2.info("FileUploaderService", "startServiceForeground", "Making foreground fileUploader service");
    // FLAG_ONLY_ALERT_ONCE stops sound and vibration from repeating when the same notification is
    // posted again.
    notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
    startForeground(notificationId, notification);
    if(calledFrom == 2) {
      Logger2.info("FileUploaderService", "stopFileUploaderService", "Stopping fileUploader service");
      stopSelf(startId);
    }
    return Service.START_STICKY;
  }
}
