package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import app.drive.callback.WakeupAlarmManager;

/**
 * Target of the SDK's wake-up alarm: the base class brings the SDK up, and each wake-up schedules
 * the next one so detection keeps running.
 */
public class WakeupReceiver extends SdkAwareReceiver {

  @Override
  public void onTripIntentWithState(Context context, Intent intent, boolean sdkState) {
    WakeupAlarmManager.getInstance().scheduleAlarm(context);
  }

  @Override
  public void onTripIntent(Context context, Intent intent) {
    WakeupAlarmManager.getInstance().scheduleAlarm(context);
  }
}
