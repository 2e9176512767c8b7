package app.drive.event;

/**
 * Receives the drive SDK's state on the main thread (null when the SDK is not set up).
 */
public interface StateCallback {
    void onComplete(SdkState state);
}
