/*
 * On any broadcast, the receiver injects its dependencies and asks LocationPermissionHandler to
 * cancel the location notification; the intent's contents are not read.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import app.location.LocationPermissionHandler;
import app.receiver.base.BaseReceiver;

public class BackgroundLocationRequiredReceiver extends BaseReceiver {
  public LocationPermissionHandler locationRequestManager;


  @Override
  public void onReceive(Context context, Intent intent) {
    component().injectBackgroundLocationRequiredReceiver(this);
    locationRequestManager.cancelLocationNotification();
  }
}
