package app.setup;

import app.auth.sim.SdkUtil;

import com.gallevo.sdk.detection.SdkImpl;
import com.gallevo.sdk.receiver.SdkConfigFetchCallback;

public class ShutdownTask implements Runnable {

    public final SdkConfigFetchCallback callback;

    public ShutdownTask(SdkConfigFetchCallback event) {
        this.callback = event;
    }

    @Override
    public void run() {
        SdkImpl sdkImpl = SdkImpl.getInstance(callback.context);
        // Marks setup complete first, then starts trip services only when no trip listener exists
        // yet.
        sdkImpl.onSetupComplete();
        if (sdkImpl.getTripListener() == null) {
            SdkUtil.startTripServices(callback.context);
        }
    }
}
