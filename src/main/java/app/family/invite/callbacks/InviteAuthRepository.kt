/*
 * Groups the device, profile and account auth services with a dispatcher provider; the invite
 * mappers read deviceService and authService from it.
 */
package app.family.invite.callbacks

import app.family.devices.AccountAuthService
import app.family.devices.DeviceRepository
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider

class InviteAuthRepository (
    val deviceService: DeviceRepository,
    val schedulerProvider: DispatcherProvider,
    val profileService: ProfileRepository,
    val authService: AccountAuthService
)
