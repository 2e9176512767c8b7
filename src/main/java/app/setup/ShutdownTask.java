/*
 * Finishes setup for the callback's context: it marks setup complete on the SDK instance, then
 * starts trip services only when no trip listener exists.
 */
package app.setup;

import app.core2.SdkUtils;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.receiver.SdkConfigFetchCallback;

public class ShutdownTask implements Runnable {

    public final SdkConfigFetchCallback callback;

    public ShutdownTask(SdkConfigFetchCallback event) {
        this.callback = event;
    }

    @Override
    public void run() {
        GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(callback.context);
        // Setup is marked complete before the listener check, so trip services can only start
        // after it.
        sdkImpl.onSetupComplete();
        if (sdkImpl.getTripListener() == null) {
            SdkUtils.startTripServices(callback.context);
        }
    }
}
