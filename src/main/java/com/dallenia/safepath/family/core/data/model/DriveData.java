package com.dallenia.safepath.family.core.data.model;

/**
 * Device data that carries whether the device is driving.
 */
public interface DriveData
{
    DriveState getDriveState();
}
