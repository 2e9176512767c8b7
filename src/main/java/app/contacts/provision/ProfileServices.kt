package app.contacts.provision

import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository

/**
 * The set of service locators.
 */
class ProfileServices(val profileDeviceService: ProfileDeviceRepository,
                      val profileService: ProfileRepository)
