/*
 * Bundles the device and draleTor repositories so a filter can take both as a single constructor
 * argument.
 */
package app.location.tracking

import app.family.devices.DeviceRepository
import app.family.devices.DraleTorRepository

class DevicesFilterDependencies(
    val deviceService: DeviceRepository,
    val draleTorService: DraleTorRepository
)
