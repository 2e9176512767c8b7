package app.drive.event;

/**
 * The drive SDK's state as reported to the app: whether a drive is in progress.
 */
public class SdkState {
    public boolean isActive;
}
