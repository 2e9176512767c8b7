/*
 * Cancels the notification named by the intent's tag and ID extras. It does nothing when the tag
 * is null or empty, or when the ID extra is absent, which reads as -1.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.receiver.base.BaseReceiver;

public class DismissReceiver extends BaseReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String tag = intent.getStringExtra("EXTRA_NOTIFICATION_TAG");
    int id = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
    if (TextUtils.isEmpty(tag) || id == -1) {
      return;
    }
    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(tag, id);
  }
}
