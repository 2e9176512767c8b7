package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;

/**
 * The SDK's setup marker and alarm target: a broadcast PendingIntent for it exists while the SDK is
 * set up (GallevoImpl2.isSetup looks it up), and its broadcast brings the SDK back up after the
 * process was killed; the base class does the setup.
 */
public class SetupReceiver extends SdkAwareReceiver {

  @Override
  public void onTripIntentWithState(Context context, Intent intent, boolean sdkState) {
    Logger2.debug("SetupReceiver", "onTripIntent", "Setup broadcast handled, sdk running: %s", sdkState);
  }

  @Override
  public void onTripIntent(Context context, Intent intent) {
    Logger2.debug("SetupReceiver", "onTripIntent", "Setup broadcast received");
  }
}
