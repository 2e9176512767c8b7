/*
 * Holds the device repository, exposed to callers as deviceService.
 */
package app.homebase

import androidx.lifecycle.ViewModel
import app.family.devices.DeviceRepository

class DeviceViewModel(val deviceService: DeviceRepository) : ViewModel()
