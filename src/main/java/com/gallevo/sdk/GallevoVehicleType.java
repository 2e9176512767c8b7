package com.gallevo.sdk;

/**
 * The vehicle a drive was made in.
 */
public enum GallevoVehicleType {
    CAR,
    MOTORCYCLE
}
