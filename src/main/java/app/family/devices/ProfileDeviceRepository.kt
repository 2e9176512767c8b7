package app.family.devices

/**
 * Adds no members to DeviceRepository; ProfileDeviceRepositoryImpl implements it.
 */
interface ProfileDeviceRepository : DeviceRepository
