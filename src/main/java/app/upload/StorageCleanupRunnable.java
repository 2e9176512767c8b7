/*
 * When run, starts the SDK through SdkHolder and then passes the context to PartialTripFixer for
 * process-start partial trip handling, in that order.
 */
package app.upload;

import android.content.Context;

import app.drive.callback.PartialTripFixer;
import app.setup.SdkHolder;

public final class StorageCleanupRunnable implements Runnable {
  public final Context context;

  public StorageCleanupRunnable(final Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    SdkHolder.startSdk(context);
    PartialTripFixer.handlePartialTripOnProcessStart(context);
  }
}
