package app.drive.event;

/**
 * The listener a DriveInfoHolder keeps next to the active drive's snapshot. The SDK only stores
 * it; no member of it is called.
 */
public interface DriveListener {
}
