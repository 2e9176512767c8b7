/*
 * Task posted for the no-power location receiver. run asks the receiver to start a potential trip.
 * runTask starts the trip services when there is no SDK instance or the instance has no trip
 * listener yet.
 */
package com.gallevo.sdk.receiver;

import app.core2.SdkUtils;
import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.upload.RunnableTask;

import com.gallevo.sdk.detection.GallevoImpl2;

public class NoPowerTripTask implements RunnableTask {

  public final NoPowerLocationUpdateReceiver noPowerLocationUpdateReceiver;

  public NoPowerTripTask(NoPowerLocationUpdateReceiver noPowerLocationUpdateReceiver) {
    this.noPowerLocationUpdateReceiver = noPowerLocationUpdateReceiver;
  }

  @Override
  public void runTask() {
    GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(
        NoPowerLocationUpdateReceiver.getContext(noPowerLocationUpdateReceiver));
    // A missing instance and a missing trip listener are handled the same way.
    if ((sdkImpl == null) || (sdkImpl.getTripListener() == null)) {
      SdkUtils.startTripServices(NoPowerLocationUpdateReceiver.getContext(noPowerLocationUpdateReceiver));
    }
  }

  @Override
  public void run() {
    Logger2.info("NoPowerLocationUpdateReceiver$1", "run", "Detected potential auto trip using NoPowerUpdate");
    NoPowerLocationUpdateReceiver.startPotentialTrip(noPowerLocationUpdateReceiver);
  }
}
