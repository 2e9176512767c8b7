/*
 * An a0 subclass that exposes the account and device repositories and the dispatcher provider as
 * public properties.
 */
package app.di.provider4

import app.family.devices.AccountRepository
import app.family.devices.DeviceRepository
import app.ui.util.DispatcherProvider
import s2.s.a0

class PrivacyViewModel(
        val accountService: AccountRepository,
        val deviceService: DeviceRepository,
        val schedulerProvider: DispatcherProvider
) : a0()
