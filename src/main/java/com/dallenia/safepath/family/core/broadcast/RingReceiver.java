/*
 * Stops the ringtone and cancels the ring notification with tag RingNotification.typeKey and ID 1.
 * When EXTRA_START_MAIN is true, it also opens MainActivity.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.core.MediaPlayerController;
import app.notification.RingNotification;
import app.receiver.base.BaseReceiver;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public class RingReceiver extends BaseReceiver {
  public MediaPlayerController ringtoneController;

  @Override
  public void onReceive(Context context, Intent intent) {
    component().injectRingReceiver(this);
    ringtoneController.stop();
    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(RingNotification.typeKey, 1);
    if (intent.hasExtra("EXTRA_START_MAIN") && intent.getBooleanExtra("EXTRA_START_MAIN", false)) {
      Intent i = new Intent(context, MainActivity.class);
      // NEW_TASK is required to start an activity from a receiver context; CLEAR_TASK makes
      // MainActivity the only activity in that task.
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(i);
    }
  }
}
