package app.drive.event;

/**
 * Constants travel by name inside ProblemReport and ProblemFlag parcels, so renaming or removing
 * one breaks reading those parcels.
 */
public enum ProblemType {

    /**
     * Power saver mode is enabled on the device.
     */
    POWER_SAVER_MODE_ENABLED,

    /**
     * Background restriction is enabled on the device.
     */
    BACKGROUND_RESTRICTION_ENABLED,

    /**
     * The app has no permission to location.
     */
    LOCATION_PERMISSION_DENIED,

    /**
     * Battery optimization is enabled for the app.
     */
    BATTERY_OPTIMIZATION_ENABLED,

    /**
     * OnePlus deep optimization is active for the app.
     */
    ONE_PLUS_DEEP_OPTIMIZATION,

    /**
     * Location settings are not satisfied.
     */
    @Deprecated
    LOCATION_SETTINGS_ERROR,

    /**
     * Deprecated values remain so that parcels naming them still decode.
     */
    @Deprecated
    WIFI_SCANNING_DISABLED,

    /**
     * connection to Google Play Services failed.
     */
    GOOGLE_PLAY_CONNECTION_ERROR,

    /**
     * Settings error in Google Play Services.
     */
    GOOGLE_PLAY_SETTINGS_ERROR,

    /**
     * Activity Permissions have been denied.
     */
    ACTIVITY_RECOGNITION_PERMISSION_DENIED,

    /**
     * Overlay permission has been denied.
     */
    OVERLAY_PERMISSION_DENIED,

    /**
     * The device is in airplane mode
     */
    AIRPLANE_MODE_ENABLED,

    /**
     * Bluetooth is disabled.
     */
    BLUETOOTH_DISABLED,
}
