package com.gallevo.sdk.receiver;

import app.core2.SdkUtils;
import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.upload.RunnableTask;

import com.gallevo.sdk.detection.GallevoImpl2;

/**
 * Sets up the SDK and passes the intent to the receiver. When done, starts the trip services
 * if the SDK has no trip listener yet.
 */
public class ReceiverDispatchTask implements RunnableTask {

  public final SdkAwareReceiver receiver;
  public final Context context;
  public final Intent intent;

  /**
   * @param receiver Instance of receiver which should process the passed intent.
   * @param passedContext Instance of context associated with the broadcast, when received.
   * @param passedIntent Instance of intent containing information for this broadcast.
   */
  public ReceiverDispatchTask(SdkAwareReceiver receiver, Context passedContext, Intent passedIntent) {
    this.receiver = receiver;
    this.context = passedContext;
    this.intent = passedIntent;
  }

  /**
   * Runs after the dispatch. A missing SDK instance is treated the same as a missing trip
   * listener, and both start the trip services.
   */
  @Override
  public void runTask() {
    GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(context);
    if ((sdkImpl == null) || (sdkImpl.getTripListener() == null)) {
      SdkUtils.startTripServices(context);
    }
  }

  @Override
  public void run() {
    // Sets up the SDK, handles any partial trip, then passes the intent to the receiver.
    SdkAwareReceiver.setUpAndProcess(receiver, context, intent);
  }

}
