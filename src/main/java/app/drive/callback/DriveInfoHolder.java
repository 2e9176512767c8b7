package app.drive.callback;

import app.drive.event.ActiveDriveInfo;
import app.drive.event.DriveListener;

/**
 * Holds one listener and the snapshot of the drive in progress (null outside a drive), which
 * GallevoImpl.getActiveDriveInfo reports; the fields are public and stay null until assigned.
 */
public class DriveInfoHolder {
    public DriveListener listener;
    public ActiveDriveInfo activeDrive;
}
