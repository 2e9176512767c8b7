/*
 * Finishes the config refresh that is launched after a package replacement. It builds an
 * authentication response from the stored configuration and the device's ANDROID_ID. An OK
 * response is stored, and anything else tears the SDK down asynchronously. In both cases a
 * ShutdownTask is posted afterwards.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.provider.Settings;

import app.drive.event.CompletionCallback;
import app.core2.AuthStatus;
import app.core2.AuthenticateResponse;
import app.core2.Logger2;
import app.setup.ShutdownTask;
import app.upload.BackgroundHandler;
import app.upload.Callback;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.GallevoImpl2;

public class SdkConfigFetchCallback implements Callback {

  public final Context context;

  /**
   *
   * @param receiver Instance of receiver which creates this callback
   * @param context Application context used to fetch the sdk config.
   */
  public SdkConfigFetchCallback(GallevoPackageReplacedReceiver receiver, Context context) {
    this.context = context;
  }

  @Override
  public void accept(Object o) {
    Context context = this.context;
    // getInstance is called before sInstance is read, the same pattern SdkAwareReceiver uses, so
    // the shared instance exists first.
    SdkPreferences.getInstance(context);
    SdkPreferences stateStore = SdkPreferences.sInstance;

    String deviceId = Settings.Secure.getString(
        context.getContentResolver(), Settings.Secure.ANDROID_ID);

    AuthenticateResponse authResponse = AuthenticateResponse.create(
        context,
        stateStore,
        stateStore.getSdkConfiguration(),
        deviceId);

    // A null response counts as a failure, the same as any status other than OK.
    if ((authResponse != null) && (authResponse.authStatus == AuthStatus.OK)) {
      Logger2.info("PublicAPIUtility", "handleSdkConfigSchemaVersionChange",
          "Sdk config fetched. Setting auth response");
      stateStore.onAuthenticationResponse(authResponse);
    } else {
      Logger2.error("PublicAPIUtility", "handleSdkConfigSchemaVersionChange",
          "Couldn't fetch sdk config. Tearing down the sdk.");
      GallevoImpl2.teardownAsync(context, (CompletionCallback) null);
    }
    // Posted after either branch, so the shutdown step runs whether the fetch succeeded or not.
    BackgroundHandler.post(context, new ShutdownTask(this));
  }

}
