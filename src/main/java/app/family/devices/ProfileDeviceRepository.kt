package app.family.devices

/**
 * DeviceRepository for the devices of profiles, router-side ones included; ProfileDeviceRepositoryImpl
 * implements it.
 */
interface ProfileDeviceRepository : DeviceRepository {

    /** Whether the plan has parental controls, which the router-side profile devices come with. */
    fun isFeatureEnabled(): Boolean

    /** Whether any device other than a router belongs to no profile (the unknown devices). */
    fun hasUnknownDevices(): Boolean
}
