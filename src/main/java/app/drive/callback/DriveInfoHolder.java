package app.drive.callback;

import app.drive.event.DriveListener;

/**
 * Holds one listener; the field is public and stays null until assigned.
 */
public class DriveInfoHolder {
    public DriveListener listener;
}
