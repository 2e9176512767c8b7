/*
 * Runs an upload job for the argument it receives and, only when the outcome is SUCCESS, records
 * the current time as the last upload job timestamp.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import app.upload.Callback;
import app.upload.UploaderTask;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

public class WorkerResultCallback implements Callback {

  private Context context;

  public WorkerResultCallback(Context context) {
    this.context = context;
  }

  @Override
  public void accept(Object arg) {

    // An argument of any other type throws ClassCastException here.
    n2.a.e1 jobInput = (n2.a.e1) arg;

    UploaderTask uploaderTask = new UploaderTask(context);
    GallevoWorker.JobOutcome jobOutcome = uploaderTask.runJob(jobInput);

    if (jobOutcome == GallevoWorker.JobOutcome.SUCCESS) {
      // The returned instance is unused; the timestamp is written through the static sInstance
      // field.
      SdkPreferences.getInstance(context);
      SdkPreferences.sInstance.setLastUploadJobTimestamp(Clock.now());
    }
  }
}
